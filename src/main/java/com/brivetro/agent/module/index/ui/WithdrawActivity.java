/*
 * Runs the withdrawal screen: it loads the agent's withdrawable balance, the bound WeChat, Alipay
 * and bank-card accounts, and whether a withdrawal password exists, using three requests started
 * together from onCreate. Tapping a method row stores that account's bind id in bindid, and the
 * amount field is held to two decimal places. The confirm button checks the password flag, the
 * amount, the balance and the selection in that order, then shows a bottom-sheet password dialog
 * whose completion sends the withdrawal. Screens opened for binding, password setup or the result
 * report back through onActivityResult, which reloads the matching data or finishes this screen.
 */
package com.brivetro.agent.module.index.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.AgentCenterResponse;
import com.brivetro.agent.module.index.bean.AgentWithdrawResponse;
import com.brivetro.agent.module.index.bean.IshavapwdResponse;
import com.brivetro.agent.module.setting.bean.BindListResponse;
import com.brivetro.agent.module.setting.ui.BindActivity;
import com.brivetro.agent.module.setting.ui.PasswordFragment;
import com.brivetro.agent.module.setting.ui.SettingActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    /**
     * These constants serve as request codes for startActivityForResult, and onActivityResult
     * switches on them, so each one must stay distinct.
     */
    private static final int RESULT_DONE = 10001;
    private static final int RESULT_SETTING_BIND = 10002;
    private static final int RESULT_SETTING_PWD = 10003;

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_balance_show)
    TextView tvBalanceShow;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_withdraw_all)
    TextView btnWithdrawAll;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_wx_account)
    TextView tvWxAccount;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.et_input_withdraw_amount)
    EditText etInputWithdrawAmount;
    @BindView(R.id.btn_withdraw_confirm)
    Button btnWithdrawConfirm;

    /**
     * Values below are read once from AccountUtil in initData and passed unchanged to every API
     * call.
     */
    private AccountUtil accountUtil;
    private int channel;
    private int agentid;
    private String token;
    private int agentlevel;
    /**
     * Holds the selection ticks in the order WeChat, Alipay, bank, so the index matches the type
     * number 0, 1, 2 that chooseType uses with typeImages.get(type).
     */
    private List<ImageView> typeImages;
    /**
     * bindid is the account chosen for this withdrawal; the three fields after it hold the bind id
     * for each method and are only copied into bindid when its row is tapped.
     */
    private String bindid;
    private String bindidWx;
    private String bindidAli;
    private String bindidBank;
    private AgentCenterResponse.AgentCenterBean mAgentCenter;
    private Dialog dialog;
    private View inflate;
    private boolean isWxActive, isAliActive, isBankCardActive, isSelect;
    private int withdrawType = 0;
    /**
     * Stays 0 until the agent-center request succeeds, so before then any positive amount fails
     * the balance check in showDialog.
     */
    private double mWithdrawBalance = 0.00;
    private String money;
    private String withdrawpwd;
    private PasswordFragment passwordFragment;
    /**
     * False while the password check is pending or has failed, which sends a confirm tap to the
     * settings screen instead of the dialog.
     */
    private boolean ishavePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_withdraw);
        // Binding must come before initData, which reads the bound ImageViews and the amount
        // EditText.
        ButterKnife.bind(this);

        initData();
        initView();
        // The three requests run at the same time; each calls showProgress, and each hides it only
        // from its own callback.
        loadData();
        getBindingInfo();
        ishavePwd();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        agentlevel = accountUtil.getAuthInfo().getAgenttype();

        typeImages = new ArrayList<>();
        typeImages.add(ivWx);
        typeImages.add(ivAli);
        typeImages.add(ivBank);

        for (ImageView imageView : typeImages) {
            imageView.setSelected(false);
        }
        etInputWithdrawAmount.setText("");
        //实现小数位数控制
        etInputWithdrawAmount.addTextChangedListener(new TextWatcher() {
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
                // The posDot > 0 test skips a dot in first position. For "12.345", posDot is 2 and
                // 6 - 2 - 1 = 3 digits follow the dot, so the character at index 5 is removed,
                // giving "12.34".
                if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                    // Only one character is removed per pass, but changing the Editable runs this
                    // watcher again, so a pasted "1.23456" is trimmed one digit at a time until
                    // two decimals remain.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * 初始化views
     */
    private void initView() {
        tvTitleText.setText("提现");

    }

    /**
     * 获取代理商信息
     */
    private void loadData() {
        showProgress();
        Call<AgentCenterResponse> call = ApiService.api().agentCenter(agentid, token, channel, agentlevel);
        processCall(call, new TaskCallback<AgentCenterResponse>() {
            @Override
            public void onSuccess(Response<AgentCenterResponse> response) {
                hideProgress();
                AgentCenterResponse agentCenterResponse = response.body();
                if (agentCenterResponse == null) {
                    showToast("获取代理商信息失败");
                } else if (agentCenterResponse.getCode() != 1) {
                    showToast(agentCenterResponse.getMessage());
                } else {
                    mAgentCenter = agentCenterResponse.getData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the view update once the fragment manager is destroyed, so a
                            // late response does not touch a screen that has gone.
                            if (getSupportFragmentManager().isDestroyed()) {
                            } else {
                                setView();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取代理商信息失败");
            }
        });
    }

    /**
     * 获取绑定账户
     */
    private void getBindingInfo() {
        Call<BindListResponse> call = ApiService.api().bindList(agentid + "", token);
        showProgress();

        processCall(call, new TaskCallback<BindListResponse>() {
            @Override
            public void onSuccess(final Response<BindListResponse> response) {
                if (getSupportFragmentManager().isDestroyed()) {

                } else {
                    // Only code 1 refreshes the bindings; any other code leaves the earlier bind
                    // state and shows the server's message.
                    if (response.body().getCode() == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                setBinding(response.body().getData());
                            }
                        });

                    } else {
                        hideProgress();
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (getSupportFragmentManager().isDestroyed()) {
                } else {
                    hideProgress();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 判断是否有提现密码
     */
    private void ishavePwd() {
        // Reset before each request, so a recheck after returning from settings starts from "no
        // password" until the server confirms one.
        ishavePwd = false;
        Call<IshavapwdResponse> call = ApiService.api().ishaveWithdrawPwd(agentid, token);
        showProgress();
        processCall(call, new TaskCallback<IshavapwdResponse>() {
            @Override
            public void onSuccess(final Response<IshavapwdResponse> response) {
                if (response.body().getCode() == 1) {
                    if (getSupportFragmentManager().isDestroyed()) {
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                // The flag is only ever set to true here; a reply saying there is
                                // no password leaves the reset value in place.
                                if (response.body().getData().isIshavapwd()) {
                                    ishavePwd = true;
                                }
                            }
                        });
                    }
                } else {
                    if (getSupportFragmentManager().isDestroyed()) {
                    } else {
                        hideProgress();
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (getSupportFragmentManager().isDestroyed()) {
                } else {
                    hideProgress();
                    showToast(msg);
                }

            }
        });

    }

    /**
     * 解析提现金额,无法解析时按0处理
     */
    private double parseAmount(String text) {
        try {
            // Any text that is not a number, such as "abc", parses to 0.00; the balance check then
            // passes it, and the zero check in showDialog catches it.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0.00;
        }
    }

    private void showDialog() {
        // Checks run in a fixed order: password set, amount filled, amount within balance, at
        // least one method bound, a method selected, amount not zero. For example, with balance
        // 100.00 and input "150", the third check stops it with the over-balance toast.
        if (!ishavePwd) {
            showToast("还没有设置提现密码,请先设置");
            Intent intent = new Intent(WithdrawActivity.this, SettingActivity.class);
            startActivityForResult(intent, RESULT_SETTING_PWD);
        } else {
            //判断金额是否填写
            money = etInputWithdrawAmount.getText().toString();
            if (StringUtil.isEmpty(money)) {
                showToast("请填写提现金额");
            } else if (mWithdrawBalance < parseAmount(money)) {
                showToast("提现金额多于可提现余额!");
            } else if (!isWxActive && !isAliActive && !isBankCardActive) {
                Intent intent = new Intent(WithdrawActivity.this, BindActivity.class);
                startActivityForResult(intent, RESULT_SETTING_BIND);
                showToast("请先设置或绑定提现方式");
            } else {
                KLog.d("bindid >>" + bindid);
                // bindid is empty until a bound row is tapped, and setBinding clears it again
                // after every reload.
                if (StringUtil.isEmpty(bindid)) {
                    showToast("请先选择提现方式");
                } else {
                    try {
                        // Both "0" and "0.00" end here; a value such as "." reaches the catch and
                        // gets the same toast.
                        if (Double.valueOf(money) == 0.00) {
                            showToast("请填写提现金额");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        showToast("请填写提现金额");
                        return;
                    }

                    // The dialog and its layout are made on first use and reused on later taps.
                    if (dialog == null) {
                        dialog = new Dialog(WithdrawActivity.this, R.style.ActionSheetDialogStyle);
                    }
                    if (inflate == null) {
                        inflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_bottom, null);
                    }

                    passwordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentById(R.id.frg_password);
                    // The password view is cleared and the listener replaced on each opening, so
                    // input from an earlier attempt is not kept.
                    passwordFragment.clear();
                    passwordFragment.setOnPasswordDoneListener(new PasswordFragment.OnPasswordDoneListener() {
                        @Override
                        public void onPasswordDone(String text) {
                            // agentWithdraw reads money and bindid from the fields as they were
                            // set during this confirm tap.
                            withdrawpwd = text;
                            agentWithdraw();
                        }
                    });
                    /*将布局设置给Dialog*/
                    dialog.setContentView(inflate);
                    /*获取当前Activity所在的窗体*/
                    Window dialogWindow = dialog.getWindow();
                    /*设置Dialog从窗体底部弹出*/
                    dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    /*获得窗体的属性*/
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;   /*设置对话框的宽度为屏幕宽度*/
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; /*设置对话框的高度为包裹内容*/
                    // Together with BOTTOM | LEFT gravity and full width, the zero offsets pin the
                    // sheet to the bottom edge of the screen.
                    lp.x = 0;
                    lp.y = 0;

                    dialogWindow.setAttributes(lp);


                    dialog.show();
                }
            }
        }

    }

    /**
     * 提现
     */
    private void agentWithdraw() {
        if (StringUtil.isEmpty(withdrawpwd)) {
            showToast("提现密码填写有误");
        } else {
            // The amount is sent as the raw text from the field, already limited to two decimals
            // by the text watcher.
            Call<AgentWithdrawResponse> call = ApiService.api().agentWithdraw(agentid, token, withdrawpwd, money, bindid);
            showProgress();
            processCall(call, new TaskCallback<AgentWithdrawResponse>() {
                @Override
                public void onSuccess(final Response<AgentWithdrawResponse> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getSupportFragmentManager().isDestroyed()) {

                            } else {
                                hideProgress();
                                // Only the response code is used here; the server's message is not
                                // shown on failure.
                                withdrawResult(response.body().getCode());
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    if (getSupportFragmentManager().isDestroyed()) {
                    } else {
                        hideProgress();
                        showToast(msg);
                    }

                }
            });
        }

    }

    /**
     * 返回结果
     */
    private void withdrawResult(int code) {
        if (code == 1) {
            // Dismissing the password sheet before opening the result screen keeps it from showing
            // when the user returns.
            dialog.dismiss();
            showToast("提现成功");
            Intent intent = new Intent(WithdrawActivity.this, WithdrawResultActivity.class);
            startActivityForResult(intent, RESULT_DONE);
        } else {
            showToast("提现失败,请稍后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so returning from any of these screens
        // by the back key has the same effect.
        switch (requestCode) {
            case RESULT_DONE:
                // Returning from the result screen passes RESULT_OK to this screen's caller and
                // closes it, so a second withdrawal needs a new visit.
                setResult(RESULT_OK);
                finish();
                break;

            case RESULT_SETTING_BIND:
                getBindingInfo();
                break;

            case RESULT_SETTING_PWD:
                // No break here, so control falls into default, which just breaks.
                ishavePwd();//重新检查提现密码

            default:

                break;
        }

    }

    /**
     * 设置views数据显示
     */
    private void setView() {
        if (mAgentCenter != null) {
            // The raw balance is kept for the numeric comparison in showDialog, while the label
            // shows the formatted value followed by the yuan unit.
            mWithdrawBalance = mAgentCenter.getCanwithdraw();
            tvBalance.setText(StringUtil.getCashFormat(mAgentCenter.getCanwithdraw()) + "元");
        }
    }

    /**
     * 设置绑定account
     */
    private void setBinding(List<BindListResponse.Data> bindBeans) {
        //默认未选择三种方式
        isAliActive = false;
        // Clearing all flags and ids first means a reload drops the earlier selection; the user
        // has to tap a method again before confirming.
        isWxActive = false;
        isBankCardActive = false;
        bindid = "";
        bindidWx = "";
        bindidAli = "";
        bindidBank = "";
        // If the list has more than one entry of the same type, the later entry's id and label
        // win; an empty list leaves all three methods unbound.
        for (BindListResponse.Data bindBean : bindBeans) {
            if (bindBean.getBindType() == 0) {
                //微信设置
                if (!StringUtil.isEmpty(bindBean.getBindAccount())) {
                    isWxActive = true;
                    bindidWx = bindBean.getBindId();
                    // WeChat and Alipay accounts longer than 6 characters are shown masked by
                    // getStarString2 with the arguments 4 and 2; shorter ones are shown in full.
                    if (bindBean.getBindAccount().length() > 6) {
                        tvWxAccount.setText("微信号:" + StringUtil.getStarString2(bindBean.getBindAccount(), 4, 2));
                    } else {
                        tvWxAccount.setText("微信号:" + bindBean.getBindAccount());
                    }

                }


            } else if (bindBean.getBindType() == 1) {
                //支付宝设置
                if (!StringUtil.isEmpty(bindBean.getBindAccount())) {
                    isAliActive = true;
                    bindidAli = bindBean.getBindId();
                    if (bindBean.getBindAccount().length() > 6) {
                        tvAliAccount.setText("支付宝账号:" + StringUtil.getStarString2(bindBean.getBindAccount(), 4, 2));
                    } else {
                        tvAliAccount.setText("支付宝账号:" + bindBean.getBindAccount());
                    }

                }


            } else if (bindBean.getBindType() == 2) {
                //银行卡
                if (!StringUtil.isEmpty(bindBean.getCardNo())) {
                    isBankCardActive = true;
                    bindidBank = bindBean.getBindId();
                    // Card numbers longer than 4 digits are shown as "尾号" with the last 4 digits
                    // from getLastStrs; shorter ones are shown whole under "账号".
                    if (bindBean.getCardNo().length() > 4) {
                        tvBankAccount.setText(bindBean.getBankName() + "  尾号:" + StringUtil.getLastStrs(bindBean.getCardNo(), 4));

                    } else {
                        tvBankAccount.setText(bindBean.getBankName() + "  账号:" + bindBean.getCardNo());

                    }

                }


            }

        }


    }


    /**
     * Called only from onViewClicked with 0, 1 or 2, matching the order of typeImages.
     */
    private void chooseType(int type) {
        switch (type) {
            case 0:
                if (!isWxActive) {
                    showToast("微信帐号未绑定");
                    toBind();
                    // Returning here leaves the earlier selection, tick and withdrawType unchanged
                    // while the bind screen opens.
                    return;
                } else {
                    bindid = bindidWx;
                    isSelect=true;
                }
                break;
            case 1:
                if (!isAliActive) {
                    showToast("支付宝帐号未绑定");
                    toBind();
                    return;
                } else {
                    bindid = bindidAli;
                    isSelect=true;
                }
                break;
            case 2:
                if (!isBankCardActive) {
                    showToast("银行卡未绑定");
                    toBind();
                    return;
                } else {
                    bindid = bindidBank;
                    isSelect=true;
                }
                break;
        }
        withdrawType = type;
        // Clearing every tick before setting one keeps exactly one method marked as selected.
        for (ImageView imageView : typeImages) {
            imageView.setSelected(false);
        }

        typeImages.get(type).setSelected(true);

    }

    /**
     * Opened with the same request code as the no-binding case in showDialog, so the bindings are
     * reloaded on return.
     */
    private void toBind() {
        Intent intent = new Intent(WithdrawActivity.this, BindActivity.class);
        startActivityForResult(intent, RESULT_SETTING_BIND);
    }


    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.ll_bank, R.id.btn_withdraw_all, R.id.btn_withdraw_confirm, R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                chooseType(0);
                break;
            case R.id.ll_ali:
                chooseType(1);
                break;
            case R.id.ll_bank:
                chooseType(2);
                break;
            case R.id.btn_withdraw_all:
                // Fills the field with the formatted balance; the text watcher then runs on it
                // like typed input.
                etInputWithdrawAmount.setText(StringUtil.getCashFormat(mWithdrawBalance));
                break;
            case R.id.btn_withdraw_confirm:
                //判断选没选择方式
                showDialog();
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
