/*
 * Holds the reply behind the agent summary: the inherited JsonResponse envelope plus a data member
 * that is an AgentCenterBean of counts and money figures. The nested bean is a plain holder. Each
 * private field has a getter and a setter that only store or return it, with no checks, so any
 * value passes through unchanged, negatives included. Counts are int, amounts are double, and
 * three fields are String. getData returns null while no bean has been set, so readers must check
 * it.
 */
package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

public class AgentCenterResponse extends JsonResponse {

    /**
     * Stays null until setData is called.
     */
    private AgentCenterBean data;

    public AgentCenterBean getData() {
        return data;
    }

    public void setData(AgentCenterBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer AgentCenterResponse. The doc block below
     * lists sample keys with sample values, and every key has a field of the same name.
     */
    public static class AgentCenterBean {
        /**
         * agentid : 89
         * account :
         * agentarea :
         * channel : 0
         * stopdate :
         * shopnum : 0
         * usernum : 0
         * communitynum :  0
         * tonenum : 0
         * citynum : 0
         * totaltrade : 0
         * canwithdraw : 0
         * todaytrade : 0
         * todayincome : 0
         * weektrade : 0
         * weekincome : 0
         * monthtrade : 0
         * monthincome : 0
         */

        private int agentid;
        /**
         * account and agentarea have no default, so they read as null until set, while the sample
         * shows them empty.
         */
        private String account;
        private String agentarea;
        /**
         * Kept as a bare int code; the sample shows 0, and nothing here limits its range.
         */
        private int channel;
        /**
         * Held as text rather than a date type, so its format is whatever the sender supplies.
         */
        private String stopdate;
        /**
         * shopnum, usernum, communitynum, tonenum and citynum are int counters that read 0 when
         * never set.
         */
        private int shopnum;
        private int usernum;
        private int communitynum;
        private int tonenum;
        private int citynum;
        /**
         * The remaining eight fields are double amounts: a running total, the withdrawable sum,
         * and trade and income pairs for today, the week and the month. Each reads 0.0 when never
         * set.
         */
        private double totaltrade;
        private double canwithdraw;
        private double todaytrade;
        private double todayincome;
        private double weektrade;
        private double weekincome;
        private double monthtrade;
        private double monthincome;

        /**
         * Every accessor pair below reads or writes exactly one field and computes nothing, so any
         * derived figure must be worked out by the caller.
         */
        public int getAgentid() {
            return agentid;
        }

        public void setAgentid(int agentid) {
            this.agentid = agentid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAgentarea() {
            return agentarea;
        }

        public void setAgentarea(String agentarea) {
            this.agentarea = agentarea;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getStopdate() {
            return stopdate;
        }

        public void setStopdate(String stopdate) {
            this.stopdate = stopdate;
        }

        public int getShopnum() {
            return shopnum;
        }

        public void setShopnum(int shopnum) {
            this.shopnum = shopnum;
        }

        public int getUsernum() {
            return usernum;
        }

        public void setUsernum(int usernum) {
            this.usernum = usernum;
        }

        public int getCommunitynum() {
            return communitynum;
        }

        public void setCommunitynum(int communitynum) {
            this.communitynum = communitynum;
        }

        public int getTonenum() {
            return tonenum;
        }

        public void setTonenum(int tonenum) {
            this.tonenum = tonenum;
        }

        public int getCitynum() {
            return citynum;
        }

        public void setCitynum(int citynum) {
            this.citynum = citynum;
        }

        public double getTotaltrade() {
            return totaltrade;
        }

        public void setTotaltrade(double totaltrade) {
            this.totaltrade = totaltrade;
        }

        public double getCanwithdraw() {
            return canwithdraw;
        }

        public void setCanwithdraw(double canwithdraw) {
            this.canwithdraw = canwithdraw;
        }

        public double getTodaytrade() {
            return todaytrade;
        }

        public void setTodaytrade(double todaytrade) {
            this.todaytrade = todaytrade;
        }

        public double getTodayincome() {
            return todayincome;
        }

        public void setTodayincome(double todayincome) {
            this.todayincome = todayincome;
        }

        public double getWeektrade() {
            return weektrade;
        }

        public void setWeektrade(double weektrade) {
            this.weektrade = weektrade;
        }

        public double getWeekincome() {
            return weekincome;
        }

        public void setWeekincome(double weekincome) {
            this.weekincome = weekincome;
        }

        public double getMonthtrade() {
            return monthtrade;
        }

        public void setMonthtrade(double monthtrade) {
            this.monthtrade = monthtrade;
        }

        public double getMonthincome() {
            return monthincome;
        }

        public void setMonthincome(double monthincome) {
            this.monthincome = monthincome;
        }
    }
}
