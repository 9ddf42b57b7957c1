package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

import java.io.Serializable;

/**
 * Latest app version on the server (getlatestversion).
 */
public class UpdateResponse extends JsonResponse {

    private UpdateBean data;

    public UpdateBean getData() {
        return data;
    }

    /**
     * Serializable: UpdateDialog receives it in its arguments.
     */
    public static class UpdateBean implements Serializable {
        /**
         * versionCode : 1.2.0
         * content : 更新说明
         * url : http://host/app.apk
         */

        /**
         * Dotted version, compared with the app's versionName.
         */
        private String versionCode;
        private String content;
        private String url;

        public String getVersionCode() {
            return versionCode;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
