/*
 * Models the login reply: code and message come from JsonResponse, and the nested data object
 * carries the agent account. LoginActivity saves getData() through AccountUtil.saveAuthInfo only
 * after getCode() returns 1. Both activities later read agent fields of the same names through
 * getAuthInfo.
 */
package com.brivetro.agent.module.auth.bean;

import com.brivetro.agent.module.JsonResponse;

public class LoginResponse extends JsonResponse {

    private LoginBean data;

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without an outer reply; the constructor sets all seven fields
     * at once and each setter changes one.
     */
    public static class LoginBean {

        private int agentid;
        private String phoneno;
        private int agenttype;
        private String stopdate;
        /**
         * Drives routing after login: LoginActivity.toMain handles 0, 1 and 2 and keeps the login
         * screen for any other value.
         */
        private int agentchannel;
        private int agentarea;
        /**
         * Sent together with agentid and phoneno to the changepwd call in ChangePwdActivity.
         */
        private String token;

        public LoginBean(int agentid, String phoneno, int agenttype, String stopdate, int agentchannel, int agentarea, String token) {
            this.agentid = agentid;
            this.phoneno = phoneno;
            this.agenttype = agenttype;
            this.stopdate = stopdate;
            this.agentchannel = agentchannel;
            this.agentarea = agentarea;
            this.token = token;
        }

        public int getAgentid() {
            return agentid;
        }

        public void setAgentid(int agentid) {
            this.agentid = agentid;
        }

        public String getPhoneno() {
            return phoneno;
        }

        public void setPhoneno(String phoneno) {
            this.phoneno = phoneno;
        }

        public int getAgenttype() {
            return agenttype;
        }

        public void setAgenttype(int agenttype) {
            this.agenttype = agenttype;
        }

        public String getStopdate() {
            return stopdate;
        }

        public void setStopdate(String stopdate) {
            this.stopdate = stopdate;
        }

        public int getAgentchannel() {
            return agentchannel;
        }

        public void setAgentchannel(int agentchannel) {
            this.agentchannel = agentchannel;
        }

        public int getAgentarea() {
            return agentarea;
        }

        public void setAgentarea(int agentarea) {
            this.agentarea = agentarea;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
