/*
 * Checks both withdrawal screens: NewWithdrawActivity and the wallet's WithdrawActivity. Each flow
 * logs in, waits for the screen's own loads (WeChat binding, withdrawal password), tries invalid
 * amounts, then confirms and types six digits into the password sheet. The resulting ledger entry
 * is then read from the server state. newestWithdrawal picks the highest-id type-0 entry, so the
 * asserts see the line just made. The wallet test ends by removing bindings and tokens, which
 * drives the BindActivity result path with an expired login.
 */
package com.brivetro.agent.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.ui.WithdrawActivity;
import com.brivetro.agent.module.index.ui.WithdrawResultActivity;
import com.brivetro.agent.module.index.ui.assets.NewAssetsActivity;
import com.brivetro.agent.module.index.ui.assets.NewWithdrawActivity;
import com.brivetro.agent.module.setting.ui.BindActivity;
import com.brivetro.agent.module.setting.ui.NewBindWxActivity;
import com.brivetro.agent.module.setting.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: withdrawals from the home screen (NewWithdrawActivity) and from the wallet (WithdrawActivity). */
public class WithdrawTest extends AppTest {

    /** The screen's answer to "is there a withdrawal password" has arrived (its flag turned true). */
    private static void waitForPasswordCheck(final Activity a, final String flag) throws Exception {
        // Reads a private boolean by name via reflection, which is why the two screens'
        // differently named flags are passed as strings. getDeclaredField throws
        // NoSuchFieldException if the name is wrong.
        final Field f = a.getClass().getDeclaredField(flag);
        f.setAccessible(true);
        waitFor("withdrawal password check", () -> f.getBoolean(a));
    }

    /** Types the six digits into the password sheet that the confirm opened. */
    private static void enterPassword(String digits) {
        // Idling first lets the confirm's sheet show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_pwd)).setText(digits);
    }

    /**
     * The highest id decides which is newest, not list order. Returns null if the agent has no
     * type-0 entry.
     */
    private State.Entry newestWithdrawal(int agentId) {
        State.Entry last = null;
        for (State.Entry e : state.ledger) {
            if (e.agentId == agentId && e.type == 0 && (last == null || e.id > last.id)) {
                last = e;
            }
        }
        return last;
    }

    @Test
    public void newWithdrawAsksForPasswordAndWeChatChecksAmountAndSubmits() throws Exception {
        // Agent 1: no withdrawal password, no WeChat binding.
        login("13800000001");
        NewWithdrawActivity first = open(NewWithdrawActivity.class);
        // Agent 1 has no WeChat binding, so the screen offers a bind dialog, and 去绑定 opens
        // NewBindWxActivity.
        waitFor("bind dialog", () -> viewInLatestDialog("请先绑定微信号") != null);
        viewInLatestDialog("去绑定").performClick();
        assertEquals(NewBindWxActivity.class.getName(), next(first).getComponent().getClassName());
        type(first, R.id.et_input_money, "200");
        click(first, R.id.btn_withdraw);
        // 200 passes the amount rule, so this refusal comes from the missing withdrawal password,
        // and it leads to SettingActivity.
        assertEquals("还没有设置提现密码,请先设置", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingActivity.class.getName(), next(first).getComponent().getClassName());

        // Agent 2: password 112233 and the WeChat binding 阳光小区代理; the assets screen stays open behind.
        login("13800000002", 1);
        // The assets screen is opened first and kept, so its pending sum can be checked after the
        // withdrawal.
        final NewAssetsActivity assets = openAssets();
        final long pending = state.pendingCents(2);
        waitFor("assets", () -> money(pending).equals(text(assets, R.id.tv_checking)));
        final NewWithdrawActivity withdraw = open(NewWithdrawActivity.class);
        // The bound name is shown masked, keeping its first and last characters: 阳光小区代理 becomes
        // 阳****理.
        waitFor("WeChat name", () -> "阳****理".equals(text(withdraw, R.id.tv_name)));
        waitForPasswordCheck(withdraw, "isHavePayPwd");
        // 50 is under 100 and 150 is not a multiple of 100, so both get the same toast; 200
        // passes.
        for (String bad : new String[]{"50", "150"}) {
            type(withdraw, R.id.et_input_money, bad);
            click(withdraw, R.id.btn_withdraw);
            assertEquals("提现金额必须超过100， 且数值为100的倍数", ShadowToast.getTextOfLatestToast());
        }
        type(withdraw, R.id.et_input_money, "200");
        click(withdraw, R.id.btn_withdraw);
        enterPassword("112233");
        waitForToast("提现申请已提交，请耐心等待");
        assertEquals(WithdrawResultActivity.class.getName(), next(withdraw).getComponent().getClassName());
        // 200 yuan is stored as 20000 cents with status 0 (pending), together with the bound
        // account name.
        State.Entry w = newestWithdrawal(2);
        assertEquals(20000, w.cents);
        assertEquals(0, w.status);
        assertEquals("阳光小区代理", w.bindAccount);
        // The assets screen still open behind must reflect the new pending line, 20000 cents more.
        waitFor("pending sum", () -> money(pending + 20000).equals(text(assets, R.id.tv_checking)));
    }

    @Test
    public void withdrawFromWalletChecksBalanceAndMethodAndSucceeds() throws Exception {
        login("13800000002", 1);
        final long balance = state.balanceCents(2);
        final WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitFor("balance and methods", () -> (money(balance) + "元").equals(text(withdraw, R.id.tv_balance))
                && "微信号:阳光小区代理".equals(text(withdraw, R.id.tv_wx_account)));
        waitForPasswordCheck(withdraw, "ishavePwd");

        // One cent over the balance must be refused before any method check.
        type(withdraw, R.id.et_input_withdraw_amount, money(balance + 1));
        click(withdraw, R.id.btn_withdraw_confirm);
        assertEquals("提现金额多于可提现余额!", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_input_withdraw_amount, "300");
        click(withdraw, R.id.btn_withdraw_confirm);
        // A valid 300 with no method chosen is refused next, so the amount is checked before the
        // method.
        assertEquals("请先选择提现方式", ShadowToast.getTextOfLatestToast());

        click(withdraw, R.id.ll_wx);
        click(withdraw, R.id.btn_withdraw_confirm);
        enterPassword("000000");
        waitForToast("提现失败,请稍后再试");
        // The user closes the sheet and confirms again: the sheet opens again.
        ShadowDialog.getLatestDialog().onBackPressed();
        click(withdraw, R.id.btn_withdraw_confirm);
        enterPassword("112233");
        waitForToast("提现成功");
        assertEquals(WithdrawResultActivity.class.getName(), next(withdraw).getComponent().getClassName());
        State.Entry w = newestWithdrawal(2);
        assertNotNull(w);
        assertEquals(30000, w.cents);
        // The balance drops by exactly the 30000 cents withdrawn.
        assertEquals(balance - 30000, state.balanceCents(2));

        // With no payout method the confirm opens BindActivity; back from it with the login gone, the
        // bind list's refusal shows and the progress closes.
        synchronized (state) {
            // The shared server state is changed only under its lock.
            state.bindings.removeIf(b -> b.agentId == 2);
        }
        final WithdrawActivity unbound = open(WithdrawActivity.class);
        waitFor("balance", () -> (money(balance - 30000) + "元").equals(text(unbound, R.id.tv_balance)));
        waitForPasswordCheck(unbound, "ishavePwd");
        final Field bindid = WithdrawActivity.class.getDeclaredField("bindid");
        bindid.setAccessible(true);
        // The confirm is tapped only once bindid holds the empty string, after the bind list
        // answer has been applied.
        waitFor("bind list", () -> "".equals(bindid.get(unbound)));
        type(unbound, R.id.et_input_withdraw_amount, "100");
        click(unbound, R.id.btn_withdraw_confirm);
        Intent toBind = next(unbound);
        assertEquals(BindActivity.class.getName(), toBind.getComponent().getClassName());
        synchronized (state) {
            // With every token cleared, the next authenticated call meets the expired-login
            // answer.
            state.tokens.clear();
        }
        // Returning RESULT_OK from BindActivity makes the screen ask for the bind list again. That
        // request now fails, and the test expects the expiry toast and a closed dialog.
        shadowOf(unbound).receiveResult(toBind, Activity.RESULT_OK, null);
        waitForToast("登录已过期，请重新登录");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
