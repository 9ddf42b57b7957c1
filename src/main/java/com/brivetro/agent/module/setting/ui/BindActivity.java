/*
 * Shows the WeChat, Alipay and bank-card bindings of the logged-in agent and lets the user bind or
 * unbind each one. loadData fetches the binding list. showData then routes each entry by bind type
 * to a show method, which stores it in a field and sets the unbind link, status label and account
 * text. The stored entries gate later taps: a row opens its bind screen only when the entry exists
 * and has no bind id, and unbind asks for confirmation before calling the unbind endpoint. A
 * successful bind screen or unbind runs loadData again, so the views follow the server.
 */
package com.brivetro.agent.module.setting.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.brivetro.agent.module.JsonResponse;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.setting.bean.BindListResponse;
import com.brivetro.agent.utils.AccountUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BindActivity extends BaseActivity {

    /**
     * These request codes are only passed when opening bind screens; onActivityResult does not
     * check them, so any RESULT_OK reloads the list.
     */
    private static final int REQUEST_WEIXIN = 1;
    private static final int REQUEST_ALIPAY = 2;
    private static final int REQUEST_CARD = 3;

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_unbind_weixin)
    TextView tvUnbindWeixin;
    @BindView(R.id.tv_status_weixin)
    TextView tvStatusWeixin;
    @BindView(R.id.tv_account_weixin)
    TextView tvAccountWeixin;
    @BindView(R.id.tv_unbind_alipay)
    TextView tvUnbindAlipay;
    @BindView(R.id.tv_status_alipay)
    TextView tvStatusAlipay;
    @BindView(R.id.tv_account_alipay)
    TextView tvAccountAlipay;
    @BindView(R.id.tv_unbind_card)
    TextView tvUnbindCard;
    @BindView(R.id.tv_status_card)
    TextView tvStatusCard;
    @BindView(R.id.tv_account_card)
    TextView tvAccountCard;
    /**
     * Each holds the last entry seen for its bind type. It stays null until the list loads, or
     * when the list has no entry of that type, and then the matching row tap and unbind tap do
     * nothing.
     */
    private BindListResponse.Data weixinData;
    private BindListResponse.Data alipayData;
    private BindListResponse.Data cardData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_binding);
        ButterKnife.bind(this);
        setupView();
        loadData();
    }

    private void loadData() {
        LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
        // The agent id goes out as a string here, while the unbind call passes it unconverted.
        Call<BindListResponse> call = ApiService.api().bindList(String.valueOf(info.getAgentid()),info.getToken());
        showProgress();
        processCall(call, new TaskCallback<BindListResponse>() {
            @Override
            public void onSuccess(Response<BindListResponse> response) {
                // Skips all UI work if the activity was destroyed while the request was still
                // running.
                if (getSupportFragmentManager().isDestroyed()) return;
                hideProgress();
                // Only code 1 counts as success; any other code leaves the current views unchanged
                // and shows the server message.
                if (response.body().getCode() == 1) {
                    showData(response.body().getData());
                } else {
                    showToast(response.body().getMessage());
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

    private void showData(List<BindListResponse.Data> data) {
        // Entries are handled in list order, so when two share a bind type the later one wins.
        // Types other than 0, 1 and 2 are ignored.
        for (BindListResponse.Data item : data) {
            switch (item.getBindType()) {
                case 0:// 微信
                    showWeixin(item);
                    break;
                case 1:// 支付宝
                    showAlipay(item);
                    break;
                case 2:// 银行卡
                    showCard(item);
                    break;
            }
        }


    }

    /**
     * A non-null bind id means bound: the unbind link shows, the status label becomes INVISIBLE so
     * the row keeps its layout, and the account is shown. Otherwise the link is GONE, the status
     * label shows and the account text is cleared.
     */
    private void showCard(BindListResponse.Data item) {
        cardData = item;
        if (item.getBindId() != null) {
            tvUnbindCard.setVisibility(View.VISIBLE);
            tvStatusCard.setVisibility(View.INVISIBLE);
            String cardNo = item.getCardNo();
            // Numbers longer than 8 characters keep only their first and last four, so
            // 6222021234567890 becomes 6222****7890. Null numbers and those of 8 or fewer
            // characters are shown as given.
            if (cardNo != null && cardNo.length() > 8) {
                cardNo = cardNo.substring(0,4) + "****"+cardNo.substring(cardNo.length()-4,cardNo.length());
            }
            tvAccountCard.setText(cardNo);
        } else {
            tvUnbindCard.setVisibility(View.GONE);
            tvStatusCard.setVisibility(View.VISIBLE);
            tvAccountCard.setText("");
        }
    }

    /**
     * Same bound/unbound switch as showCard, but the account string is shown in full.
     */
    private void showAlipay(BindListResponse.Data item) {
        alipayData = item;
        if (item.getBindId() != null) {
            tvUnbindAlipay.setVisibility(View.VISIBLE);
            tvStatusAlipay.setVisibility(View.INVISIBLE);
            tvAccountAlipay.setText(item.getBindAccount());
        } else {
            tvUnbindAlipay.setVisibility(View.GONE);
            tvStatusAlipay.setVisibility(View.VISIBLE);
            tvAccountAlipay.setText("");
        }
    }

    /**
     * Mirrors showAlipay for the WeChat row.
     */
    private void showWeixin(BindListResponse.Data item) {
        weixinData = item;
        if (item.getBindId() != null) {
            tvUnbindWeixin.setVisibility(View.VISIBLE);
            tvStatusWeixin.setVisibility(View.INVISIBLE);
            tvAccountWeixin.setText(item.getBindAccount());
        } else {
            tvUnbindWeixin.setVisibility(View.GONE);
            tvStatusWeixin.setVisibility(View.VISIBLE);
            tvAccountWeixin.setText("");
        }
    }

    private void setupView() {
        tvTitleText.setText("绑定");
    }

    @OnClick({R.id.ll_title_left, R.id.tv_unbind_weixin, R.id.tv_unbind_alipay, R.id.tv_unbind_card, R.id.rl_card, R.id.rl_weixin, R.id.rl_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_title_left:
                // Returns RESULT_OK even when nothing changed, so the caller can refresh without
                // checking.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rl_weixin:
                toBindWeixin();
                break;
            case R.id.tv_unbind_weixin:
                unbindWeixin();
                break;
            case R.id.rl_alipay:
                toBindAlipay();
                break;
            case R.id.tv_unbind_alipay:
                unbindAlipay();
                break;
            case R.id.rl_card:
                toBindCard();
                break;
            case R.id.tv_unbind_card:
                unbindCard();
                break;
        }
    }

    private void unbindCard() {
        // Does nothing until the list has loaded an entry for this type. The bind id is read when
        // the user confirms, not when the dialog opens.
        if (cardData != null) {
            showAlert(new Runnable() {
                @Override
                public void run() {
                    unbind(cardData.getBindId());
                }
            });
        }
    }

    private void unbindAlipay() {
        if (alipayData != null) {

            showAlert(new Runnable() {
                @Override
                public void run() {
                    unbind(alipayData.getBindId());

                }
            });
        }
    }


    private void unbindWeixin() {
        if (weixinData != null) {
            showAlert(new Runnable() {
                @Override
                public void run() {
                    unbind(weixinData.getBindId());

                }
            });
        }
    }

    /**
     * Only the positive button runs the callback; cancelling or dismissing the dialog leaves the
     * binding untouched.
     */
    private void showAlert(final Runnable callback) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("询问")
                .setMessage("确定要解除绑定？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * On success this method does not hide progress itself. It hands over to loadData, which shows
     * progress and hides it when the list reply arrives. On a non-1 code or an error, it hides
     * progress and shows the message.
     */
    private void unbind(final String id) {
        LoginResponse.LoginBean info = new AccountUtil(this).getAuthInfo();
        Call<JsonResponse> call = ApiService.api().unbindAccount(info.getAgentid(),info.getToken(), id);
        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(Response<JsonResponse> response) {
                if (getSupportFragmentManager().isDestroyed()) return;
                if (response.body().getCode() == 1) {
                    loadData();
                } else {
                    hideProgress();
                    showToast(response.body().getMessage());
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

    private void toBindAlipay() {
        // Opens the bind screen only for a loaded, unbound entry. Tapping a row that is already
        // bound does nothing, so the account must be unbound through the unbind link first.
        if (alipayData != null && alipayData.getBindId() == null) {
            Intent intent = new Intent(this, AlipayBindActivity.class);
            startActivityForResult(intent, REQUEST_ALIPAY);
        }
    }

    private void toBindWeixin() {
        if (weixinData != null && weixinData.getBindId() == null) {
            Intent intent = new Intent(this, WeixinBindActivity.class);
            startActivityForResult(intent, REQUEST_WEIXIN);
        }
    }

    private void toBindCard() {
        if (cardData != null && cardData.getBindId() == null) {
            Intent intent = new Intent(this, CardBindActivity.class);
            startActivityForResult(intent, REQUEST_CARD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bind screen that is cancelled, or that returns any other code, leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}
