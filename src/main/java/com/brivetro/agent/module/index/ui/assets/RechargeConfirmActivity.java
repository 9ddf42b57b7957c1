/*
 * Recharge screen: the user picks WeChat or Alipay, whose icons behave as a single-choice group,
 * and enters an amount limited to two decimals. The recharge button validates the amount and then
 * only shows a toast that payment is not enabled. Separately, a receiver registered for the
 * "WX_PAY" action in onCreate and removed in onDestroy treats code 0 as a finished payment: it
 * shows success, posts a RechargeMessage on EventBus and closes the screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.index.bean.recharge.RechargeAliResponse;
import com.brivetro.agent.module.pay.RechargeMessage;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    private LoginResponse.LoginBean authInfo;
    /**
     * Payment type code: 2 for WeChat and 1 for Alipay, set together with the icon index passed to
     * chooseType.
     */
    private int type = 0;

    /**
     * Holds the WeChat icon at index 0 and the Alipay icon at index 1, matching chooseType's
     * payType.
     */
    private List<ImageView> typeImages;

    private String token;
    private int agentId;

    private RechargeAliResponse.RechargeAliBean rechargeAliBean;

    private BroadcastReceiver WXBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only code 0 counts as success; a missing extra gives -1 and, like any other code, is
            // ignored.
            if ("WX_PAY".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", -1);
                if (code == 0) {
                    showToast("充值成功");
                    EventBus.getDefault().post(new RechargeMessage());
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_confirm);
        ButterKnife.bind(this);

        authInfo = new AccountUtil(this).getAuthInfo();
        agentId = authInfo.getAgentid();
        token = authInfo.getToken();
        initWidget();
        initData();
        // initData sets type to 1, but this line overrides it, so WeChat is the starting choice
        // and its icon is selected.
        type = 2;
        chooseType(0);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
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

    private void initWidget() {
        llTitleLeft.setVisibility(View.VISIBLE);
        tvTitleText.setText("充值");

        etAmount.setText("");

        typeImages = new ArrayList<>();
        typeImages.add(ivWx);
        typeImages.add(ivAli);
        // Every icon starts unselected; chooseType then marks exactly one.
        for (ImageView typeImage : typeImages) {
            typeImage.setSelected(false);
        }

        etAmount.setText("");
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep at most two digits after the decimal point
                String temp = s.toString();
                // Same rule as on the withdrawal screen: the watcher fires again after each change
                // and removes one character past two decimals per pass, while text with no dot or
                // a leading dot is skipped.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void initData() {
        type = 1;
    }

    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.ll_title_left, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                type = 2;
                chooseType(0);
                break;
            case R.id.ll_ali:
                type = 1;
                chooseType(1);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    /*
            充值申请
     */
    private void recharge() {

        String amountStr = etAmount.getText().toString().trim();
        // Empty input stops here with a prompt.
        if (StringUtil.isEmpty(amountStr)) {
            showToast("请输入充值金额");
            return;
        }
        // A parse failure leaves the amount at 0, which the check below rejects along with any
        // negative value.
        double amount = 0;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount <= 0) {
            showToast("充值金额应该大于0");
            return;
        }
        showToast("还没有开通支付功能");
    }

    private void aliRecharge(String amount) {
    }

    private void wxRecharge(String amount) {
    }

    /**
     * 选择支付类型
     *
     * @param payType 0微信 1支付宝
     */
    private void chooseType(int payType) {
        // Clears every icon and then selects the one at payType, so exactly one is selected; a
        // payType outside 0..1 throws IndexOutOfBoundsException.
        for (ImageView imageView : typeImages) {
            imageView.setSelected(false);
        }
        typeImages.get(payType).setSelected(true);
    }
}
