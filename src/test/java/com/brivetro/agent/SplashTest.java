/*
 * Checks where the launch screen leads: with no stored login it opens the login screen, and after
 * a login the same splash opens the main screen instead.
 */
package com.brivetro.agent;

import android.app.Activity;
import android.os.Looper;

import com.brivetro.agent.module.SplashActivity;
import com.brivetro.agent.module.auth.ui.LoginActivity;
import com.brivetro.agent.module.index.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    private Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time let the splash's delayed work run, and the splash must
        // be finishing once that time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void opensLoginWithoutTokenAndMainWithStoredLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(splash()).getComponent().getClassName());
        login("13800000002");
        assertEquals(MainActivity.class.getName(), next(splash()).getComponent().getClassName());
    }
}
