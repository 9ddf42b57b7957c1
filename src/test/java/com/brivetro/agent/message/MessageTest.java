/*
 * Exercises the two tabs of the message screen, the notice detail screens and the push-open
 * broadcast with Robolectric, against the shared server state. notices() rebuilds each expected
 * list from state.notices in reverse order. Rows are then compared with the RecyclerView after it
 * has been laid out. Every row read or tap first lays the list's parent out 8000 pixels tall, so
 * every row has a view holder. push() broadcasts a notification-opened intent to the app's own
 * package and returns the next started activity, or null when nothing started.
 */
package com.brivetro.agent.message;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.ui.AssetsWalletActivity;
import com.brivetro.agent.module.index.ui.MainActivity;
import com.brivetro.agent.module.message.ui.MessageActivity;
import com.brivetro.agent.module.message.ui.SystemMessageActivity;
import com.brivetro.agent.module.message.ui.WithdrawMessageActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    @Test
    public void tabsListTheirNoticesPageOnBottomPullAndOpenTheirDetail() throws Exception {
        login("13800000001");
        final MessageActivity screen = open(MessageActivity.class);
        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv_data);
        List<State.Notice> system = notices(false);
        // The first load shows ten rows.
        waitForItems(rv, 10);
        assertEquals(system.get(0).con, rowText(rv, 0, R.id.tv_content));

        pullUp(screen);
        // The bottom pull appends five more rows. The next pull past the end must then leave the
        // count at 15.
        waitForItems(rv, 15);
        assertEquals(system.get(14).con, rowText(rv, 14, R.id.tv_content));
        pullUp(screen);
        // The test waits for the refresh indicator to stop, so the count below is read after that
        // answer has been handled.
        waitFor("pull past the end", () -> !((SwipyRefreshLayout) screen.findViewById(R.id.srl_container)).isRefreshing());
        assertEquals(15, rv.getAdapter().getItemCount());

        // Notice 11 is found by id rather than by position. Its detail must carry the fixed title,
        // the notice's time and its content.
        int feedback = system.indexOf(find(system, 11));
        tap(rv, feedback);
        Intent toSystem = next(screen);
        assertEquals(SystemMessageActivity.class.getName(), toSystem.getComponent().getClassName());
        SystemMessageActivity detail = open(SystemMessageActivity.class, toSystem);
        assertEquals("举报反馈", text(detail, R.id.tv_title));
        assertEquals(system.get(feedback).time, text(detail, R.id.tv_date));
        assertEquals(system.get(feedback).con, text(detail, R.id.tv_content));

        // Switching to the withdrawal tab reloads the same RecyclerView with the withdrawal
        // notices.
        screen.findViewById(R.id.tv_withdraw).performClick();
        List<State.Notice> withdrawals = notices(true);
        waitFor("withdrawal notices", () -> rv.getAdapter().getItemCount() == withdrawals.size()
                && rowText(rv, 0, R.id.tv_content).equals(withdrawals.get(0).con));
        tap(rv, 0);
        Intent toWithdraw = next(screen);
        assertEquals(WithdrawMessageActivity.class.getName(), toWithdraw.getComponent().getClassName());
        final WithdrawMessageActivity withdraw = open(WithdrawMessageActivity.class, toWithdraw);
        State.Entry entry = null;
        // Finds the ledger entry the first withdrawal notice points to. If several entries match,
        // the last one is kept.
        for (State.Entry e : state.ledger) {
            if (e.id == withdrawals.get(0).entryId) {
                entry = e;
            }
        }
        // The detail text starts with the amount line and ends with the deal time, and the bound
        // account appears somewhere in between.
        final String amount = "提现金额：" + money(entry.cents) + "元\n";
        waitFor("withdrawal detail", () -> text(withdraw, R.id.tv_content).startsWith(amount));
        String content = text(withdraw, R.id.tv_content);
        assertTrue(content, content.contains(entry.bindAccount) && content.endsWith("到账时间：" + entry.deal));

        // Back to the system tab with the login gone: its load fails, the withdrawal notices stay
        // shown, and a tap opens the one that it shows.
        synchronized (state) {
            state.tokens.clear();
        }
        screen.findViewById(R.id.tv_system).performClick();
        waitForToast("登录已过期，请重新登录");
        // The main looper is advanced by a second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0 still holds the withdrawal notice, so the tap opens the withdrawal detail even
        // though the system tab is selected.
        tap(rv, 0);
        assertEquals(WithdrawMessageActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void openedPushOpensTheScreenOfItsActionThroughTheManifestReceiver() throws Exception {
        login("13800000002");
        // A WITHDRAW action opens the wallet with type 3 and the outgoing tab checked. CHECKOUT
        // gives type 2, an unknown action opens MainActivity, and an empty or malformed extra
        // starts nothing.
        Intent wallet = push("{\"action\":\"property.WITHDRAW\"}");
        assertEquals(AssetsWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(3, wallet.getIntExtra(AssetsWalletActivity.EXTRA_TYPE, 0));
        assertTrue(((RadioButton) open(AssetsWalletActivity.class, wallet).findViewById(R.id.rb_type_outgoing)).isChecked());
        assertEquals(2, push("{\"action\":\"property.CHECKOUT\",\"id\":\"7\"}").getIntExtra(AssetsWalletActivity.EXTRA_TYPE, 0));
        assertEquals(MainActivity.class.getName(), push("{\"action\":\"other\"}").getComponent().getClassName());
        assertNull(push(""));
        assertNull(push("{not json"));
    }

    /** Sends the notification-opened broadcast with the extra to the app and returns the screen it started. */
    private static Intent push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // The broadcast is delivered, and the receiver's startActivity recorded, only when the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Agent 1's system or withdrawal notices as the stand-in lists them, newest first. */
    private List<State.Notice> notices(boolean withdrawal) {
        List<State.Notice> out = new ArrayList<>();
        for (State.Notice n : state.notices) {
            // Keeps notices with agentId 0 or 1. withdrawal=true keeps type 0 and false keeps
            // every other type. Inserting at index 0 reverses the order, so state order A,B,C
            // gives C,B,A.
            if ((n.agentId == 0 || n.agentId == 1) && (n.type == 0) == withdrawal) {
                out.add(0, n);
            }
        }
        return out;
    }

    private static State.Notice find(List<State.Notice> list, int id) {
        for (State.Notice n : list) {
            if (n.id == id) {
                return n;
            }
        }
        // Throwing here makes a missing id fail at the lookup rather than later as a null.
        throw new AssertionError("no notice " + id);
    }

    /** Lays the list out tall enough to hold every row, as a long screen would. */
    private static void layout(View view) {
        layOut(view, 480, 8000);
    }

    private void waitForItems(final RecyclerView rv, final int count) throws Exception {
        waitFor(count + " rows", () -> rv.getAdapter().getItemCount() == count);
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        layout((View) rv.getParent());
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A finger's tap (DOWN, UP) on the row at that position. */
    private static void tap(RecyclerView rv, int position) {
        layout((View) rv.getParent());
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The tap lands at the row's vertical centre, with a fixed x of 100 pixels.
        float y = (row.getTop() + row.getBottom()) / 2f;
        tapAt(rv, 100, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag upwards from the bottom of the list, past its end. */
    private static void pullUp(MessageActivity screen) {
        SwipyRefreshLayout srl = screen.findViewById(R.id.srl_container);
        layout(srl);
        pullUpAtBottom(srl);
        // Refreshing is checked right after the drag, so a pull that did not register fails at
        // once.
        assertTrue(srl.isRefreshing());
    }
}
