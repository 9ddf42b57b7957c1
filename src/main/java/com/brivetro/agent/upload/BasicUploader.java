/*
 * Uploads image files through the ApiService imgsUpload call as one multipart request, for a
 * single file or a batch. The agent id and token from AccountUtil are sent as two data parts. The
 * blocking request runs inside a ConcurrentRunner task, so both upload methods return at once and
 * report later through the callback. A response code of 1 counts as success. A batch turns the
 * server's comma-separated path list into a map keyed by the caller's ids.
 */
package com.brivetro.agent.upload;

import android.support.annotation.NonNull;

import com.brivetro.agent.WrhApplication;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.index.bean.UploadImgResponse;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.ConcurrentRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class BasicUploader implements IUploader {
    /**
     * Read once in the constructor; every request this instance makes sends this same agent id and
     * token.
     */
    private LoginResponse.LoginBean authInfo;

    public BasicUploader() {
        super();
        authInfo = new AccountUtil(WrhApplication.getInstance()).getAuthInfo();
    }

    @Override
    public void upload(final String id, @NonNull final File file, @NonNull final UploadCallback callback) {
        // execute() below blocks, which is why the whole request is built and sent inside the
        // runner task rather than on the caller's thread.
        ConcurrentRunner.getInstance().run(new Runnable() {
            @Override
            public void run() {
                Map<String, RequestBody> files = new HashMap<>();
                // The quote inside the key closes the part name so that a filename attribute
                // follows it when the key is written into a quoted name header, e.g. photo0";
                // filename="a.jpg.
                files.put("photo0\"; filename=\"" + file.getName(), createFilePart(file));
                Call<UploadImgResponse> call = ApiService.api().imgsUpload(createDataPart(String.valueOf(authInfo.getAgentid())), createDataPart(authInfo.getToken()), files);
                try {
                    // Any exception from sending the call or reading the body ends in the catch
                    // below and is reported as a plain failure with a null path.
                    Response<UploadImgResponse> response = call.execute();
                    UploadImgResponse body = response.body();
                    // Code 1 means success, and the single returned path is passed back unchanged;
                    // this uploader never calls onProgress.
                    if (body.getCode() == 1) {
                        callback.onDone(id, true, "上传成功", body.getData().getImgpath());
                    } else {
                        callback.onDone(id, false, "上传失败", null);
                    }
                } catch (Exception e) {
                    callback.onDone(id, false, "上传失败", null);
                }
            }
        });
    }

    @Override
    public void upload(final Map<String, File> files, final BatchUploadCallback callback) {
        // A null or empty map fails synchronously on the caller's thread, before any task is
        // queued.
        if (files == null || files.size() == 0) {
            callback.onDone(false, "上传失败", null);
        } else {
            ConcurrentRunner.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    int index = 0;
                    List<String> ids = new ArrayList<>();
                    // LinkedHashMap keeps insertion order, so part photoN stays aligned with
                    // ids.get(N).
                    Map<String, RequestBody> parts = new LinkedHashMap<>();
                    Set<Map.Entry<String, File>> entrySet = files.entrySet();
                    for (Map.Entry<String, File> entry : entrySet) {
                        // Parts are sent in the order of ids, whose positions match the returned
                        // paths; the caller's file ids themselves are not sent.
                        ids.add(entry.getKey());
                        // Three entries become parts photo0, photo1 and photo2, each keeping its
                        // own file name.
                        parts.put("photo" + (index++) + "\"; filename=\"" + entry.getValue().getName(), createFilePart(entry.getValue()));
                    }

                    // One request carries every part, with the same credential parts as the single
                    // upload.
                    Call<UploadImgResponse> call = ApiService.api().imgsUpload(createDataPart(String.valueOf(authInfo.getAgentid())), createDataPart(authInfo.getToken()), parts);
                    try {
                        Response<UploadImgResponse> response = call.execute();
                        UploadImgResponse body = response.body();
                        if (body.getCode() == 1) {
                            // The server returns comma-separated paths in the order of the parts,
                            // keyed here by the caller's ids: "a.jpg,b.jpg" becomes
                            // {ids[0]:"a.jpg",ids[1]:"b.jpg"}.
                            String[] splitUrls = body.getData().getImgpath().split(",");
                            Map<String, String> paths = new HashMap<>();
                            for (int i = 0; i < splitUrls.length; i++) {
                                paths.put(ids.get(i), splitUrls[i]);
                            }
                            callback.onDone(true, "上传成功", paths);
                        } else {
                            callback.onDone(false, "上传失败", null);
                        }
                    } catch (Exception e) {
                        callback.onDone(false, "上传失败", null);
                    }
                }
            });
        }
    }

    /**
     * Both helpers tag their bodies as multipart/form-data; data parts carry plain strings, file
     * parts carry the file's contents.
     */
    private static RequestBody createDataPart(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    private static RequestBody createFilePart(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }
}
