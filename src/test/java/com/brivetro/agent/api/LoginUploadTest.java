/*
 * Exercises two network paths against the server. Login must store the account only when the
 * password is right. The batch uploader must report once, through its callback, with a served path
 * for each file, keyed as the caller keyed them. An empty file map must fail right away, without
 * any request.
 */
package com.brivetro.agent.api;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.upload.BatchUploadCallback;
import com.brivetro.agent.upload.Uploader;
import com.brivetro.agent.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginUploadTest extends AppTest {

    @Test
    public void loginStoresAccountOnlyWithRightPassword() throws Exception {
        AccountUtil account = new AccountUtil(RuntimeEnvironment.getApplication());
        // A wrong password still yields a parsed body. Its code is anything but 1 and its data is
        // null, and the account must stay logged out.
        LoginResponse wrong = ApiService.api().login("13800000002", "654321").execute().body();
        assertEquals("手机号或密码错误", wrong.getMessage());
        assertTrue(wrong.getCode() != 1);
        assertNull(wrong.getData());
        assertFalse(account.isLogin());

        // The login helper returns the login bean here. AccountUtil must hold agent 2 for this
        // phone and the very token the server issued.
        LoginResponse.LoginBean bean = login("13800000002");
        assertTrue(account.isLogin());
        assertEquals(2, account.getAuthInfo().getAgentid());
        assertEquals(bean.getToken(), account.getAuthInfo().getToken());

        // The other service's login is form-encoded as its fields need.
        assertTrue(OtherApiService.instance().api().login("13800000002", "123456").request().body() instanceof FormBody);
    }

    @Test
    public void batchUploadAnswersTheServedPathsAndEmptyMapFailsAtOnce() throws Exception {
        login("13800000002");
        Map<String, File> files = new HashMap<>();
        files.put("a", write("a.png", "first photo"));
        files.put("b", write("b.jpg", "second photo"));
        // onDone may run on another thread, so its three values go into a shared array and the
        // latch releases the test thread. await gives false after ten seconds, which fails the
        // test instead of hanging it.
        final Object[] result = new Object[3];
        final CountDownLatch done = new CountDownLatch(1);
        Uploader.newInstance().upload(files, new BatchUploadCallback() {
            @Override
            public void onDone(boolean isSuccess, String message, Map<String, String> urls) {
                result[0] = isSuccess;
                result[1] = message;
                result[2] = urls;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(true, result[0]);
        assertEquals("上传成功", result[1]);
        @SuppressWarnings("unchecked")
        Map<String, String> urls = (Map<String, String>) result[2];
        assertEquals(2, urls.size());
        // Each path under the caller's id of its file.
        OkHttpClient http = new OkHttpClient();
        // Fetching IMAGE_HOST plus each returned path must give back the exact text written under
        // that key, so a swapped key would fail.
        assertEquals("first photo", http.newCall(new Request.Builder().url(Api.IMAGE_HOST + urls.get("a")).build())
                .execute().body().string());
        assertEquals("second photo", http.newCall(new Request.Builder().url(Api.IMAGE_HOST + urls.get("b")).build())
                .execute().body().string());

        // Clearing result[0] keeps the first upload's true from satisfying the next check.
        result[0] = null;
        Uploader.newInstance().upload(new HashMap<String, File>(), new BatchUploadCallback() {
            @Override
            public void onDone(boolean isSuccess, String message, Map<String, String> urls) {
                result[0] = isSuccess;
                result[2] = urls;
            }
        });
        // There is no latch here, so these asserts run as soon as upload returns. The empty map
        // must therefore reach onDone synchronously, with false and null urls.
        assertEquals(false, result[0]);
        assertNull(result[2]);
    }

    /**
     * Writes the text as UTF-8 into the app's cache dir, replacing any file of that name, and
     * closes the stream before the file is handed over.
     */
    private static File write(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }
}
