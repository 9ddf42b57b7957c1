/*
 * Collects five bank-card fields from the form, checks that none is empty, and sends them with the
 * stored agent id and token to the account-binding endpoint. onCreate inflates the layout and
 * binds the views before setupView touches the title. The next button leads to onNext, which trims
 * the inputs, runs check, and then hands the Retrofit call to the base activity's processCall. On
 * response code 1 the activity finishes with RESULT_OK so the caller can react. Any other code, or
 * an error, shows the server or error message and keeps the form open.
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

/**
 * 绑定银行卡
 */
public class CardBindActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_bank)
    EditText etBank;
    /**
     * Its text is sent as the openBankLoc argument, while etBranch below supplies openBank.
     */
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_branch)
    EditText etBranch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bind_card);

        // Binding has to follow setContentView so the ids resolve in the inflated layout;
        // setupView depends on tvTitleText being set here.
        ButterKnife.bind(this);

        setupView();
    }

    private void setupView() {
        tvTitleText.setText("绑定银行卡");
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
     * Every input is trimmed, so a field holding only spaces counts as empty in check and never
     * reaches the server.
     */
    private void onNext() {
        String code = etCard.getText().toString().trim();
        String name = etUser.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        String openBankLoc = etAddress.getText().toString().trim();
        String openBank = etBranch.getText().toString().trim();

        if (!check(code, name, bank, openBankLoc, openBank)) return;

        LoginResponse.LoginBean authInfo = new AccountUtil(this).getAuthInfo();
        final Call<JsonResponse> call = ApiService.api().bindAccount(authInfo.getAgentid(),
                authInfo.getToken(), 2, "", name, bank, code, openBankLoc, openBank);

        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(Response<JsonResponse> response) {
                // A callback can arrive after the activity is gone; a destroyed fragment manager
                // means the result is dropped, so no toast or finish runs on a dead screen.
                if (getSupportFragmentManager().isDestroyed()) return;
                hideProgress();

                JsonResponse body = response.body();
                // Code 1 is the only value treated as success; the server's message is shown for
                // anything else.
                if (body.getCode() == 1) {
                    showToast("绑定成功");
                    setResult(RESULT_OK);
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

    /**
     * Fields are tested in the order branch, card number, holder, location, bank, and the first
     * empty one wins; with every field blank, for example, only the branch prompt appears.
     */
    private boolean check(String code, String name, String bank, String openBankLoc, String openBank) {
        if (TextUtils.isEmpty(openBank)) {
            showToast("请输入开户支行");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入银行卡号");
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("请输入持卡人");
            return false;
        }

        if (TextUtils.isEmpty(openBankLoc)) {
            showToast("请输入开户所在地");
            return false;
        }

        if (TextUtils.isEmpty(bank)) {
            showToast("请输入所属银行");
            return false;
        }

        return true;
    }
}
