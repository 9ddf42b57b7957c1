/*
 * Drives the home screen and the monthly trade screen under Robolectric against the shared `state`
 * from AppTest, and checks each shown figure against numbers recomputed from that same state. Each
 * test enters through home(), which logs in, opens MainActivity and waits for the account line, so
 * the assertions that follow see loaded data. Tests change `state` inside synchronized blocks, for
 * example by removing trades, clearing tokens or changing the version code. They then pull down or
 * reopen the screen to check the reload. settle() reads the app's OkHttp dispatcher by reflection
 * and waits until it has no calls left.
 */
package com.brivetro.agent.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.ui.MainActivity;
import com.brivetro.agent.module.index.ui.TotalTradeAmountActivity;
import com.brivetro.agent.module.index.ui.assets.NewAssetsActivity;
import com.brivetro.agent.module.index.ui.level1.AgentCitiesActivity;
import com.brivetro.agent.module.index.ui.level2.AgentAreasActivity;
import com.brivetro.agent.module.index.ui.level3.AgentCommunitiesActivity;
import com.brivetro.agent.module.index.ui.level4.AgentShopsActivity;
import com.brivetro.agent.module.index.ui.level4.CommunityUsersActivity;
import com.brivetro.agent.module.message.ui.MessageActivity;
import com.brivetro.agent.module.setting.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import cn.sjz.libraty.task.BaseRetrofitService;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen (issue 7): agent centre, its rows, monthly trade totals, update check. */
public class HomeTest extends AppTest {

    /** Logs in and stores the channel as LoginActivity / ChannelSelectActivity do; opens the loaded home screen. */
    private MainActivity home(String phone, int channel) throws Exception {
        login(phone, channel);
        final MainActivity main = open(MainActivity.class);
        // The account line's prefix appears only once the agent centre has loaded, so callers
        // never check the empty layout.
        waitFor("agent centre", () -> text(main, R.id.tv_account).startsWith("帐号:"));
        return main;
    }

    private static String yuan(long cents) {
        // Appends the yuan suffix to money()'s text, so a zero amount gives "0.00元", the value the
        // reload checks wait for.
        return money(cents) + "元";
    }

    /** Taps the view and returns the activity the tap started. */
    private static Intent startedByClick(Activity a, int id) {
        click(a, id);
        // next() returns the intent of the last started activity, so the click has to come first.
        return next(a);
    }

    @Test
    public void agentCentreShowsTheStandInsFiguresAndPullDownReloads() throws Exception {
        MainActivity main = home("13800000002", 1);
        // Every expected figure below is recomputed from agent 2 and channel 1, the same channel
        // passed to home().
        State.Agent a = state.agents.get(2);
        Set<Integer> shops = state.shopIdsIn(a.area);
        // daily() maps days from firstDay to today to summed trade cents for the agent's shops;
        // yuan() unboxes days.get(today), so today must have an entry.
        TreeMap<LocalDate, Long> days = state.daily(shops, 1, state.firstDay, state.today);
        // periodStart(1) and periodStart(2) are the first days of the week and month ranges. The
        // subMaps below include both ends, so each range runs from its start day through today.
        LocalDate week = state.periodStart(1);
        LocalDate month = state.periodStart(2);
        assertEquals("帐号:" + a.phone, text(main, R.id.tv_account));
        assertEquals("代理频道:商业街", text(main, R.id.tv_agent_channel));
        assertEquals("河北省石家庄市长安区阳光小区", text(main, R.id.tv_agent_area));
        assertEquals("代理期限:" + a.stopdate, text(main, R.id.tv_agent_limit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lv_4).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_top_right_count).getVisibility());
        assertEquals("(" + shops.size() + ")", text(main, R.id.tv_lv_4_count_num));
        assertEquals("(" + state.usersIn(a.area) + ")", text(main, R.id.tv_user_count_num));
        assertEquals(yuan(State.sum(days)), text(main, R.id.tv_totaltrade));
        assertEquals(yuan(state.balanceCents(2)), text(main, R.id.tv_canwithdraw));
        assertEquals(yuan(days.get(state.today)), text(main, R.id.tv_today));
        assertEquals(yuan(state.incomeCents(2, 1, state.today, state.today)), text(main, R.id.tv_today_income));
        assertEquals(yuan(State.sum(days.subMap(week, true, state.today, true))), text(main, R.id.tv_week));
        assertEquals(yuan(state.incomeCents(2, 1, week, state.today)), text(main, R.id.tv_week_income));
        assertEquals(yuan(State.sum(days.subMap(month, true, state.today, true))), text(main, R.id.tv_month));
        assertEquals(yuan(state.incomeCents(2, 1, month, state.today)), text(main, R.id.tv_month_income));

        synchronized (state) {
            // Changes to `state` are made under its lock, the same lock that guards every other
            // change to `state` here.
            state.trades.removeIf(t -> t.day.equals(state.today));
        }
        // A downward drag on the swipe-refresh root starts the reload. Waiting for today's figure
        // to reach zero proves the new answer has arrived before the total is compared.
        drag(main.findViewById(R.id.srl_root), 50, 10, 500);
        waitFor("reloaded", () -> text(main, R.id.tv_today).equals("0.00元"));
        // The total drops by exactly the amount of today's trades that were removed.
        assertEquals(yuan(State.sum(days) - days.get(state.today)), text(main, R.id.tv_totaltrade));

        synchronized (state) {
            // With no tokens stored, every later authenticated request is answered as an expired
            // login.
            state.tokens.clear();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(main.findViewById(R.id.srl_root), 50, 10, 500);
        waitForToast("登录已过期，请重新登录");
        // The failed reload leaves the figures already on screen unchanged.
        assertEquals("0.00元", text(main, R.id.tv_today));
    }

    @Test
    public void rowsOpenTheScreensOfTheAgentsLevel() throws Exception {
        // Each row holds the phone, the row layout, its count text, the clickable row and the
        // activity the click must start.
        Object[][] levels = {
                {"13800000001", R.id.ll_lv_1, R.id.tv_lv_1_count_num, R.id.lv_1, AgentCitiesActivity.class},
                {"13800000003", R.id.ll_lv_2, R.id.tv_lv_2_count_num, R.id.lv_2, AgentAreasActivity.class},
                {"13800000004", R.id.ll_lv_3, R.id.tv_lv_3_count_num, R.id.lv_3, AgentCommunitiesActivity.class}};
        for (Object[] l : levels) {
            MainActivity main = home((String) l[0], 1);
            State.Agent a = state.agentByPhone((String) l[0]);
            // the row counts the areas right below (cities, counties), or a county's communities
            int below = state.communitiesIn(a.area).size();
            // A type-2 agent counts the communities in its area. Any other type counts the areas
            // whose pid is its area, so three such areas make the row show "(3)".
            if (a.type != 2) {
                below = 0;
                for (State.Area area : state.areas.values()) {
                    below += area.pid == a.area ? 1 : 0;
                }
            }
            // Only the row that matches the agent's level is checked visible. Its count and the
            // top user and shop counts all come from the same area.
            assertEquals(View.VISIBLE, main.findViewById((Integer) l[1]).getVisibility());
            assertEquals("(" + below + ")", text(main, (Integer) l[2]));
            assertEquals("用户: " + state.usersIn(a.area), text(main, R.id.tv_user_count_top));
            assertEquals("店铺: " + state.shopIdsIn(a.area).size(), text(main, R.id.tv_shop_count_top));
            assertEquals(((Class<?>) l[4]).getName(),
                    startedByClick(main, (Integer) l[3]).getComponent().getClassName());
        }
        // Agent 2 sees the level-4 rows. Its shop, user, balance and title-bar targets are each
        // checked by class name.
        MainActivity main = home("13800000002", 1);
        assertEquals(AgentShopsActivity.class.getName(),
                startedByClick(main, R.id.lv_4_shop).getComponent().getClassName());
        assertEquals(CommunityUsersActivity.class.getName(),
                startedByClick(main, R.id.lv_4_user).getComponent().getClassName());
        assertEquals(NewAssetsActivity.class.getName(),
                startedByClick(main, R.id.ll_balance).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(),
                startedByClick(main, R.id.ll_title_left).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(),
                startedByClick(main, R.id.ll_title_right).getComponent().getClassName());
    }

    @Test
    public void monthlyTradeTotalsFollowThePickedMonth() throws Exception {
        // The trade screen is opened with the intent the home screen built, so its extras reach
        // TotalTradeAmountActivity.
        Intent intent = startedByClick(home("13800000002", 1), R.id.ll_all);
        final TotalTradeAmountActivity trade = open(TotalTradeAmountActivity.class, intent);
        final RecyclerView rows = trade.findViewById(R.id.rcv_trade_amout);
        Set<Integer> shops = state.shopIdsIn(state.agents.get(2).area);
        // The test uses the month two before today's month, so a today in May picks March.
        // atDay(1) through atEndOfMonth() covers that whole month.
        YearMonth month = YearMonth.from(state.today).minusMonths(2);
        TreeMap<LocalDate, Long> days = state.daily(shops, 1, month.atDay(1), month.atEndOfMonth());
        // The test waits until the first load has filled the total before picking a month.
        waitFor("this month", () -> text(trade, R.id.tv_totaltrade).startsWith("总计"));
        click(trade, R.id.ib_time_table);
        pickMonth(trade, month);
        final String total = "总计 : " + money(State.sum(days)) + " 元";
        waitFor("picked month", () -> text(trade, R.id.tv_totaltrade).equals(total));
        assertEquals(month.toString(), text(trade, R.id.tv_month));
        // The list has one row per entry of days.
        assertEquals(days.size(), rows.getAdapter().getItemCount());
        // An unmeasured RecyclerView has no view holders, so the list is laid out before row 0 is
        // read.
        layOut(rows, 480, 800);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // firstEntry() is the earliest day, so the rows run oldest first.
        Map.Entry<LocalDate, Long> day = days.firstEntry();
        assertEquals(day.getKey().toString(), ((TextView) first.findViewById(R.id.tv_trade_time)).getText().toString());
        assertEquals(yuan(day.getValue()), ((TextView) first.findViewById(R.id.tv_trade_amount)).getText().toString());

        click(trade, R.id.ib_time_table);
        // The month before firstDay has no trade. The screen then toasts, zeroes the total and
        // empties the list.
        pickMonth(trade, YearMonth.from(state.firstDay).minusMonths(1));
        waitForToast("暂无交易额数据");
        assertEquals("总计 : 0.00 元", text(trade, R.id.tv_totaltrade));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Waits until the app's HTTP calls have all answered and their callbacks have run. */
    private static void settle() throws Exception {
        // getRetrofit is declared but not accessible from here, so it is found by reflection and
        // made accessible before being invoked on the service instance.
        Method retrofit = BaseRetrofitService.class.getDeclaredMethod("getRetrofit");
        retrofit.setAccessible(true);
        final Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.invoke(ApiService.instance())).callFactory())
                .dispatcher();
        // This polls until the dispatcher has no running or queued calls. Callbacks posted to the
        // main looper still need the idles below.
        waitFor("answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled a second time so that work posted by callbacks in the first pass,
        // such as showing a dialog, also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerServerVersionOpensUpdateDialogAndAnEqualOneDoesNot() throws Exception {
        synchronized (state) {
            // With 1.0.1 the dialog appears, and with 1.0.0 it does not, so 1.0.1 counts as newer
            // and 1.0.0 as equal.
            state.versionCode = "1.0.1";
        }
        final MainActivity main = home("13800000002", 1);
        waitFor("update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("UpdateDialog")).getDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the server's versionContent, and its positive button carries the
        // fixed download label.
        assertEquals(state.versionContent, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("下载", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        synchronized (state) {
            state.versionCode = "1.0.0";
        }
        MainActivity same = home("13800000002", 1);
        // Absence cannot be waited for, so settle() first makes sure the version answer has been
        // handled before the null check.
        settle();
        assertNull(same.getSupportFragmentManager().findFragmentByTag("UpdateDialog"));

        // The answer reaches a screen that has stopped and saved its state (the stand-in waits on
        // its lock meanwhile): the dialog shows once the screen is back.
        synchronized (state) {
            state.versionCode = "1.0.1";
        }
        ActivityController<MainActivity> stopped;
        synchronized (state) {
            stopped = Robolectric.buildActivity(MainActivity.class).setup();
            // The activity is paused, saved and stopped in the order of a real move to the
            // background. After saveInstanceState, a fragment transaction committed with commit()
            // throws, so the dialog has to wait until the screen returns.
            stopped.pause().saveInstanceState(new Bundle()).stop();
        }
        // The first settle lets the answer arrive while the screen is stopped. The second settle,
        // after start and resume, runs whatever was held back.
        settle();
        stopped.start().resume();
        settle();
        assertNotNull(stopped.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog"));
    }
}
