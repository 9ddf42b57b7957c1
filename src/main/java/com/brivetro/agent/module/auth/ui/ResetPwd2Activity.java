/*
 * Second password-reset screen: it takes the phone number from the intent, lets the user request a
 * verification code for it, and submits the code and new password to the reset API. One
 * TextWatcher, shared by both fields, keeps the done button enabled only while both are non-empty
 * after trimming. On click, getUserInput re-reads the fields and resetPwd enforces a six-character
 * minimum before the call. Both requests go through processCall, and a response counts as success
 * only when its body is non-null and its code is 1. After a successful reset it finishes the
 * collected activities, signs out, stores the phone as the last mobile and opens LoginActivity.
 */
package com.brivetro.agent.module.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.ResetPwdResponse;
import com.brivetro.agent.module.auth.bean.VericodeResponse;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.utils.VericodeTimer;
import com.brivetro.agent.widgets.MyEditText;
import com.brivetro.common.utils.ActivityCollector;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPwd2Activity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    @BindView(R.id.et_input_vericode)
    MyEditText etInputVericode;
    @BindView(R.id.et_input_pwd)
    MyEditText etInputPwd;
    @BindView(R.id.btn_get_vericode)
    Button btnGetVericode;

    @BindView(R.id.btn_reset_done)
    Button btnResetDone;


    private String vericode;
    private String newpwd;

    /**
     * Filled from the "phone" extra and sent unchanged in both requests; getStringExtra gives null
     * when the extra is absent.
     */
    private String phone;

    private VericodeTimer vericodeTimer;


    /**
     * Created in initData and used only after a successful reset.
     */
    private AccountUtil accountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_reset_pwd2);
        ButterKnife.bind(this);

        initWidget();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initWidget() {
    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
    }

    private void initView() {
        tvTitleText.setText("重置密码(2/2)");
        // A single watcher is attached to both fields, so an edit to either one re-evaluates both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                vericode = etInputVericode.getText().toString().trim();
                newpwd = etInputPwd.getText().toString().trim();
                if (StringUtil.isEmpty(vericode) == false && StringUtil.isEmpty(newpwd) == false) {
                    btnResetDone.setEnabled(true);
                } else {
                    btnResetDone.setEnabled(false);
                }
            }
        };
        etInputPwd.addTextChangedListener(watcher);
        etInputVericode.addTextChangedListener(watcher);


    }

    @OnClick({R.id.ll_title_left, R.id.btn_reset_done, R.id.btn_get_vericode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                this.finish();
                break;
            case R.id.btn_get_vericode:
                // Uses the phone from step one. Nothing here requires a code to have been
                // requested before the done button is pressed.
                getVericode(phone);
                break;
            case R.id.btn_reset_done:
                if (getUserInput(true))
                    resetPwd();
                break;
        }
    }

    /**
     * 根据用户输入，检查参数
     *
     * @param ifToast 是否toast用户，如果true，会toast提示用户
     * @return 输入是否有效
     */
    private boolean getUserInput(boolean ifToast) {
        boolean result = false;
        // The fields are re-read rather than trusting the watcher's copies. The code is checked
        // first, so when both fields are empty only the code toast appears.
        vericode = etInputVericode.getText().toString().trim();
        newpwd = etInputPwd.getText().toString().trim();
        if (StringUtil.isEmpty(vericode)) {
            if (ifToast)
                showToast("请获取并输入验证码");
        } else if (StringUtil.isEmpty(newpwd)) {
            if (ifToast)
                showToast("请输入新密码");
        } else {
            result = true;
        }
        return result;
    }

    private void getVericode(String phone) {
        Call<VericodeResponse> call = ApiService.api().getVericode(phone);
        processCall(call, new TaskCallback<VericodeResponse>() {

            @Override
            public void onSuccess(Response<VericodeResponse> resp) {
                hideProgress();
                VericodeResponse response = resp.body();
                if (response == null) {
                    showToast("获取验证码失败");
                    return;
                }
                if (response.getCode() != 1) {
                    showToast(response.getMessage());
                    return;
                }

                showToast(response.getMessage());
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取验证码失败");
            }
        });

    }


    private void resetPwd() {
        // newpwd is the trimmed value set by getUserInput just before. For example, "  abc12  "
        // trims to "abc12", which is 5 characters, so it is rejected without a request.
        if (newpwd.length() < 6) {
            showToast("请至少输入6位密码");
            return;
        }
        // The progress indicator is shown only after the length check, so the early return never
        // leaves it visible.
        showProgress();
        Call<ResetPwdResponse> call = ApiService.api().resetPwd(phone, vericode, newpwd);
        processCall(call, new TaskCallback<ResetPwdResponse>() {

            @Override
            public void onSuccess(Response<ResetPwdResponse> resp) {
                hideProgress();
                ResetPwdResponse response = resp.body();
                if (response == null) {
                    showToast("重置密码失败");
                    return;
                }
                // A code other than 1 means the server rejected the request, for example a wrong
                // code; its message is shown and nothing else changes.
                if (response.getCode() != 1) {
                    showToast(response.getMessage());
                    return;
                }
                showToast("重置密码成功");

                // This runs only after the success checks. The stored session is signed out and
                // the phone is saved as the last mobile before the login screen starts.
                ActivityCollector.finishAll();
                accountUtil.signOut();
                accountUtil.setLastMobile(phone);
                Intent intent = new Intent(ResetPwd2Activity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("重置密码失败");
            }
        });

    }

}
