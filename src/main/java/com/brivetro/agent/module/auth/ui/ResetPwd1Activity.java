/*
 * First of two password-reset screens: it collects a phone number and enables the next button
 * while the trimmed text is non-empty. On click it validates the number and starts
 * ResetPwd2Activity, passing the phone and the reset type taken from the incoming intent. The
 * three init calls run after ButterKnife.bind, because each of them touches bound views. The
 * title-bar left button closes the screen with RESULT_CANCELED.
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

import com.brivetro.agent.R;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.MyEditText;

public class ResetPwd1Activity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    @BindView(R.id.et_input_phone)
    MyEditText etInputPhone;


    private String phone;

    @BindView(R.id.btn_reset_next)
    Button btnResetNext;

    /**
     * This class does not interpret the value; it is read in initData and only forwarded to step
     * two.
     */
    private int resetType; // 来自哪里的类型，忘记密码来的或者重置密码

    public static final String RESET_TYPE = "reset_type"; // 重置密码的intent key

    public static final int RESET_TYPE_FORGOT = 1001; //来自忘记密码

    public static final int RESET_TYPE_RESET = 1002;// 来自重置密码


    /**
     * Request code passed to startActivityForResult when step two is launched.
     */
    public static final int RESET_PWD1 = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_reset_pwd1);
        // Binding must happen before the init calls, or the @BindView fields are still null when
        // they are used.
        ButterKnife.bind(this);

        initWidget();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initWidget() {
        llTitleLeft.setVisibility(View.VISIBLE);
        llTitleRight.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // If the extra is missing the value is 0, which matches neither RESET_TYPE_FORGOT nor
        // RESET_TYPE_RESET, and it is still forwarded as is.
        resetType = getIntent().getIntExtra(RESET_TYPE, 0);
    }

    private void initView() {
        tvTitleText.setText("重置密码(1/2)");

        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input made only of spaces keeps the button disabled.
                // Only emptiness is checked here; the number format is checked on click.
                phone = etInputPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phone) == false) {
                    btnResetNext.setEnabled(true);
                } else {
                    btnResetNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_reset_next, R.id.ll_title_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_next:
                // An enabled button is not enough: the number must also pass checkMobileNumber,
                // and otherwise the toast is shown and the screen stays open.
                if (getUserInput(true))
                    toResetPwd2();
                break;
            case R.id.ll_title_left:

                setResult(RESULT_CANCELED);
                this.finish();
                break;

            default:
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
        phone = etInputPhone.getText().toString().trim();
        // isEmpty is tested first, so empty input short-circuits before checkMobileNumber runs.
        if (StringUtil.isEmpty(phone) || StringUtil.checkMobileNumber(phone) == false) {
            if (ifToast)
                showToast("请填写正确的手机号码");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 跳转到填写验证码页面
     */
    private void toResetPwd2() {
        Intent intent = new Intent(this, ResetPwd2Activity.class);
        // The key "phone" must match the getStringExtra("phone") call in ResetPwd2Activity.
        intent.putExtra("phone", phone);
        intent.putExtra(RESET_TYPE, resetType);
        startActivityForResult(intent, RESET_PWD1);
    }
}
