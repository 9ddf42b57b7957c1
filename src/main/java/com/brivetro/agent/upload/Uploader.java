/*
 * Forwards single and batch uploads unchanged to one IUploader. newInstance wires in
 * BasicUploader, and the constructor is private, so choosing another uploader means changing
 * newInstance.
 */
package com.brivetro.agent.upload;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Map;

public class Uploader {
    private IUploader agent;

    public static Uploader newInstance() {
        return new Uploader(new BasicUploader());
    }

    private Uploader(IUploader uploader) {
        agent = uploader;
    }

    public void upload(String id, @NonNull File file, @NonNull UploadCallback callback) {
        agent.upload(id, file, callback);
    }

    public void upload(Map<String, File> files, BatchUploadCallback callback) {
        agent.upload(files, callback);
    }
}
