package com.brivetro.agent.upload;

/**
 * 单文件上传回调
 */
public interface UploadCallback {

    /**
     * 完成回调
     * @param id 文件Id
     * @param isSuccess 是否成功
     * @param message    完成或失败原因
     * @param url        上传成功后的URL
     */
    void onDone(String id, boolean isSuccess, String message, String url);

    /**
     * 上传进度
     * @param id 文件id
     * @param progress 进度
     */
    void onProgress(String id, int progress);
}
