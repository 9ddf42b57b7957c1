package com.brivetro.agent.upload;

import java.util.Map;

/**
 * urls is null whenever isSuccess is false.
 */
public interface BatchUploadCallback {

    /**
     * 完成回调
     * @param isSuccess 是否成功
     * @param message 成功或失败消息
     * @param urls 文件路径
     */
    void onDone(boolean isSuccess, String message, Map<String, String> urls);
}
