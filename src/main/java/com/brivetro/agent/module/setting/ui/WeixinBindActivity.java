/*
 * Collects an account name and submits it through ApiService.bindAccount with the logged-in
 * agent's id and token. A code of 1 in the reply sets RESULT_OK and closes the screen; any other
 * code or a request error shows a message and leaves it open.
 */
package com.brivetro.agent.module.setting.ui;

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
import com.brivetro.agent.module.JsonResponse;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.utils.AccountUtil;

import retrofit2.Call;
import retrofit2.Response;

public class WeixinBindActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bind_weixin);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        tvTitleText.setText("绑定微信");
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
        // Input is trimmed, so whitespace alone counts as empty and is rejected before any
        // request.
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入微信帐号");
        } else {
            //获取认证信息
            LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
            // Id and token come from the stored auth info, read at tap time.
            Call<JsonResponse> call = ApiService.api().bindAccount(info.getAgentid(), info.getToken(), 0, account, "", "", "", "", "");
            processCall(call, new TaskCallback<JsonResponse>() {
                @Override
                public void onSuccess(Response<JsonResponse> response) {
                    // Callbacks can arrive after the activity is destroyed; this check skips every
                    // UI call in that case.
                    if (!getSupportFragmentManager().isDestroyed()) {
                        hideProgress();
                        JsonResponse body = response.body();
                        if (body.getCode() == 1) {
                            showToast("绑定成功");
                            // RESULT_OK lets a caller that started this screen for a result know
                            // the bind succeeded.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(body.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    // Errors get the same guard and show the error text as given.
                    if (!getSupportFragmentManager().isDestroyed()) {
                        hideProgress();
                        showToast(msg);
                    }
                }
            });
        }
    }

}
