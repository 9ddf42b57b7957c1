/*
 * Lets the user bind an Alipay account. The screen sends the typed account, together with the
 * stored agent id and token, to the bind endpoint. On a reply code of 1 it finishes with RESULT_OK
 * so the caller can reload its binding list. Tapping back in the title bar finishes without
 * setting a result.
 */
package com.brivetro.agent.module.setting.ui;

import android.app.Activity;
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

public class AlipayBindActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bind_alipay);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        tvTitleText.setText("绑定支付宝");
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

    /**
     * The input is trimmed before the check, so a whitespace-only entry counts as empty and no
     * request is sent.
     */
    private void onNext() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入支付宝帐号");
            return;
        }


        LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
        // Binding type 1 is the value BindActivity shows as Alipay; the remaining fields are sent
        // as empty strings.
        Call<JsonResponse> call = ApiService.api().bindAccount(info.getAgentid(),info.getToken(),1,account,"","","","","");
        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(Response<JsonResponse> response) {
                // The reply can arrive after the screen is gone; this check skips toasts and
                // finish on a destroyed activity.
                if (getSupportFragmentManager().isDestroyed()) return;
                hideProgress();
                JsonResponse body = response.body();
                // Any code other than 1 keeps the screen open and shows the server's message.
                if (body.getCode() == 1) {
                    showToast("绑定成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(body.getMessage());
                }
            }
            @Override
            public void onError(String msg) {
                if (getSupportFragmentManager().isDestroyed()) return;
                hideProgress();
                showToast(msg);
            }
        });
    }
}
