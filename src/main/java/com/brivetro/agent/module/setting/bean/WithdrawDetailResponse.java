package com.brivetro.agent.module.setting.bean;

import com.brivetro.agent.module.JsonResponse;

/**
 * The withdrawal behind a withdrawal notice (getwithdrawdetail).
 */
public class WithdrawDetailResponse extends JsonResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * account : 100 (the amount withdrawn)
         * bind_type : 0 WeChat, 1 Alipay, else bank card
         * bind_account : WeChat or Alipay account
         * card_no : 6222021234567890
         * deal_time : 2024-05-01 10:00:00
         */

        private String account;
        private int bind_type;
        private String bind_account;
        private String card_no;
        private String deal_time;

        public String getAccount() {
            return account;
        }

        public int getBind_type() {
            return bind_type;
        }

        public String getBind_account() {
            return bind_account;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getDeal_time() {
            return deal_time;
        }
    }
}
