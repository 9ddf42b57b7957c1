/*
 * Holds the reply for a WeChat binding-info request. It carries the base JsonResponse fields plus
 * one nested DataBean with the binding record's ids, WeChat name, real name, bind time and
 * deletion flag. All of these are reached through plain getters and setters.
 */
package com.brivetro.agent.module.setting.bean;

import com.brivetro.agent.module.JsonResponse;

public class WeChatBindInfoResponse extends JsonResponse {

    /**
     * Stays null until setData is called, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int busimanId;
        private String wechatName;
        /**
         * The bind time is kept as the raw string, with no date parsing here.
         */
        private String bindTime;
        private String realName;
        /**
         * The flag is held as a String rather than a boolean, so callers must compare it as text.
         */
        private String isDel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBusimanId() {
            return busimanId;
        }

        public void setBusimanId(int busimanId) {
            this.busimanId = busimanId;
        }

        public String getWechatName() {
            return wechatName;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }
    }
}
