/*
 * Shows whether the logged-in agent has a WeChat account bound, and lets them bind or unbind it.
 * On create it caches the agent id and token and queries getWeChatBindInfo. The result passes
 * through showWxBindInfo, which stores the binding id in mBindId and switches between the bind
 * action (tvStatusWeixin) and the unbind action (tvUnbindWeixin). Binding uses the UMeng SDK:
 * without an existing authorization, doOauthVerify runs first and its listener then fetches the
 * profile. getPlatInfoListener passes the openid and screen name to bindWeChat, which re-queries
 * the server on success. Unbinding deletes the server record by mBindId and clears the local
 * WeChat authorization.
 */
package com.brivetro.agent.module.setting.ui;

import android.content.Context;
import android.os.Bundle;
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
import com.brivetro.agent.module.setting.bean.WeChatBindInfoResponse;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.dialog.AlertDialog;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 绑定微信
 */
public class NewBindWxActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_unbind_weixin)
    TextView tvUnbindWeixin;
    @BindView(R.id.tv_status_weixin)
    TextView tvStatusWeixin;
    @BindView(R.id.tv_account_weixin)
    TextView tvAccount;
    private int mAgentId;
    private String mToken;
    /**
     * Server id of the current binding, or -1 when none is known; it is written only through
     * showWxBindInfo and deleteWeChatBind needs it.
     */
    private int mBindId = -1;
    /**
     * Lets the anonymous authListener reach the activity for its UMShareAPI call.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bind_wx);
        ButterKnife.bind(this);
        mContext = this;

        init();
    }

    private void init() {
        tvTitleText.setText("绑定");
        final AccountUtil accountUtil = new AccountUtil(this);
        mAgentId = accountUtil.getAuthInfo().getAgentid();
        mToken = accountUtil.getAuthInfo().getToken();

        // The initial load shows the spinner; the refresh after a successful bind passes false.
        getWeChatBindInfo(true);
    }

    /**
     * Each caller that passes false also passes -1, so mBindId returns to the no-binding value
     * whenever the bind action is shown.
     */
    private void showWxBindInfo(boolean bind, String nickName, int bindId) {
        mBindId = bindId;
        if (bind) {
            showUnbind(nickName);
        } else {
            showBind();
        }
    }

    @OnClick({R.id.ll_title_left, R.id.tv_unbind_weixin, R.id.tv_status_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_unbind_weixin:
                showUnbindDialog();
                break;
            case R.id.tv_status_weixin:
                bindWx();
                break;
        }
    }

    private void showBind() {
        // Cleared because showUnbindDialog reads this text as the account to display.
        tvAccount.setText(null);
        tvStatusWeixin.setVisibility(View.VISIBLE);
        tvUnbindWeixin.setVisibility(View.GONE);
    }

    private void showUnbind(String nickName) {
        // The text is masked through StringUtil.getStarWeChatAccount, so the unbind dialog shows
        // the masked form, not the raw nickname.
        tvAccount.setText(StringUtil.getStarWeChatAccount(nickName));
        tvStatusWeixin.setVisibility(View.GONE);
        tvUnbindWeixin.setVisibility(View.VISIBLE);
    }

    /**
     * The unbind action sits on the negative button and cancel on the positive one; the cancel
     * listener does nothing itself.
     */
    private void showUnbindDialog() {
        final String account = tvAccount.getText().toString().trim();
        new AlertDialog(NewBindWxActivity.this).builder().setTitle("确定解除微信绑定吗?")
                .setMsg("微信号:" + account).setNegativeButton("解除绑定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindWx();
            }
        }).setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    private void bindWx() {
        // An existing authorization skips the OAuth step and goes straight to fetching the
        // profile.
        final boolean isAuth = UMShareAPI.get(this).isAuthorize(NewBindWxActivity.this, SHARE_MEDIA.WEIXIN);
        if (isAuth) {
            UMShareAPI.get(this).getPlatformInfo(NewBindWxActivity.this, SHARE_MEDIA.WEIXIN, getPlatInfoListener);
        } else {
            UMShareAPI.get(this).doOauthVerify(NewBindWxActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * The two steps run independently: deleteWeChatBind returns at once, so the local
     * authorization is cleared whatever the server answers, and the deletion reports through the
     * shared authListener and its callbacks.
     */
    private void unbindWx() {
        // 解除服务端绑定
        deleteWeChatBind();
        // 清除授权数据
        UMShareAPI.get(this).deleteOauth(NewBindWxActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Receives the WeChat profile. Completion starts the server bind with the "openid" and
     * "screen_name" entries, while error and cancel only log.
     */
    UMAuthListener getPlatInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            hideProgress();
            KLog.i("onStart >>");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            hideProgress();
            KLog.i("onComplete >>" + i);
            // A null map sends no bind request and shows nothing to the user.
            if (map != null) {
                final String openid = map.get("openid");
                final String name = map.get("screen_name");
                bindWeChat(openid, name);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            throwable.printStackTrace();
            KLog.i("onError >>" + i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            KLog.i("onCancel >>" + i);
        }
    };

    /**
     * Handles OAuth results. Success always continues to the profile fetch through
     * getPlatInfoListener, while error and cancel each show their own toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            hideProgress();
            KLog.i("onStart >>");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            if (data != null) {
                String openid = data.get("openid");
                KLog.d("SHARE >>> ", "openid" + openid);
                // 获取用户资料
                UMShareAPI.get(mContext).getPlatformInfo(NewBindWxActivity.this, SHARE_MEDIA.WEIXIN,
                        getPlatInfoListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgress();
            showToast("微信授权失败");
            KLog.i("onError >>" + action);
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgress();
            showToast("取消授权");
            KLog.i("onCancel >>" + action);
        }
    };

    /**
     * Called silently (false) after a successful bind because bindWeChat has already hidden its
     * own spinner.
     */
    private void getWeChatBindInfo(boolean showProgress) {
        if (showProgress) showProgress();
        final Call<WeChatBindInfoResponse> call = ApiService.api().getWeChatBindInfo(mAgentId, mToken);
        processCall(call, new TaskCallback<WeChatBindInfoResponse>() {
            @Override
            public void onSuccess(Response<WeChatBindInfoResponse> response) {
                hideProgress();
                WeChatBindInfoResponse infoResponse = response.body();
                if (infoResponse == null) {
                    showToast("查询微信绑定信息失败");
                    showWxBindInfo(false, null, -1);
                    return;
                }
                // Code 1 with data means bound, and code 1 without data or code 0 means unbound.
                // Any other code keeps the current view and shows the message, and a null body
                // above resets to unbound.
                if (infoResponse.getCode() == 1) {
                    WeChatBindInfoResponse.DataBean dataBean = infoResponse.getData();
                    if (dataBean == null) {
                        showWxBindInfo(false, null, -1);
                    } else {
                        showWxBindInfo(true, dataBean.getWechatName(), dataBean.getId());
                    }
                } else if (infoResponse.getCode() == 0) {
                    showWxBindInfo(false, null, -1);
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

    private void bindWeChat(String openId, String name) {
        showProgress();
        final Call<JsonResponse> call = ApiService.api().bindWeChat(mAgentId, mToken, openId, name);
        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(Response<JsonResponse> response) {
                hideProgress();
                final JsonResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    showToast("微信绑定失败");
                    return;
                }
                // The server is re-queried instead of updating the view locally, so mBindId picks
                // up the new id that a later unbind needs.
                if (jsonResponse.getCode() == 1) {
                    getWeChatBindInfo(false);
                    showToast("微信绑定成功");
                } else {
                    showToast(jsonResponse.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("微信绑定失败");
            }
        });
    }

    private void deleteWeChatBind() {
        // With no known binding id no request is sent and no message is shown.
        if (mBindId == -1) {
            return;
        }
        showProgress();
        final Call<JsonResponse> call = ApiService.api().deleteWeChatBind(mAgentId, mToken, mBindId);
        processCall(call, new TaskCallback<JsonResponse>() {
            @Override
            public void onSuccess(Response<JsonResponse> response) {
                hideProgress();
                final JsonResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    showToast("删除微信绑定失败");
                    return;
                }
                if (jsonResponse.getCode() == 1) {
                    // Passing -1 here also resets mBindId, so a repeated unbind returns early.
                    showWxBindInfo(false, null, -1);
                    showToast("删除微信绑定成功");
                } else {
                    showToast(jsonResponse.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("删除微信绑定失败");
            }
        });
    }
}
