/*
 * Runs the app's first screen under Robolectric and reports where it leads. It starts
 * SplashActivity and advances the main looper's clock so delayed work runs. It then reads the
 * intent the splash started, loads that activity class by name and starts it with that intent.
 * Finally it walks the new screen's views and prints the visible texts.
 */
package com.brivetro.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivetro.agent.module.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): launches SplashActivity against the backend stand-in, lets its 2 s pass and prints the
 * screen that opened with its visible texts. Not part of `mvn test`; run with -Dtest=AppStart.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the looper's clock forward and runs whatever falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent intent = next(splash);
        // The class is loaded from the intent's component name, so whichever activity the splash
        // picked is the one that gets built.
        Activity screen = Robolectric.buildActivity(
                RuntimeEnvironment.getApplication().getClassLoader().loadClass(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Opened: " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or GONE view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews that have text are printed, each on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
