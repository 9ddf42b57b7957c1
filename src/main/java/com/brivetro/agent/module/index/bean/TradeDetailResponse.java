/*
 * Gson fills these beans from a reply's keys by field name: data holds the page total and a list
 * of dated entries, each with an amount and a balance.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Income and outgoing entries with the running balance (asset), one page of a month.
 */
public class TradeDetailResponse extends JsonResponse {

    private TradeDetailBean data;

    public TradeDetailBean getData() {
        // Null when the reply carries no data key, since Gson leaves absent fields unset.
        return data;
    }

    public static class TradeDetailBean {
        /**
         * total : 500.0
         * list : [{"date":"2024-05-01","type":1,"money":20.0,"balance":520.0}]
         */

        private double total;
        /**
         * Null, not empty, when the key is missing from the reply.
         */
        private List<TradeListBean> list;

        public double getTotal() {
            return total;
        }

        public List<TradeListBean> getList() {
            return list;
        }
    }

    public static class TradeListBean {
        /**
         * date : 2024-05-01
         * type : 0 withdrawal, 1 income
         * money : 20.0
         * balance : 520.0
         */

        private String date;
        /**
         * Read as 0 when the key is absent, which is the withdrawal code.
         */
        private int type;
        private double money;
        private double balance;

        public String getDate() {
            return date;
        }

        public int getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public double getBalance() {
            return balance;
        }
    }
}
