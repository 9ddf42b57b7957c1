/*
 * Drives agent 2's assets, bill, wallet and recharge screens on channel 1 and checks every figure
 * against the server state's ledger. lines filters and orders ledger entries as the screens list
 * them, so an expected row can be picked by index. row and count read the trade list of whichever
 * screen is passed in. Each test logs in, opens a screen and waits for the asynchronous loads
 * before asserting. Some steps change the server, such as a withdrawal, to show that the screens
 * reload, and recharge must refuse bad input and leave balance and ledger untouched.
 */
package com.brivetro.agent.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.ui.AssetsWalletActivity;
import com.brivetro.agent.module.index.ui.TradeDetailAllActivity;
import com.brivetro.agent.module.index.ui.assets.NewAssetsActivity;
import com.brivetro.agent.module.index.ui.assets.NewRechargeActivity;
import com.brivetro.agent.module.index.ui.assets.RechargeConfirmActivity;
import com.brivetro.agent.module.index.ui.assets.TradesAllActivity;
import com.brivetro.agent.module.index.ui.assets.TradesCheckingActivity;
import com.brivetro.agent.module.pay.RechargeMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: assets and bills, the wallet, and recharge (agent 2, channel 1). */
public class AssetsTest extends AppTest {

    /**
     * Year-month key, so any two dates in the same month compare equal.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    /** Agent 2's ledger lines that match, newest first (as the stand-in lists them). */
    private List<State.Entry> lines(Predicate<State.Entry> p) {
        List<State.Entry> out = new ArrayList<>();
        for (State.Entry e : state.ledger) {
            if (e.agentId == 2 && p.test(e)) {
                out.add(e);
            }
        }
        // The reversal applies to the whole comparator, so the latest deal comes first and equal
        // deals put the higher id first; ids 5 and 7 on one deal give 7 then 5.
        out.sort(Comparator.comparing((State.Entry e) -> e.deal).thenComparingInt(e -> e.id).reversed());
        return out;
    }

    /**
     * Sums cents in a long; an empty list gives 0.
     */
    private static long sum(List<State.Entry> entries) {
        long s = 0;
        for (State.Entry e : entries) {
            s += e.cents;
        }
        return s;
    }

    /** Lays the list out and reads a view of row i (null when the list has no row i). */
    private static String row(Activity a, int i, int id) {
        View v = laidOutList(a, R.id.rcv_trade_detail).getLayoutManager().findViewByPosition(i);
        // The cast assumes the given id names a TextView inside the row.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items rather than the rows laid out, so rows off screen count too.
     */
    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rcv_trade_detail)).getAdapter().getItemCount();
    }

    /** The title NewTradeDetailAdapter gives a channel-1 income line. */
    private static String incomeTitle(State.Entry e) {
        // Month and day are two digits each. Status 0 gives the 对账中收益 suffix, and every other
        // status gives 收益到账.
        return e.date.format(DateTimeFormatter.ofPattern("MM月dd日")) + "商业街-" + (e.status == 0 ? "对账中收益" : "收益到账");
    }

    @Test
    public void assetsShowBalancePendingAndBillsAndReloadOnRechargeMessage() throws Exception {
        // Logs in on channel 1 and keeps the token for the direct withdrawal call near the end.
        String token = login("13800000002", 1).getToken();
        final NewAssetsActivity assets = openAssets();
        // The assets list shows types 0 and 1. Type 0 rows read 提现 further down, and type 1 rows
        // carry the income title.
        final List<State.Entry> shown = lines(e -> e.type == 0 || e.type == 1);
        waitFor("bills", () -> count(assets) > 0);
        assertEquals(money(state.balanceCents(2)), text(assets, R.id.tv_balance));
        assertEquals(money(state.pendingCents(2)), text(assets, R.id.tv_checking));
        // 20 is the most one load shows. The month screens below use Math.min(20, n) for months
        // with fewer lines.
        assertEquals(20, count(assets));
        assertEquals(incomeTitle(shown.get(0)), row(assets, 0, R.id.tv_trade_type));
        assertEquals("+" + money(shown.get(0).cents) + " 元", row(assets, 0, R.id.tv_trade_amount));

        // "全部": this month's bills, then another month from the picker.
        click(assets, R.id.tv_check_all);
        final TradesAllActivity all = open(TradesAllActivity.class, next(assets));
        LocalDate today = state.today;
        final List<State.Entry> thisMonth = lines(e -> (e.type == 0 || e.type == 1)
                && e.date.format(MONTH).equals(today.format(MONTH)));
        // The expected count depends on how many lines fall in the current month, capped at 20.
        waitFor("this month", () -> count(all) == Math.min(20, thisMonth.size()));
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(all, R.id.tv_time));
        assertEquals(incomeTitle(thisMonth.get(0)), row(all, 0, R.id.tv_trade_type));
        click(all, R.id.ll_title_right);
        final LocalDate earlier = today.minusMonths(2);
        pickMonth(all, earlier);
        final List<State.Entry> earlierMonth = lines(e -> (e.type == 0 || e.type == 1)
                && e.date.format(MONTH).equals(earlier.format(MONTH)));
        // The wait targets the first row rather than the label, because the label and total must
        // be checked against the picked month's load.
        waitFor("picked month", () -> incomeTitle(earlierMonth.get(0)).equals(row(all, 0, R.id.tv_trade_type)));
        assertEquals(earlier.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(all, R.id.tv_time));
        long income = sum(lines(e -> e.type == 1 && e.date.format(MONTH).equals(earlier.format(MONTH))));
        assertTrue(income > 0);
        // The total prints income / 100.0 as a double: 12345 cents gives "共收益 + 123.45", and 10000
        // cents gives "共收益 + 100.0".
        assertEquals("共收益 + " + (income / 100.0), text(all, R.id.tv_total));

        // The pending row: the lines in reconciliation.
        click(assets, R.id.ll_counting_bills);
        final TradesCheckingActivity checking = open(TradesCheckingActivity.class, next(assets));
        final List<State.Entry> pending = lines(e -> e.status == 0);
        // Every status-0 line is expected here, with no cap of 20.
        waitFor("pending bills", () -> count(checking) == pending.size());
        assertEquals(incomeTitle(pending.get(0)), row(checking, 0, R.id.tv_trade_type));

        // A withdrawal elsewhere posts RechargeMessage: balance, pending sum and the newest line follow.
        long before = state.pendingCents(2);
        // Withdraws 100 through the API, outside the UI, using password 112233; code 1 means the
        // server accepted it.
        assertEquals(1, ApiService.api().newAgentWithdraw(2, token, "112233", 100, "2").execute().body().getCode());
        // The screen learns of the outside withdrawal only through this event; the wait below
        // expects its reload.
        EventBus.getDefault().post(new RechargeMessage());
        waitFor("reload", () -> money(state.pendingCents(2)).equals(text(assets, R.id.tv_checking)));
        // 100 yuan is 10000 cents, and the new line is pending, so the pending sum grows by
        // exactly that.
        assertEquals(money(before + 10000), text(assets, R.id.tv_checking));
        assertEquals(money(state.balanceCents(2)), text(assets, R.id.tv_balance));
        List<State.Entry> after = lines(e -> e.type == 0 || e.type == 1);
        // The new withdrawal is the newest type-0, status-0 line. Its position in the re-sorted
        // list is where the screen must show it, which need not be row 0, since sorting is by deal
        // first.
        int at = after.indexOf(lines(e -> e.type == 0 && e.status == 0).get(0));
        assertEquals("提现-未到账", row(assets, at, R.id.tv_trade_type));
        assertEquals("-100.00 元", row(assets, at, R.id.tv_trade_amount));
        // Still 20 items after the reload, so the new load replaces the list rather than adding to
        // it.
        assertEquals(20, count(assets));
    }

    @Test
    public void walletFiltersByTypeAndOpensAllTradesByMonthAndType() throws Exception {
        String token = login("13800000002", 1).getToken();
        // A push opens the wallet on the outgoing filter.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AssetsWalletActivity.class)
                .putExtra(AssetsWalletActivity.EXTRA_TYPE, 3);
        // Type 3 in EXTRA_TYPE starts the wallet with the outgoing filter already on.
        ActivityController<AssetsWalletActivity> screen = Robolectric.buildActivity(AssetsWalletActivity.class, push).setup();
        final AssetsWalletActivity wallet = screen.get();
        // The outgoing filter covers withdrawals of status 0 or 1, and the header shows "总计 : "
        // plus their sum.
        final List<State.Entry> out = lines(e -> e.type == 0 && e.status <= 1);
        waitFor("outgoing", () -> ("总计 : " + money(sum(out))).equals(text(wallet, R.id.tv_balance)));
        assertEquals(out.size(), count(wallet));
        assertEquals("提现", row(wallet, 0, R.id.tv_trade_type));
        assertEquals("-" + money(out.get(0).cents), row(wallet, 0, R.id.tv_trade_amount));

        click(wallet, R.id.rb_type_income);
        // Income shows only settled lines (status 1). The time column is LocalDate.toString, in
        // the form yyyy-MM-dd.
        final List<State.Entry> in = lines(e -> e.type == 1 && e.status == 1);
        waitFor("income", () -> ("总计 : " + money(sum(in))).equals(text(wallet, R.id.tv_balance)));
        assertEquals("收入", row(wallet, 0, R.id.tv_trade_type));
        assertEquals(in.get(0).date.toString(), row(wallet, 0, R.id.tv_trade_time));
        assertEquals("+" + money(in.get(0).cents), row(wallet, 0, R.id.tv_trade_amount));

        // "查看全部": this month's lines; then the month of the seeded withdrawal, and its outgoing line only.
        click(wallet, R.id.tv_check_all);
        final TradeDetailAllActivity all = open(TradeDetailAllActivity.class, next(wallet));
        final List<State.Entry> now = lines(e -> e.status == 1 && e.date.format(MONTH).equals(state.today.format(MONTH)));
        // A month without settled lines shows the 暂无交易额数据 toast instead of rows, so the wait
        // accepts either outcome.
        waitFor("this month", () -> now.isEmpty() ? "暂无交易额数据".equals(ShadowToast.getTextOfLatestToast())
                : count(all) == Math.min(20, now.size()));
        assertEquals(state.today.format(MONTH), text(all, R.id.tv_month));
        // The last outgoing line is the oldest withdrawal, and its month is the one picked next.
        final State.Entry paid = out.get(out.size() - 1);
        final List<State.Entry> then = lines(e -> e.status == 1 && e.date.format(MONTH).equals(paid.date.format(MONTH)));
        click(all, R.id.ib_time_table);
        pickMonth(all, paid.date);
        waitFor("picked month", () -> then.get(0).date.toString().equals(row(all, 0, R.id.tv_trade_time))
                && count(all) == Math.min(20, then.size()));
        assertEquals(paid.date.format(MONTH), text(all, R.id.tv_month));
        click(all, R.id.rb_type_outgoing);
        // Within that month the outgoing filter must leave exactly one row, that withdrawal.
        waitFor("outgoing of that month", () -> count(all) == 1);
        assertEquals("提现", row(all, 0, R.id.tv_trade_type));
        assertEquals("-" + money(paid.cents), row(all, 0, R.id.tv_trade_amount));
        assertEquals(paid.date.toString(), row(all, 0, R.id.tv_trade_time));

        // Back on the wallet (onStart again) with its outgoing filter on, a pull-down still lists the
        // outgoing lines, a new one too.
        click(wallet, R.id.rb_type_outgoing);
        waitFor("outgoing again", () -> ("总计 : " + money(sum(out))).equals(text(wallet, R.id.tv_balance)));
        // Pausing, stopping, restarting and resuming runs onStart again while the outgoing filter
        // is still checked.
        screen.pause().stop().restart().resume();
        assertEquals(1, ApiService.api().newAgentWithdraw(2, token, "112233", 100, "2").execute().body().getCode());
        // One second of main-looper time lets pending work from the restart run before the
        // pull-down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drag on srl_root is the pull-down. The new withdrawal must then appear under the
        // same filter, one more than before.
        drag(wallet.findViewById(R.id.srl_root), 50, 10, 500);
        waitFor("outgoing reloaded", () -> count(wallet) == out.size() + 1);
    }

    @Test
    public void rechargeChecksTheAmountAndStaysUnpaid() throws Exception {
        login("13800000002", 1);
        // Balance and ledger size are captured to prove that no recharge path changes the server
        // state.
        long balance = state.balanceCents(2);
        int lines = state.ledger.size();
        AssetsWalletActivity wallet = open(AssetsWalletActivity.class);
        click(wallet, R.id.ll_title_right);
        RechargeConfirmActivity confirm = open(RechargeConfirmActivity.class, next(wallet));
        EditText amount = confirm.findViewById(R.id.et_amount);
        // Three refusals in turn: an empty amount, zero, then 50 with the ali option chosen.
        click(confirm, R.id.btn_recharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        click(confirm, R.id.btn_recharge);
        assertEquals("充值金额应该大于0", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        click(confirm, R.id.ll_ali);
        click(confirm, R.id.btn_recharge);
        assertEquals("还没有开通支付功能", ShadowToast.getTextOfLatestToast());

        NewRechargeActivity recharge = open(NewRechargeActivity.class);
        type(recharge, R.id.et_input_money, "50");
        click(recharge, R.id.btn_recharge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(recharge, R.id.rl_ali_pay);
        // Tapping the row checks its radio button, which clears the "choose a method" refusal.
        assertTrue(((RadioButton) recharge.findViewById(R.id.rb_ali_pay)).isChecked());
        // An equal toast count after idling, with the screen not finishing, shows the tap neither
        // toasts nor closes the screen.
        int toasts = ShadowToast.shownToastCount();
        click(recharge, R.id.btn_recharge);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(recharge.isFinishing());

        assertEquals(balance, state.balanceCents(2));
        assertEquals(lines, state.ledger.size());
    }
}
