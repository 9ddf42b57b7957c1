/*
 * Covers login with one or two channels, password reset and change, sign-out and the custom server
 * address, all through the screens. signIn types phone and password, taps login, waits for the
 * success toast and returns the screen login opened. Account state is read through one AccountUtil
 * and compared with the server state's tokens and codes. Phone 13800000001 has two channels and
 * goes to ChannelSelectActivity, while 13800000002 goes straight to main on channel 1.
 */
package com.brivetro.agent.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.WrhApplication;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.ui.ChangePwdActivity;
import com.brivetro.agent.module.auth.ui.LoginActivity;
import com.brivetro.agent.module.auth.ui.ResetPwd1Activity;
import com.brivetro.agent.module.auth.ui.ResetPwd2Activity;
import com.brivetro.agent.module.common.ui.CustomServerSettingActivity;
import com.brivetro.agent.module.index.ui.ChannelSelectActivity;
import com.brivetro.agent.module.index.ui.MainActivity;
import com.brivetro.agent.module.setting.ui.SettingActivity;
import com.brivetro.agent.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTest {

    /**
     * One instance built on the application reads the stored account across all steps.
     */
    private final AccountUtil account = new AccountUtil(RuntimeEnvironment.getApplication());

    @Test
    public void loginWithBothChannelsAsksTheChannelThenOpensMain() throws Exception {
        Intent intent = signIn(open(LoginActivity.class), "13800000001", "123456");
        assertEquals(ChannelSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(account.isLogin());
        assertEquals(1, account.getAuthInfo().getAgentid());
        // Login also saves the phone as "alias" in the jpush.xml preferences.
        assertEquals("13800000001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush.xml", Context.MODE_PRIVATE).getString("alias", null));

        Activity select = open(ChannelSelectActivity.class, intent);
        // btn_ads sends CHANNEL_ADS to main as an extra and stores it as the selected channel.
        click(select, R.id.btn_ads);
        Intent main = next(select);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ChannelSelectActivity.CHANNEL_ADS, main.getIntExtra(ChannelSelectActivity.CHANNEL_SELECT, 0));
        assertEquals(ChannelSelectActivity.CHANNEL_ADS, account.getSelectedChannel());
    }

    @Test
    public void loginChecksThePhoneShowsTheServerRefusalAndOpensMainForOneChannel() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The password first: the button waits for the phone, and typing it enables the button.
        type(login, R.id.et_input_pwd, "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // Ten digits, one short, so the phone check refuses without a request.
        type(login, R.id.et_input_phone, "1380000000");
        click(login, R.id.btn_login);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // After 300 ms and an idle the toast is unchanged and no token exists, so no request went
        // out later.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(state.tokens.isEmpty());

        type(login, R.id.et_input_phone, "13800000002");
        // 1234567 is wrong, so the server refusal shows, nothing is stored and no screen opens.
        type(login, R.id.et_input_pwd, "1234567");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        assertFalse(account.isLogin());
        assertNull(next(login));

        Intent main = signIn(login, "13800000002", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With a single channel, main opens directly and channel 1 is stored.
        assertEquals(1, account.getSelectedChannel());
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_fogot_pwd);
        Activity reset1 = open(ResetPwd1Activity.class, next(login));
        type(reset1, R.id.et_input_phone, "13800000003");
        click(reset1, R.id.btn_reset_next);
        Intent toReset2 = next(reset1);
        assertEquals(ResetPwd2Activity.class.getName(), toReset2.getComponent().getClassName());
        // The forgot-password path passes RESET_TYPE_FORGOT to the second step.
        assertEquals(ResetPwd1Activity.RESET_TYPE_FORGOT, toReset2.getIntExtra(ResetPwd1Activity.RESET_TYPE, 0));

        Activity reset2 = open(ResetPwd2Activity.class, toReset2);
        click(reset2, R.id.btn_get_vericode);
        waitForToast("验证码已发送至13800000003");
        // The new password first: 完成 waits for the code, and typing it enables the button.
        type(reset2, R.id.et_input_pwd, "newpass1");
        assertFalse(reset2.findViewById(R.id.btn_reset_done).isEnabled());
        // The code comes from the server's vericodes map for this phone, the one the get-code tap
        // produced.
        type(reset2, R.id.et_input_vericode, state.vericodes.get("13800000003"));
        click(reset2, R.id.btn_reset_done);
        waitForToast("重置密码成功");
        Intent toLogin = next(reset2);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity again = open(LoginActivity.class, toLogin);
        // The login screen opens with the reset phone already filled in.
        assertEquals("13800000003", text(again, R.id.et_input_phone));
        // The old 123456 must now fail; only newpass1 logs in.
        type(again, R.id.et_input_pwd, "123456");
        click(again, R.id.btn_login);
        waitForToast("手机号或密码错误");
        assertEquals(MainActivity.class.getName(),
                signIn(again, "13800000003", "newpass1").getComponent().getClassName());
    }

    @Test
    public void changePasswordSignsOutAndTheNewOneLogsIn() throws Exception {
        login("13800000002");
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.rl_password);
        Activity change = open(ChangePwdActivity.class, next(setting));
        assertFalse(change.findViewById(R.id.btn_change_pwd).isEnabled());
        type(change, R.id.et_input_old_pwd, "123456");
        type(change, R.id.et_input_new_pwd, "abcdef");
        type(change, R.id.et_input_new_pwd_2, "abcdeg");
        click(change, R.id.btn_change_pwd);
        // The two new passwords differ, so the change is refused before any request.
        assertEquals("密码两次输入不同", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_input_new_pwd_2, "abcdef");
        click(change, R.id.btn_change_pwd);
        waitForToast("修改密码成功");
        Intent toLogin = next(change);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // A successful change also ends the stored login.
        assertFalse(account.isLogin());

        LoginActivity login = open(LoginActivity.class, toLogin);
        assertEquals("13800000002", text(login, R.id.et_input_phone));
        assertEquals(MainActivity.class.getName(), signIn(login, "13800000002", "abcdef").getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheAccountButKeepsThePhone() throws Exception {
        login("13800000002");
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.bt_sign_out);
        Intent toLogin = next(setting);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(account.isLogin());
        // Sign-out resets the agent id to 0 but keeps the phone in the login field.
        assertEquals(0, account.getAuthInfo().getAgentid());
        assertEquals("13800000002", text(open(LoginActivity.class, toLogin), R.id.et_input_phone));
    }

    @Test
    public void serverSettingWritesUrlXmlAsApiReadsIt() throws Exception {
        Activity screen = open(CustomServerSettingActivity.class);
        // The views have no ids here and are reached by position under the content's first child:
        // 1 is the url field, 2 the enable box, 3 the save button.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        EditText url = (EditText) root.getChildAt(1);
        CheckBox enable = (CheckBox) root.getChildAt(2);
        assertEquals(ApiService.BASE_URL, url.getText().toString());
        assertTrue(enable.isChecked());

        // The spaces around the address are trimmed before it is saved under "url" in url.xml, and
        // enable is saved as false.
        url.setText(" http://192.0.2.7:8080 ");
        enable.setChecked(false);
        ((Button) root.getChildAt(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences sp = WrhApplication.getInstance().getSharedPreferences("url.xml", Context.MODE_PRIVATE);
        assertEquals("http://192.0.2.7:8080", sp.getString("url", ""));
        assertFalse(sp.getBoolean("enable", true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请退出程序"));
    }

    /** Types phone and password into the login screen, taps login and returns the screen it opens. */
    private Intent signIn(final LoginActivity login, String phone, String pwd) throws Exception {
        type(login, R.id.et_input_phone, phone);
        type(login, R.id.et_input_pwd, pwd);
        click(login, R.id.btn_login);
        // Waiting for the success toast first means next reads the intent this login started.
        waitForToast("登录成功!");
        return next(login);
    }
}
