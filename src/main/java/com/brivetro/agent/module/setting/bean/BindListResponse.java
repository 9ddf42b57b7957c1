package com.brivetro.agent.module.setting.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Payout accounts (getbindlist): one row per bind type; data is a bare list.
 */
public class BindListResponse extends JsonResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * bindType : 0 WeChat, 1 Alipay, 2 bank card
         * bindId : "3", null while that type is unbound
         * bindAccount : WeChat or Alipay account
         * cardNo : 6222021234567890
         * bankName : 工商银行
         */

        private int bindType;
        private String bindId;
        private String bindAccount;
        private String cardNo;
        private String bankName;

        public int getBindType() {
            return bindType;
        }

        public String getBindId() {
            return bindId;
        }

        public String getBindAccount() {
            return bindAccount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
