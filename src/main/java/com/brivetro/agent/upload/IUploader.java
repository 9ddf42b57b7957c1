package com.brivetro.agent.upload;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Map;

/**
 * 上传接口
 */
public interface IUploader {

    /**
     * 上传
     * @param id file的id，和回调中路径对应
     * @param file 文件
     * @param callback 完成回调
     */
    void upload(String id, @NonNull File file, @NonNull UploadCallback callback);

    /**
     * 批量上传
     * @param files 文件，键为文件id
     * @param callback 完成回调
     */
    void upload(Map<String, File> files, BatchUploadCallback callback);
}
