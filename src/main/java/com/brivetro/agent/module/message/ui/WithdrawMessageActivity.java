/*
 * Shows the details of one withdrawal notice. The notice arrives as a MessageResponse.Data extra,
 * and its notice id is sent to ApiService.withdrawDetail with the stored agent id and token. A
 * successful reply is formatted into multi-line text. setupView sets only the header before the
 * request goes out, and loadData fills tvTitle and tvContent when the reply comes back.
 */
package com.brivetro.agent.module.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.message.bean.MessageResponse;
import com.brivetro.agent.module.setting.bean.WithdrawDetailResponse;
import com.brivetro.agent.utils.AccountUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现消息
 */

public class WithdrawMessageActivity extends BaseActivity {

    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private MessageResponse.Data data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_withdraw);
        ButterKnife.bind(this);

        // loadData calls getNoticeId on this value without a null check, so the activity needs
        // this extra to be present.
        data = (MessageResponse.Data) getIntent().getSerializableExtra(EXTRA_DATA);

        setupView();

        loadData();
    }

    private void loadData() {
        LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
        Call<WithdrawDetailResponse> call = ApiService.api().withdrawDetail(String.valueOf(info.getAgentid()), info.getToken(), data.getNoticeId());
        showProgress();
        processCall(call, new TaskCallback<WithdrawDetailResponse>() {
            @Override
            public void onSuccess(Response<WithdrawDetailResponse> response) {
                // Ignores a reply that arrives after finish() was called; otherwise progress is
                // hidden before the code is checked, so a non-1 code or null data leaves only the
                // header on screen.
                if (!isFinishing()) {
                    WithdrawDetailResponse resp = response.body();
                    hideProgress();
                    if (resp.getCode() == 1) {

                        // This local shadows the field holding the notice extra; from here on,
                        // data means the withdrawal detail.
                        WithdrawDetailResponse.Data data = resp.getData();
                        if (data != null) {
                            StringBuilder builder = new StringBuilder();
                            // For example, an account value of 100 with bind_type 1 produces
                            // 提现金额：100元, then 提现方式：支付宝支付, then the 支付宝帐号 line with bind_account,
                            // then 到账时间 with deal_time.
                            builder.append("提现金额：").append(data.getAccount()).append("元\n");
                            builder.append("提现方式：");
                            // bind_type 0 and 1 both print bind_account under different labels;
                            // any other value is shown as a bank card and prints card_no instead.
                            if (data.getBind_type() == 0) {
                                builder.append("微信支付\n");
                                builder.append("微信号：").append(data.getBind_account()).append("\n");
                            } else if (data.getBind_type() == 1) {
                                builder.append("支付宝支付\n");
                                builder.append("支付宝帐号：").append(data.getBind_account()).append("\n");
                            } else {
                                builder.append("银行卡支付\n");
                                builder.append("银行卡号：").append(data.getCard_no()).append("\n");
                            }
                            builder.append("到账时间：").append(data.getDeal_time());
                            tvTitle.setText("提现通知");
                            tvContent.setText(builder.toString());
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Checks the fragment manager rather than isFinishing as onSuccess does, and only
                // hides the progress and shows the error text.
                if (!(getSupportFragmentManager().isDestroyed())) {
                    hideProgress();
                    showToast(msg);
                }
            }
        });
    }

    private void setupView() {
        tvTitleText.setText("提现通知");
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
