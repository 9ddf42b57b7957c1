/*
 * Withdrawal screen: on creation it loads the agent id and token, then asks the server whether a
 * withdrawal password exists and whether a WeChat account is bound, and keeps both answers in
 * flags. The withdraw button checks those flags in order (password first, then binding), validates
 * the amount, and opens a bottom sheet where entering the password sends the withdrawal request.
 * Login, binding and password-setup screens are started for a result, and onActivityResult re-runs
 * the matching server query so the flags reflect any change made there. A successful request posts
 * a RechargeMessage on EventBus, opens the result screen and closes this one.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.brivetro.agent.module.auth.ui.LoginActivity;
import com.brivetro.agent.module.index.bean.IshavapwdResponse;
import com.brivetro.agent.module.index.ui.WithdrawResultActivity;
import com.brivetro.agent.module.pay.RechargeMessage;
import com.brivetro.agent.module.setting.bean.WeChatBindInfoResponse;
import com.brivetro.agent.module.setting.ui.NewBindWxActivity;
import com.brivetro.agent.module.setting.ui.PasswordFragment;
import com.brivetro.agent.module.setting.ui.SettingActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Package:com.brivetro.agent.module.index.ui.assets
 * Description: 提现
 */

public class NewWithdrawActivity extends BaseActivity {

    /**
     * Request codes for the screens started for a result; onActivityResult switches on them to
     * decide which query to repeat.
     */
    private static final int TO_LOGIN = 10000;
    private static final int TO_BIND = 10001;

    private static final int RESULT_SETTING_PWD = 10003;

    /**
     * Credentials sent with every request here; loaded in initData and reloaded from AccountUtil
     * after a successful login.
     */
    private int mAgentId;
    private String mToken;

    /**
     * Set only from the bind-info response; until that arrives, the withdraw button shows the bind
     * prompt instead of the password sheet.
     */
    private boolean isBoundWeChat = false;
    /**
     * Id of the bound WeChat record, taken from the bind-info data and passed as a string as the
     * last argument of the withdrawal request.
     */
    private int mBindId;

    /**
     * The bottom-sheet dialog, its inflated content and the password fragment are created on first
     * use in showDialog and reused on later clicks.
     */
    private Dialog dialog;
    private View inflate;
    private PasswordFragment passwordFragment;
    private AccountUtil accountUtil;

    private Context mContext;

    /**
     * Reset to false before each query, so the withdraw button sends the user to settings until
     * the server confirms that a password exists.
     */
    private boolean isHavePayPwd = false;

    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_withdraw);
        ButterKnife.bind(this);

        // initData must run before the two queries, because both send mAgentId and mToken.
        initWidget();
        initData();
        isHavePwd();

        // This query shows no progress indicator of its own; its callbacks hide the one that
        // isHavePwd has just shown.
        getWeChatBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initWidget() {
        tvTitleText.setText("提现");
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
                // Keep at most two digits after the decimal point
                String temp = s.toString();
                // Changing s inside afterTextChanged fires the watcher again, so one character
                // past the second decimal is removed per pass until at most two remain; e.g.
                // "12.345" has 6 - 2 - 1 = 3 decimals, so index 5 is deleted, giving "12.34".
                int posDot = temp.indexOf(".");
                // -1 means there is no dot and 0 means a leading dot; in both cases the text is
                // left as typed.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    private void initData() {
        mContext = this;
        accountUtil = new AccountUtil(this);
        mAgentId = accountUtil.getAuthInfo().getAgentid();
        mToken = accountUtil.getAuthInfo().getToken();
    }

    private void isHavePwd() {
        isHavePayPwd = false;
        Call<IshavapwdResponse> call = ApiService.api().ishaveWithdrawPwd(mAgentId, mToken);
        showProgress();
        processCall(call, new TaskCallback<IshavapwdResponse>() {
            @Override
            public void onSuccess(final Response<IshavapwdResponse> response) {
                // Code 1 means the query succeeded; the flag is then written on the UI thread, and
                // only while the fragment manager is not destroyed.
                if (response.body().getCode() == 1) {
                    if (!getSupportFragmentManager().isDestroyed()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                isHavePayPwd = response.body().getData().isIshavapwd();
                            }
                        });
                    }
                } else {
                    if (!getSupportFragmentManager().isDestroyed()) {
                        hideProgress();
                        showToast(response.body().getMessage());
                    }
                }

            }

            @Override
            public void onError(String msg) {
                // A failure leaves isHavePayPwd false, so the withdraw button keeps sending the
                // user to settings.
                if (!getSupportFragmentManager().isDestroyed()) {
                    hideProgress();
                    showToast(msg);
                }
            }
        });

    }

    private void getWeChatBindInfo() {
        isBoundWeChat = false;
        Call<WeChatBindInfoResponse> call = ApiService.api().getWeChatBindInfo(mAgentId, mToken);
        processCall(call, new TaskCallback<WeChatBindInfoResponse>() {
            @Override
            public void onSuccess(Response<WeChatBindInfoResponse> response) {
                hideProgress();
                WeChatBindInfoResponse infoResponse = response.body();
                // A missing body is reported as a lookup failure and does not trigger the bind
                // prompt.
                if (infoResponse == null) {
                    showToast("查询微信绑定信息失败");
                } else if (infoResponse.getCode() == 1) {
                    WeChatBindInfoResponse.DataBean dataBean = infoResponse.getData();
                    // The account counts as bound only when the server returns a non-empty WeChat
                    // name; the name is shown masked and its record id is kept in mBindId.
                    if (dataBean != null && !StringUtil.isEmpty(dataBean.getWechatName())) {
                        isBoundWeChat = true;
                        mBindId = dataBean.getId();
                        tvName.setText(StringUtil.getStarWeChatAccount(dataBean.getWechatName()));
                    } else {
                        isBoundWeChat = false;
                        showBindAlertDialog();
                    }
                } else if (infoResponse.getCode() == 99) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("back", true);
                    startActivityForResult(intent, TO_LOGIN);
                    showToast(infoResponse.getMessage());
                } else if (infoResponse.getCode() == 0 && infoResponse.getData() == null) {
                    isBoundWeChat = false;
                    showBindAlertDialog();
                } else {
                    showToast(infoResponse.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("查询微信绑定信息失败");
            }
        });
    }

    private void showBindAlertDialog() {
        // The bind action is on the negative button ("去绑定"); the positive "取消" button has an empty
        // handler.
        new AlertDialog(this).builder()
                .setTitle("请先绑定微信号")
                .setNegativeButton("去绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toBind();
                    }
                })
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    private void toBind() {
        Intent intent = new Intent(this, NewBindWxActivity.class);
        // Started for a result so that returning, with any result code, queries the binding again.
        startActivityForResult(intent, TO_BIND);
    }

    @OnClick({R.id.ll_title_left, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.btn_withdraw:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Checks run in order: a missing password opens settings for a result, then an unbound
        // account shows the bind prompt; the amount is validated only when both pass.
        if (!isHavePayPwd) {
            showToast("还没有设置提现密码,请先设置");
            Intent intent = new Intent(this, SettingActivity.class);
            startActivityForResult(intent, RESULT_SETTING_PWD);
        } else if (!isBoundWeChat) {
            showBindAlertDialog();
        } else {
            String amountStr = etInputMoney.getText().toString().trim();
            if (amountStr.length() == 0) {
                showToast("请输入提现金额");
            } else {
                // An unparsable string leaves amount at 0, which the range check below rejects.
                double amount = 0;
                try {
                    amount = Double.parseDouble(amountStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only multiples of 100 from 100 upward pass: 300 is accepted, 250 fails with
                // remainder 50, and 50 fails because it is below 100.
                if (amount < 100 || amount % 100 != 0) {
                    showToast("提现金额必须超过100， 且数值为100的倍数");
                } else {
                    if (dialog == null) {
                        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                    }
                    if (inflate == null) {
                        inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_bottom, null);
                    }
                    if (passwordFragment == null) {
                        // The fragment is looked up through the activity's fragment manager and
                        // cached after the first lookup.
                        passwordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentById(R.id
                                .frg_password);
                    }
                    // Cleared and given a new listener on every show, so earlier input is dropped
                    // and the callback carries the amount validated in this click.
                    passwordFragment.clear();
                    final double finalAmount = amount;
                    passwordFragment.setOnPasswordDoneListener(new PasswordFragment.OnPasswordDoneListener() {
                        @Override
                        public void onPasswordDone(String text) {
                            agentWithdraw(finalAmount, text);
                        }
                    });
                    dialog.setContentView(inflate);
                    Window dialogWindow = dialog.getWindow();
                    // Anchors the sheet to the bottom edge at full width and content height, with
                    // no offset.
                    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.x = 0;
                    lp.y = 0;
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                }
            }

        }

    }

    /**
     * 提现申请
     *
     * @param money       提现金额
     * @param withDrawPwd 提现密码
     */
    private void agentWithdraw(double money, String withDrawPwd) {
        // An empty password stops here with a toast, and no request is sent.
        if (StringUtil.isEmpty(withDrawPwd)) {
            showToast("提现密码填写有误");
            return;
        }
        Call<JsonResponse> call = ApiService.api().newAgentWithdraw(mAgentId, mToken, withDrawPwd, money, String.valueOf(mBindId));
        showProgress();
        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(final Response<JsonResponse> response) {
                // The result is handled on the UI thread and dropped if the fragment manager is
                // already destroyed, since withdrawResult starts an activity and finishes this
                // one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!getSupportFragmentManager().isDestroyed()) {
                            hideProgress();
                            withdrawResult(response.body().getCode(), response.body().getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                if (!getSupportFragmentManager().isDestroyed()) {
                    hideProgress();
                    showToast(msg);
                }
            }
        });

    }

    /**
     * 提现申请结果回调
     *
     * @param code 1成功, 其它失败
     * @param msg  返回信息
     */
    private void withdrawResult(int code, String msg) {
        // Code 1 means the request was accepted; any other code shows the server's message and
        // leaves the screen open for another attempt.
        if (code == 1) {
            showToast("提现申请已提交，请耐心等待");
            // Notifies EventBus subscribers registered for RechargeMessage before this screen
            // closes.
            EventBus.getDefault().post(new RechargeMessage());

            Intent intent = new Intent(this, WithdrawResultActivity.class);
            startActivity(intent);
            finish();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_LOGIN:
                // Only a successful login reloads the credentials and repeats both queries; a
                // cancelled login changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    accountUtil = new AccountUtil(this);
                    mAgentId = accountUtil.getAuthInfo().getAgentid();
                    mToken = accountUtil.getAuthInfo().getToken();
                    isHavePwd();
                    getWeChatBindInfo();
                }
                break;
            case TO_BIND:
                // Runs whatever result the bind screen returned, so isBoundWeChat matches the
                // server after any attempt.
                getWeChatBindInfo();
                break;
            case RESULT_SETTING_PWD:
                // Refreshes isHavePayPwd after the user returns from settings.
                isHavePwd();
                break;
        }
    }
}
