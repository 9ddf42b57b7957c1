/*
 * Uploads files to Qiniu cloud storage through the SDK's UploadManager, which is shared statically
 * and fixed to one zone. Before any transfer, queryToken supplies an upload token. It reuses one
 * cached in a private preferences file, or it fetches a new one from the API and caches that.
 * Remote keys come from generatePath, built from the caller's id and the file's extension. A
 * single upload reports progress and then completion. A batch starts one put per file and gathers
 * the completions by the id that getId recovers from each key.
 */
package com.brivetro.agent.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.brivetro.agent.WrhApplication;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.common.bean.UploadTokenResponse;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.ConcurrentRunner;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class QiniuUploader implements IUploader {
    /**
     * Static, so all instances share one configuration and one UploadManager, and every upload
     * from this class goes to zone1.
     */
    private static Configuration config = new Configuration.Builder()
            .zone(FixedZone.zone1)
            .build();

    private static UploadManager uploadManager = new UploadManager(config);

    public static QiniuUploader newInstance() {
        return new QiniuUploader();
    }

    /**
     * Package-private, so code outside this package obtains instances through newInstance.
     */
    QiniuUploader() {}

    @Override
    public void upload(final String id, @NonNull final File file, @NonNull final UploadCallback callback) {
        ConcurrentRunner.getInstance().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // queryToken may make a blocking network call, which is why it runs inside the
                    // runner task; null means no usable token was obtained.
                    String token = queryToken();
                    if (token == null) {
                        callback.onDone(id, false, "获取令牌失败", null);
                        return;
                    }
                    // The key doubles as the reported path: success passes it with "success", and
                    // a failed transfer passes it too, with the SDK's error text as the message.
                    final String remotePath = generatePath(id, file);
                    uploadManager.put(file, remotePath, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                callback.onDone(id, true, "success", remotePath);
                            } else {
                                callback.onDone(id, false, info.error, remotePath);
                            }
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            callback.onProgress(id, (int) (percent * 100));
                        }
                    }, null));
                } catch (Exception e) {
                    // Only exceptions thrown before or while starting the put arrive here;
                    // transfer errors come through complete instead.
                    e.printStackTrace();
                    callback.onDone(id, false, "上传失败", null);
                }
            }
        });
    }

    @Override
    public void upload(final Map<String, File> files, final BatchUploadCallback callback) {
        // An empty map starts no upload, so no completion would ever report: it fails at once.
        if (files == null || files.size() == 0) {
            callback.onDone(false, "上传失败", null);
            return;
        }
        ConcurrentRunner.getInstance().run(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = queryToken();
                    if (token == null) {
                        callback.onDone(false, "获取令牌失败", null);
                        return;
                    }

                    // Filled by the one handler shared across every put below: the key on success,
                    // null on failure, keyed by the id recovered from the key.
                    final Map<String, String> result = new HashMap<>();
                    UpCompletionHandler completionHandler = new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // This relies on the caller's ids holding no '/' or '.', since getId
                            // cuts at the last slash and the first dot to match the map key.
                            String id = getId(key);
                            if (info.isOK()) {
                                result.put(id, key);
                            } else {
                                result.put(id, null);
                            }
                            // Completion is detected by count. Once every file has an entry, any
                            // null fails the whole batch with no paths; otherwise the map of id to
                            // key is returned.
                            if (result.size() == files.size()) {
                                Collection<String> values = result.values();
                                for (String value : values) {
                                    if (value == null) {
                                        callback.onDone(false, "上传失败", null);
                                        return;
                                    }
                                }
                                callback.onDone(true, "上传成功", result);
                            }
                        }
                    };

                    Set<Map.Entry<String, File>> entrySet = files.entrySet();
                    String remotePath;
                    for (Map.Entry<String, File> entry : entrySet) {
                        remotePath = generatePath(entry.getKey(), entry.getValue());
                        // Puts start back to back without waiting for each other; with null
                        // options, batch uploads report no progress.
                        uploadManager.put(entry.getValue(), remotePath, token, completionHandler, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDone(false, "上传失败", null);
                }
            }
        });
    }

    /**
     * Takes the text after the last '/' and cuts it at the first '.', e.g. a/b/x1.jpg gives x1 and
     * a/b/noext gives noext.
     */
    private String getId(String url) {
        int dirIndex = url.lastIndexOf("/");
        String fileName = url.substring(dirIndex + 1);
        int extIndex = fileName.indexOf(".");
        if (extIndex != -1) {
            fileName = fileName.substring(0, extIndex);
        }
        return fileName;
    }

    /**
     * Builds wanrenhuiupload/year/month/day/id followed by the file's extension; Calendar.MONTH is
     * zero-based, so January appears as 0.
     */
    private String generatePath(String id, File file) {
        String name = file.getName();
        String extension;
        if (TextUtils.isEmpty(name)) {
            extension = "";
        } else {
            // The last dot decides the extension, dot included: photo.tar.gz gives .gz, so id a1
            // yields a key ending in /a1.gz.
            int extIndex = name.lastIndexOf(".");
            if (extIndex == -1) {
                extension = "";
            } else {
                extension = name.substring(extIndex);
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("wanrenhuiupload/");

        Calendar calendar = Calendar.getInstance();
        builder.append(calendar.get(Calendar.YEAR))
                .append("/")
                .append(calendar.get(Calendar.MONTH))
                .append("/")
                .append(calendar.get(Calendar.DATE))
                .append("/")
                .append(id)
                .append(extension);
        return builder.toString();
    }

    private String queryToken() {
        boolean isAvailable = false;
        String token = null;
        Token oldToken = getToken();
        // A cached token is reused only while its stored expiry is at least 50 minutes (3,000,000
        // ms) past now; -1 means nothing has been stored yet.
        if (oldToken.expire != -1 && oldToken.expire >= System.currentTimeMillis() + 50 * 60 * 1000) {
            isAvailable = true;
            token = oldToken.getToken();
        }
        if (!isAvailable) {
            // If no cached token is usable, the logged-in agent id and session token are used to
            // request a new one.
            LoginResponse.LoginBean authInfo = new AccountUtil(WrhApplication.getInstance()).getAuthInfo();
            Call<UploadTokenResponse> call = ApiService.api().uploadToken(String.valueOf(authInfo.getAgentid()), authInfo.getToken(), 2);
            UploadTokenResponse tokenResponse = null;
            try {
                Response<UploadTokenResponse> response = call.execute();
                tokenResponse = response.body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tokenResponse != null) {
                if (tokenResponse.getCode() == 1) {
                    Token newToken = new Token();
                    // The new token is stamped to expire 50 minutes from now and saved, so later
                    // calls read it from preferences.
                    newToken.setExpire(System.currentTimeMillis() + 50 * 60 * 1000);
                    newToken.setToken(tokenResponse.getData().getToken());
                    updateToken(newToken);
                    token = newToken.getToken();
                }
            }
        }
        return token;
    }

    private SharedPreferences getPreference() {
        // Private preferences file holding the cached token and its absolute expiry in
        // milliseconds.
        return WrhApplication.getInstance().getSharedPreferences("token.xml", Context.MODE_PRIVATE);
    }

    private Token getToken() {
        SharedPreferences sp = getPreference();
        Token t = new Token();
        // A missing expiry reads as -1, which queryToken treats as having no usable cached token.
        t.setExpire(sp.getLong("expire", -1));
        t.setToken(sp.getString("token", ""));
        return t;
    }


    private void updateToken(Token token) {
        SharedPreferences sp = getPreference();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("token", token.getToken());
        edit.putLong("expire", token.getExpire());
        // apply() writes to disk asynchronously, but the in-memory preferences hold the new values
        // for the next read right away.
        edit.apply();
    }

    /**
     * Pairs the token string with its absolute expiry time in epoch milliseconds.
     */
    private static class Token {
        private String token;

        private long expire;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
    }
}
