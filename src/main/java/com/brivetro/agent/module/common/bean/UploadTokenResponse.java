package com.brivetro.agent.module.common.bean;

import com.brivetro.agent.module.JsonResponse;

/**
 * Reply of getUploadToken.json: the token for the image store.
 */
public class UploadTokenResponse extends JsonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * token : abc...
         */

        private String token;

        public String getToken() {
            return token;
        }
    }
}
