package com.brivetro.agent.module.index.bean;

import com.brivetro.agent.module.JsonResponse;

/**
 * Reply of imgUpload: the stored paths of the uploaded photos.
 */
public class UploadImgResponse extends JsonResponse {

    private UploadImgBean data;

    public UploadImgBean getData() {
        return data;
    }

    public static class UploadImgBean {
        /**
         * imgpath : /upload/a.jpg,/upload/b.jpg
         */

        /**
         * Paths comma-joined, in the order of the parts photo0..N.
         */
        private String imgpath;

        public String getImgpath() {
            return imgpath;
        }
    }
}
