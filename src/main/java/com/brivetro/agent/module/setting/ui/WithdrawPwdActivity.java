/*
 * Sets the withdraw password by having the user enter a six-character code twice in a
 * PasswordFragment and sending it with a validation token received in the launching intent. The
 * first complete entry is stored, the fragment is cleared and the next button appears; the second
 * entry is compared on tapping next, and only a match sends withdrawPwd. Without the token extra
 * the screen closes before binding any views.
 */
package com.brivetro.agent.module.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.JsonResponse;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.utils.AccountUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置提现密码
 *
 */
public class WithdrawPwdActivity extends BaseActivity {
    /**
     * Filled by SettingActivity with the value CheckPasswordActivity returns.
     */
    public static final String EXTRA_PWD = "extra_pwd";

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.bt_next)
    Button btNext;

    private PasswordFragment passwordFragment;
    /**
     * First entry; null until the listener fires, and onNext does nothing while it is null.
     */
    private String password;

    //验证登录密码令牌
    private String validateToken;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_withdraw);
        validateToken = getIntent().getStringExtra(EXTRA_PWD);
        if (TextUtils.isEmpty(validateToken)) {
            showToast("缺少参数EXTRA_PWD");
            // Views are not bound on this path, so setupView must stay inside the else branch.
            finish();
        } else {
            ButterKnife.bind(this);
            setupView();
        }

    }

    private void setupView() {
        tvTitleText.setText("设置提现密码");

        passwordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentById(R.id.frg_password);
        passwordFragment.setOnPasswordDoneListener(new PasswordFragment.OnPasswordDoneListener() {
            @Override
            public void onPasswordDone(String text) {
                // btNext's visibility doubles as the step flag: once it is visible, a second
                // six-character entry no longer replaces password and only waits for the next tap.
                if (btNext.getVisibility() != View.VISIBLE) {
                    password = text;
                    btNext.setVisibility(View.VISIBLE);
                    // Clearing empties the fragment's boxes so the same fields take the
                    // confirmation entry.
                    passwordFragment.clear();
                    tvInfo.setText("请再次输入");
                }
            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.bt_next:
                onNext();
                break;
        }
    }

    private void onNext() {
        if (password != null) {
            String pwd = passwordFragment.getPassword();
            // Example: a first entry of 123456 and a confirmation of 123465 fails here; a
            // confirmation still being typed, such as 1234, fails too because getPassword returns
            // partial text.
            if (!pwd.equals(password)) {
                showToast("两次输入的密码不一致");
            } else {
                //修改密码请求
                LoginResponse.LoginBean agentInfo = new AccountUtil(this).getAuthInfo();
                int agentId = agentInfo.getAgentid();
                String token = agentInfo.getToken();
                showProgress();
                // The first entry is sent together with validateToken, alongside the stored agent
                // id and token.
                Call<JsonResponse> call = ApiService.api().withdrawPwd(agentId, token, password, validateToken);
                processCall(call, new TaskCallback<JsonResponse>() {
                    @Override
                    public void onSuccess(Response<JsonResponse> response) {
                        if (!getSupportFragmentManager().isDestroyed()) {
                            hideProgress();
                            JsonResponse body = response.body();
                            // Only code 1 closes the screen. Any other code leaves it open with the
                            // server's message.
                            if (body.getCode() == 1) {
                                showToast("设置成功");
                                finish();
                            } else {
                                showToast(body.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are shown only while the activity is alive, matching the success
                        // path.
                        if (!getSupportFragmentManager().isDestroyed()) {
                            hideProgress();
                            showToast(msg);
                        }
                    }
                });
            }
        }
    }

}
