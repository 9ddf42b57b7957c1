package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * The agent's ledger (app/asset): balance, pending sum and one page of entries.
 */
public class NewTradesResponse extends JsonResponse {

    private NewTradeDetail data;

    public NewTradeDetail getData() {
        return data;
    }

    public static class NewTradeDetail {
        /**
         * total : 500.0
         * checking : 120.0
         * list : [{"date":"2024-05-01","status":0,"type":1,"deal":"...","money":20.0}]
         */

        /**
         * Balance that can be withdrawn.
         */
        private double total;
        /**
         * Sum of the entries still being checked.
         */
        private double checking;
        private List<TradeBean> list;

        public double getTotal() {
            return total;
        }

        public double getChecking() {
            return checking;
        }

        public List<TradeBean> getList() {
            return list;
        }
    }

    /**
     * One ledger entry; also the item of TradeCheckingResponse.
     */
    public static class TradeBean {
        /**
         * date : 2024-05-01 (yyyy-MM-dd)
         * status : 0 checking / 1 done (withdrawals: 0 pending, 1 paid, 2 rejected)
         * type : 0 withdrawal, 1 商业街 income, 2 精准广告 income
         * deal : text shown under the title
         * money : 20.0
         */

        private String date;
        private int status;
        private int type;
        private String deal;
        private double money;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getDeal() {
            return deal;
        }

        public double getMoney() {
            return money;
        }
    }
}
