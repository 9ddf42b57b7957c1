/*
 * Verifies the withdrawal password with the server and hands a validation token back to the
 * calling activity. The next button runs check, which rejects empty input and lengths outside 6 to
 * 16 before any request is made. It then sends the agent id as a string, the token and the
 * password through processCall. On response code 1 the token from the response data goes into the
 * result Intent under DATA_PWD, and the activity finishes with RESULT_OK for the caller to read.
 */
package com.brivetro.agent.module.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.setting.bean.CheckPwdResponse;
import com.brivetro.agent.utils.AccountUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现密码校验
 */
public class CheckPasswordActivity extends BaseActivity {

    /**
     * Extra key for the validation token returned by checkPwd, read by whoever started this screen
     * for a result.
     */
    public static final String DATA_PWD = "data_pwd";

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_check_pwd);

        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        tvTitleText.setText("提现密码");
    }

    @OnClick({R.id.ll_title_left, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.bt_next:
                check();
                break;
        }
    }

    private void check() {
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入登录密码");
            return;
        }

        // Length is measured after trim, so "12345" (5 characters) or a 17-character entry gets
        // the generic wrong-password toast without contacting the server.
        if (pwd.length() < 6 || pwd.length() > 16) {
            showToast("密码错误");
            return;
        }

        LoginResponse.LoginBean authInfo = new AccountUtil(this).getAuthInfo();
        final Call<CheckPwdResponse> call = ApiService.api().checkPwd(String.valueOf(authInfo.getAgentid()),
                authInfo.getToken(), pwd);
        showProgress();
        processCall(call, new TaskCallback<CheckPwdResponse>() {
            @Override
            public void onSuccess(Response<CheckPwdResponse> response) {
                hideProgress();

                CheckPwdResponse checkPwdResponse = response.body();
                // A missing body is reported as a failed check instead of being dereferenced.
                if (checkPwdResponse == null) {
                    showToast("校验密码失败");
                    return;
                }

                if (checkPwdResponse.getCode() != 1) {
                    showToast(checkPwdResponse.getMessage());
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(DATA_PWD, checkPwdResponse.getData().getValidateToken());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                // The error text from processCall is not shown; the user always sees the same
                // fixed failure message.
                showToast("校验密码失败");
            }
        });
    }
}
