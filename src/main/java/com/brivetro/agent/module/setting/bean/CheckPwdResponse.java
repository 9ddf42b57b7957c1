package com.brivetro.agent.module.setting.bean;

import com.brivetro.agent.module.JsonResponse;

/**
 * Reply of ispwdvalidate: a token that allows setting the withdrawal password.
 */
public class CheckPwdResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * validateToken : 5f1c...
         */

        private String validateToken;

        public String getValidateToken() {
            return validateToken;
        }
    }
}
