/*
 * Settings hub for a logged-in agent: it closes itself when no token is stored, and otherwise
 * routes taps to the bind, password, withdraw-password, channel and sign-out actions. Setting a
 * withdraw password is a two-step chain: CheckPasswordActivity runs for a result, and on success
 * its returned value is forwarded to WithdrawPwdActivity. Sign-out clears the account, finishes
 * every screen through ActivityCollector and opens LoginActivity.
 */
package com.brivetro.agent.module.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.auth.ui.ChangePwdActivity;
import com.brivetro.agent.module.auth.ui.LoginActivity;
import com.brivetro.agent.module.index.ui.ChannelSelectActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.common.utils.ActivityCollector;

import java.util.Set;

/**
 * 设置入口
 *
 */
public class SettingActivity extends BaseActivity {

    /**
     * Request code tying the CheckPasswordActivity result back to onActivityResult.
     */
    private static final int REQUEST_CHECK = 1;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.rl_channel)
    RelativeLayout rlChannel;
    @BindView(R.id.v_channel)
    View vChannel;

    private AccountUtil accountUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_index);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        tvTitleText.setText("设置");
        accountUtil = new AccountUtil(this);
        //进入设置必须已经登录,若没登录则关闭
        LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
        // finish() does not end onCreate, so the method still returns normally; the visibility
        // branches below are skipped when the token is missing.
        if (info.getToken() == null) {
            finish();
        } else if (info.getAgentchannel() == 0) {
            //选择频道,仅未选择状态
            rlChannel.setVisibility(View.VISIBLE);
            vChannel.setVisibility(View.VISIBLE);
        } else {
            // A nonzero agentchannel hides both the channel row and vChannel, so the row is only
            // reachable when the value is 0.
            rlChannel.setVisibility(View.GONE);
            vChannel.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ll_title_left, R.id.rl_bind, R.id.rl_password, R.id.rl_password_withdraw, R.id.rl_channel, R.id.bt_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_bind:
                toBind();
                break;
            case R.id.rl_password:
                toPassword();
                break;
            case R.id.rl_password_withdraw:
                toPasswordWithdraw();
                break;
            case R.id.rl_channel:
                // The value is re-read from accountUtil at tap time rather than taken from the
                // visibility chosen in setupView.
                if (accountUtil.getAuthInfo().getAgentchannel() == 0) {
                    //选择频道,仅未选择状态
                    toChooseChannel();
                } else {
                    showToast("您只代理了一个频道!");
                }
                break;
            case R.id.bt_sign_out:
                signOut();
                break;
        }
    }

    private void signOut() {
        accountUtil = new AccountUtil(this);
        // The phone number is captured before accountUtil.signOut() runs and then stored with
        // setLastMobile.
        String lastMobile = accountUtil.getAuthInfo().getPhoneno();
        accountUtil.signOut();
        accountUtil.setLastMobile(lastMobile);
        //结束所有界面
        ActivityCollector.finishAll();
        //显示登录
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        // Called after the screens are finished, with an empty alias; the callback only logs the
        // result code i.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.i("JPUSH", "sign out:" + i);
            }
        });
    }

    private void toChooseChannel() {
        Intent intent = new Intent(this, ChannelSelectActivity.class);
        startActivity(intent);
    }

    private void toPasswordWithdraw() {
        // Started for a result under REQUEST_CHECK so onActivityResult can continue to
        // WithdrawPwdActivity.
        Intent intent = new Intent(this, CheckPasswordActivity.class);
        startActivityForResult(intent, REQUEST_CHECK);
    }

    private void toPassword() {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        startActivity(intent);
    }

    private void toBind() {
        Intent intent = new Intent(this, NewBindWxActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //验证登录密码后
        if (requestCode == REQUEST_CHECK && resultCode == RESULT_OK) {
            //设置提现密码
            Intent intent = new Intent(this, WithdrawPwdActivity.class);
            // The extra CheckPasswordActivity returns under DATA_PWD becomes WithdrawPwdActivity's
            // EXTRA_PWD, which that screen requires and keeps as its validation token; canceled or
            // other results start nothing.
            intent.putExtra(WithdrawPwdActivity.EXTRA_PWD, data.getStringExtra(CheckPasswordActivity.DATA_PWD));
            startActivity(intent);
        }
    }
}
