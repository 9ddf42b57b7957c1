package com.brivetro.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.utils.AccountUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BackendServer;
import server.Main;
import server.State;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per test JVM on 127.0.0.1, reset before each test, and the app
 * pointed at it through its own url.xml setting (Api reads it once per process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;
    protected State state;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = Main.start(0);
        } else {
            server.reset();
        }
        state = server.state();
        RuntimeEnvironment.getApplication().getSharedPreferences("url.xml", Context.MODE_PRIVATE).edit()
                .putString("url", "http://127.0.0.1:" + server.port() + "/").putBoolean("enable", true).commit();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), at most 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the latest toast reads the given text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs in through the app's API and stores the account as LoginActivity does. */
    protected LoginResponse.LoginBean login(String phone) throws Exception {
        LoginResponse body = ApiService.api().login(phone, "123456").execute().body();
        assertTrue(body.getMessage(), body.getCode() == 1);
        new AccountUtil(RuntimeEnvironment.getApplication()).saveAuthInfo(body.getData());
        return body.getData();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity that the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
