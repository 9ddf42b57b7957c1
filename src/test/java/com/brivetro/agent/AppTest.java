package com.brivetro.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.index.ui.assets.NewAssetsActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.List;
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

    /** Logs in and stores the selected channel as LoginActivity / ChannelSelectActivity do. */
    protected LoginResponse.LoginBean login(String phone, int channel) throws Exception {
        LoginResponse.LoginBean bean = login(phone);
        selectChannel(channel);
        return bean;
    }

    /** Stores the channel the user chose, as ChannelSelectActivity does. */
    protected static void selectChannel(int channel) {
        new AccountUtil(RuntimeEnvironment.getApplication()).setSelectedChannel(channel);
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

    private ActivityController<NewAssetsActivity> assetsScreen;

    /** Opens NewAssetsActivity, destroyed after the test so that it leaves the EventBus (a static of the sandbox). */
    protected NewAssetsActivity openAssets() {
        assetsScreen = Robolectric.buildActivity(NewAssetsActivity.class).setup();
        return assetsScreen.get();
    }

    @After
    public void closeAssets() {
        if (assetsScreen != null) {
            assetsScreen.pause().stop().destroy();
        }
    }

    /** An amount of cents as the screens show it, two decimals ("12.30", "-1.05"). */
    protected static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap on an enabled view; the main looper then runs as between a user's taps (ButterKnife's debounce). */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isEnabled());
        click(view);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap (DOWN, UP) at that point of the view. */
    protected static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's drag over the view: DOWN at (x, fromY), ten MOVEs, UP at (x, toY). */
    protected static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Drags the finger up by 100 dp from the bottom edge of the laid-out layout: the bottom pull (load more). */
    protected static void pullUpAtBottom(SwipyRefreshLayout layout) {
        float start = layout.getHeight() - 5;
        drag(layout, layout.getWidth() / 2f, start, start - 100 * layout.getResources().getDisplayMetrics().density);
    }

    /** Measures and lays the view out at that size in pixels. */
    protected static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The list of that id laid out at 1080 x 1920 once the main looper ran: its rows exist only after layout. */
    protected static RecyclerView laidOutList(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        layOut(list, 1080, 1920);
        return list;
    }

    /** The first view under root (itself included) that shows the given text, or null. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the given text in the latest dialog while it shows, or null. */
    protected static View viewInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : viewWithText(dialog.getWindow().getDecorView(), text);
    }

    /** The view and all views under it, depth first. */
    protected static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Picks a month (a LocalDate or YearMonth) in the screen's open TimePickerDialog as a user turns its year and
     * month wheels, then confirms with 确定.
     */
    protected static void pickMonth(FragmentActivity activity, TemporalAccessor month) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("year_month");
        List<View> views = new ArrayList<>();
        collect(picker.getDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        wheels.get(0).setValue(month.get(ChronoField.YEAR));
        wheels.get(1).setValue(month.get(ChronoField.MONTH_OF_YEAR));
        for (View v : views) {
            if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    /** Hands the finished child's result back to the parent that started it. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(parent).receiveResult(started, shadowChild.getResultCode(), shadowChild.getResultIntent());
    }
}
