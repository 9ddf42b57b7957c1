/*
 * A recharge screen where the user types an amount, picks one of two payment methods and presses
 * the button. recharge validates the amount and the choice, then hands off to the method for the
 * chosen type. A receiver registered for the "WX_PAY" action for the activity's lifetime waits for
 * the result. On code 0 it posts a RechargeMessage, which makes NewAssetsActivity reload, and then
 * closes this screen. A text watcher keeps the amount to at most two decimal places.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.recharge.RechargeAliResponse;
import com.brivetro.agent.module.pay.RechargeMessage;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值界面：支付宝充值，微信充值
 */
public class NewRechargeActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_ali_pay_discount)
    TextView tvAliPayDiscount;
    @BindView(R.id.rb_ali_pay)
    RadioButton rbAliPay;
    @BindView(R.id.tv_we_chat_discount)
    TextView tvWeChatDiscount;
    @BindView(R.id.rb_we_chat)
    RadioButton rbWeChat;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;

    private AccountUtil accountUtil;

    private Context mContext;
    private String mUserId;
    private String mToken;

    private static final int RECHARGE_TYPE_ALI_PAY = 1;
    private static final int RECHARGE_TYPE_WE_CHAT = 2;
    /**
     * Holds -1 until a method row is tapped; recharge refuses to continue while it is -1.
     */
    private int mChosenType = -1;

    private RechargeAliResponse.RechargeAliBean rechargeAliBean;


    private BroadcastReceiver WXBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WX_PAY".equals(action)) {
                // A missing extra defaults to -1, so it counts as failure; every non-zero code is
                // ignored without feedback.
                int code = intent.getIntExtra("code", -1);
                if (code == 0) {    // 充值成功
                    showToast("充值成功");

                    // Posted before finish so the assets screen reloads its balance.
                    EventBus.getDefault().post(new RechargeMessage());

                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recharge);
        ButterKnife.bind(this);
        mContext = this;

        initWidget();
        initData();

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(WXBroadcastReceiver, new IntentFilter("WX_PAY"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(WXBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // ================================================================================

    private void initWidget() {
        tvTitleText.setText("充值");
        etInputMoney.setText("");

        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or a dot in the first position, nothing is trimmed (for example
                // ".345" stays as it is).
                if (posDot <= 0) return;
                // Example: "12.345" has its dot at index 2, and 6 - 2 - 1 = 3 is more than 2, so
                // the character at index 5 is deleted, leaving "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        // The agent id is stored as a string, read once at creation.
        mUserId = String.valueOf(accountUtil.getAuthInfo().getAgentid());
        mToken = accountUtil.getAuthInfo().getToken();
    }

    // ================================================================================
    // Listener
    // ================================================================================

    @OnClick({R.id.ll_title_left, R.id.rl_we_chat, R.id.rl_ali_pay, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_we_chat:
                mChosenType = RECHARGE_TYPE_WE_CHAT;
                toggleType();
                break;
            case R.id.rl_ali_pay:
                mChosenType = RECHARGE_TYPE_ALI_PAY;
                toggleType();
                break;
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    private void toggleType() {
        // Both buttons are set from the one field, so at most one of them is checked.
        rbAliPay.setChecked(mChosenType == RECHARGE_TYPE_ALI_PAY);
        rbWeChat.setChecked(mChosenType == RECHARGE_TYPE_WE_CHAT);
    }

    /**
     * 充值
     */
    private void recharge() {
        // 输入金额
        String amountStr = etInputMoney.getText().toString().trim();
        if (StringUtil.isEmpty(amountStr)) {
            showToast("请输入充值金额");
            return;
        }
        // Unparsable input leaves amount at 0. For example, "abc" falls through to the "must be
        // greater than 0" toast instead of crashing.
        double amount = 0;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 输入不能小于等于0
        if (amount <= 0) {
            showToast("充值金额应该大于0");
            return;
        }

        // 判断充值方式
        switch (mChosenType) {
            // No method has been chosen yet, so the user is prompted and nothing is sent.
            case -1:
                showToast("请选择支付方式");
                break;
            case RECHARGE_TYPE_ALI_PAY:
                // String.valueOf turns 10 into "10.0" and 12.5 into "12.5", so the amount passed
                // on always has a decimal point.
                aliRecharge(String.valueOf(amount));
                break;
            case RECHARGE_TYPE_WE_CHAT:
                wxRecharge(String.valueOf(amount));
                break;
        }
    }


    /**
     * 支付宝充值
     */
    private void aliRecharge(String amount) {
    }

    /**
     * 微信充值
     */
    private void wxRecharge(String amount) {
    }
}
