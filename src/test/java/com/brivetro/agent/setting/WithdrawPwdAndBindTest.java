package com.brivetro.agent.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.setting.ui.AlipayBindActivity;
import com.brivetro.agent.module.setting.ui.BindActivity;
import com.brivetro.agent.module.setting.ui.CardBindActivity;
import com.brivetro.agent.module.setting.ui.CheckPasswordActivity;
import com.brivetro.agent.module.setting.ui.NewBindWxActivity;
import com.brivetro.agent.module.setting.ui.SettingActivity;
import com.brivetro.agent.module.setting.ui.WeixinBindActivity;
import com.brivetro.agent.module.setting.ui.WithdrawPwdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WithdrawPwdAndBindTest extends AppTest {

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Scans the shared bindings list while holding the lock on `state`, and returns the first
     * binding that matches both agent and kind, or null when none does. Kinds are numbered as
     * `bindList` numbers them: 0 WeChat, 1 Alipay, 2 card.
     */
    private State.Binding binding(int agent, int type) {
        synchronized (state) {
            for (State.Binding b : state.bindings) {
                if (b.agentId == agent && b.type == type) {
                    return b;
                }
            }
            return null;
        }
    }

    @Test
    public void setsWithdrawalPasswordAfterLoginPasswordCheck() throws Exception {
        login("13800000001");
        final SettingActivity setting = open(SettingActivity.class);
        // The password row does not open the password screen directly; it first opens the
        // login-password check, whose result decides what comes next.
        click(setting, R.id.rl_password_withdraw);
        Intent toCheck = next(setting);
        assertEquals(CheckPasswordActivity.class.getName(), toCheck.getComponent().getClassName());

        // The login password travels in the form body, not in the address.
        okhttp3.Request sent = ApiService.api().checkPwd("1", "t", "123456").request();
        // `request()` only builds the HTTP request, so nothing reaches the server here. A null
        // query together with a `FormBody` body means the password is carried nowhere but the
        // body.
        assertTrue(sent.url().query() == null && sent.body() instanceof FormBody);

        final CheckPasswordActivity check = open(CheckPasswordActivity.class, toCheck);
        type(check, R.id.et_pwd, "654321");
        click(check, R.id.bt_next);
        // A wrong password gets the server's failure message back as a toast, and the check screen
        // stays open.
        waitForToast("登录密码错误");
        assertTrue(!check.isFinishing());
        type(check, R.id.et_pwd, "123456");
        click(check, R.id.bt_next);
        // The check is answered asynchronously, so the test polls until the screen finishes
        // instead of asserting at once.
        waitFor("check done", () -> check.isFinishing());
        // Only after the check's result is handed back does the settings screen start the password
        // screen read on the next line.
        returnResult(setting, toCheck, check);

        Intent toPwd = next(setting);
        assertEquals(WithdrawPwdActivity.class.getName(), toPwd.getComponent().getClassName());
        WithdrawPwdActivity pwd = open(WithdrawPwdActivity.class, toPwd);
        type(pwd, R.id.et_pwd, "135790");
        // The screen uses one field for both entries: six digits switch the prompt to ask again
        // and reveal the next button.
        assertEquals("请再次输入", text(pwd, R.id.tv_info));
        assertTrue(shown(pwd, R.id.bt_next));
        type(pwd, R.id.et_pwd, "135791");
        click(pwd, R.id.bt_next);
        // A confirmation that differs is refused on the screen with a mismatch toast.
        waitForToast("两次输入的密码不一致");
        type(pwd, R.id.et_pwd, "135790");
        click(pwd, R.id.bt_next);
        // "135790" is six digits, so it passes `setWithdrawPwd`'s six-digit rule. The server saves
        // it and drops the validate token.
        waitForToast("设置成功");
        assertTrue(pwd.isFinishing());
        synchronized (state) {
            assertEquals("135790", state.agents.get(1).withdrawPwd);
        }

        // The same check once more: the server refuses the used token, and its message shows.
        WithdrawPwdActivity again = open(WithdrawPwdActivity.class, toPwd);
        type(again, R.id.et_pwd, "246801");
        // The first entry is the new password and the second is its matching confirmation, so the
        // request reaches the server.
        type(again, R.id.et_pwd, "246801");
        click(again, R.id.bt_next);
        waitForToast("验证已失效，请重新验证登录密码");
        assertTrue(!again.isFinishing());
    }

    @Test
    public void bindsAndUnbindsWeChatThroughSignIn() throws Exception {
        login("13800000001");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.rl_bind);
        final NewBindWxActivity wx = open(NewBindWxActivity.class, next(setting));
        // The unbound status shows once `getwechatbind` has answered with code 1 and no data.
        waitFor("unbound shown", () -> shown(wx, R.id.tv_status_weixin));

        click(wx, R.id.tv_status_weixin);
        // The test expects this one click to bind, with no further screen driven.
        waitForToast("微信绑定成功");
        waitFor("bound shown", () -> shown(wx, R.id.tv_unbind_weixin));
        // The stored name "微信用户" has four characters; the row keeps the first and last and shows
        // two asterisks between them.
        assertEquals("微**户", text(wx, R.id.tv_account_weixin));
        assertEquals("微信用户", binding(1, 0).account);

        click(wx, R.id.tv_unbind_weixin);
        // The confirm dialog names the same masked account before anything is deleted.
        assertTrue(viewInLatestDialog("微信号:微**户") != null);
        viewInLatestDialog("解除绑定").performClick();
        waitForToast("删除微信绑定成功");
        assertTrue(shown(wx, R.id.tv_status_weixin));
        // After the unbind the row goes back to its unbound state and the account text is emptied.
        assertEquals("", text(wx, R.id.tv_account_weixin));
        assertNull(binding(1, 0));
    }

    @Test
    public void bindListBindsEachKindAndUnbindsAfterConfirm() throws Exception {
        login("13800000001");
        final BindActivity list = open(BindActivity.class);
        // Agent 1 starts with an Alipay account and no WeChat or card binding, so the test waits
        // for the Alipay row to fill.
        waitFor("list", () -> "13800000001@163.com".equals(text(list, R.id.tv_account_alipay)));
        assertTrue(shown(list, R.id.tv_status_weixin) && shown(list, R.id.tv_status_card));

        // WeChat: empty form stopped, then bound; the list reloads.
        click(list, R.id.rl_weixin);
        Intent toWx = next(list);
        final WeixinBindActivity wx = open(WeixinBindActivity.class, toWx);
        click(wx, R.id.bt_next);
        waitForToast("请输入微信帐号");
        type(wx, R.id.et_account, "wx_agent1");
        click(wx, R.id.bt_next);
        waitForToast("绑定成功");
        returnResult(list, toWx, wx);
        // The list reloads only after the bind screen's result comes back, so the test polls for
        // the new account.
        waitFor("wechat row", () -> "wx_agent1".equals(text(list, R.id.tv_account_weixin)));
        assertTrue(shown(list, R.id.tv_unbind_weixin));

        // Alipay: a bound row opens nothing; unbinding asks first, then clears the row.
        click(list, R.id.rl_alipay);
        // Clicking a row that is already bound starts no screen, so `next` gives null.
        assertNull(next(list));
        click(list, R.id.tv_unbind_alipay);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row changes only after the unbind request answers, hence the wait.
        waitFor("alipay cleared", () -> shown(list, R.id.tv_status_alipay));
        assertEquals("", text(list, R.id.tv_account_alipay));
        assertNull(binding(1, 1));
        click(list, R.id.rl_alipay);
        Intent toAli = next(list);
        AlipayBindActivity ali = open(AlipayBindActivity.class, toAli);
        click(ali, R.id.bt_next);
        waitForToast("请输入支付宝帐号");
        type(ali, R.id.et_account, "agent1@alipay.test");
        click(ali, R.id.bt_next);
        waitForToast("绑定成功");
        returnResult(list, toAli, ali);
        waitFor("alipay row", () -> "agent1@alipay.test".equals(text(list, R.id.tv_account_alipay)));

        // Card: each empty field is named in the screen's order until all five are filled.
        click(list, R.id.rl_card);
        Intent toCard = next(list);
        CardBindActivity card = open(CardBindActivity.class, toCard);
        // The five fields, the values typed into them and the expected toasts are parallel arrays
        // indexed by `i`.
        int[] fields = {R.id.et_branch, R.id.et_card, R.id.et_user, R.id.et_address, R.id.et_bank};
        String[] values = {"长安支行", "6222021234567890", "张三", "石家庄", "工商银行"};
        // This order is the screen's. `addBind` checks owner, bank, card number, area, then
        // branch, so these toasts must come from the screen before any request is sent.
        String[] messages = {"请输入开户支行", "请输入银行卡号", "请输入持卡人", "请输入开户所在地", "请输入所属银行"};
        for (int i = 0; i < fields.length; i++) {
            // Clears earlier toasts so each round waits for its own message and not for the
            // previous one.
            ShadowToast.reset();
            click(card, R.id.bt_next);
            waitForToast(messages[i]);
            type(card, fields[i], values[i]);
        }
        click(card, R.id.bt_next);
        waitForToast("绑定成功");
        returnResult(list, toCard, card);
        // "6222021234567890" shows as its first four and last four digits with four asterisks
        // between: "6222****7890".
        waitFor("card row", () -> "6222****7890".equals(text(list, R.id.tv_account_card)));
        State.Binding b = binding(1, 2);
        // `addBind` stores the trimmed owner as the account and copies it into `cardOwner`.
        assertEquals("张三", b.cardOwner);
        assertEquals("工商银行", b.bankName);
        assertEquals("长安支行", b.bankBranch);
    }
}
