package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.util.List;

/**
 * Turnover of a month (ordertrade) or of a city, county, community or shop over a period
 * (citytrade, tonetrade, commnuitytrade, shoptrade): a summary with the amounts per day.
 */
public class TradeAmountResponse extends JsonResponse {

    private TradeAmountBean data;

    public TradeAmountBean getData() {
        return data;
    }

    public static class TradeAmountBean {
        /**
         * total : 1200.5
         * name : 石家庄市
         * shopname : 便民超市
         * shopaddress : 中山路2号
         * shopnum : 3
         * usernum : 40
         * list : [{"date":"2024-05-01","money":100.5}]
         */

        private double total;
        /**
         * Name of the city, county or community; shoptrade sends shopname and shopaddress instead.
         */
        private String name;
        private String shopname;
        private String shopaddress;
        private int shopnum;
        private int usernum;
        private List<TradeBean> list;

        public double getTotal() {
            return total;
        }

        public String getName() {
            return name;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public int getShopnum() {
            return shopnum;
        }

        public int getUsernum() {
            return usernum;
        }

        public List<TradeBean> getList() {
            return list;
        }
    }

    public static class TradeBean {
        /**
         * date : 2024-05-01
         * money : 100.5
         */

        private String date;
        private double money;

        public String getDate() {
            return date;
        }

        public double getMoney() {
            return money;
        }
    }
}
