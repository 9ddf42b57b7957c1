/*
 * Shows the agent's home dashboard. On creation it reads the saved channel, agent id, token and
 * agent type through AccountUtil, fills the title and channel label, sets up pull-to-refresh and
 * asks the server whether a newer app version exists. Each time the screen resumes, receives a new
 * intent or is pulled down, loadData requests the agent-center summary with those values; a
 * successful reply is kept in mAgentCenter, and setView writes its account, area, counts and cash
 * figures into the bound views. The agent type in agentlevel decides which subordinate row appears
 * and which list screen toList opens, while onViewClicked sends taps to the wallet, trade, list,
 * withdrawal, message and setting screens.
 */
package com.brivetro.agent.module.index.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.AgentCenterResponse;
import com.brivetro.agent.module.index.bean.UpdateResponse;
import com.brivetro.agent.module.index.ui.assets.NewAssetsActivity;
import com.brivetro.agent.module.index.ui.assets.NewWithdrawActivity;
import com.brivetro.agent.module.index.ui.level1.AgentCitiesActivity;
import com.brivetro.agent.module.index.ui.level2.AgentAreasActivity;
import com.brivetro.agent.module.index.ui.level3.AgentCommunitiesActivity;
import com.brivetro.agent.module.index.ui.level4.AgentShopsActivity;
import com.brivetro.agent.module.index.ui.level4.CommunityUsersActivity;
import com.brivetro.agent.module.message.ui.MessageActivity;
import com.brivetro.agent.module.setting.ui.SettingActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.socks.library.KLog;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on BaseActivity for showProgress, hideProgress and showToast, and for processCall, which
 * runs each Retrofit Call and reports back through TaskCallback's onSuccess or onError.
 */
public class MainActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate from activity_index_main, so
     * all of them stay null until that call has run.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_agent_channel)
    TextView tvAgentChannel;
    @BindView(R.id.tv_agent_area)
    TextView tvAgentArea;
    @BindView(R.id.tv_agent_limit)
    TextView tvAgentLimit;
    @BindView(R.id.tv_totaltrade)
    TextView tvTotaltrade;
    @BindView(R.id.tv_canwithdraw)
    TextView tvCanwithdraw;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_today_income)
    TextView tvTodayIncome;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_week_income)
    TextView tvWeekIncome;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.ll_scroll)
    LinearLayout llContainer;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;
    @BindView(R.id.tv_lv_1_count)
    TextView tvLv1Count;
    @BindView(R.id.tv_lv_1_count_num)
    TextView tvLv1CountNum;
    @BindView(R.id.tv_lv_2_count)
    TextView tvLv2Count;
    @BindView(R.id.tv_lv_2_count_num)
    TextView tvLv2CountNum;
    @BindView(R.id.tv_lv_3_count)
    TextView tvLv3Count;
    @BindView(R.id.tv_lv_3_count_num)
    TextView tvLv3CountNum;
    @BindView(R.id.tv_lv_4_count)
    TextView tvLv4Count;
    @BindView(R.id.tv_lv_4_count_num)
    TextView tvLv4CountNum;
    @BindView(R.id.tv_user_count_num)
    TextView tvUserCountNum;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;

    @BindView(R.id.ll_lv_1)
    LinearLayout llLv1;
    @BindView(R.id.ll_lv_2)
    LinearLayout llLv2;
    @BindView(R.id.ll_lv_3)
    LinearLayout llLv3;
    @BindView(R.id.ll_lv_4)
    LinearLayout llLv4;
    @BindView(R.id.lv_1)
    RelativeLayout lv1;
    @BindView(R.id.lv_2)
    RelativeLayout lv2;
    @BindView(R.id.lv_3)
    RelativeLayout lv3;
    @BindView(R.id.lv_4_shop)
    RelativeLayout lv4Shop;
    @BindView(R.id.lv_4_user)
    RelativeLayout lv4User;
    @BindView(R.id.ll_top_right_count)
    LinearLayout llTopRightCount;
    @BindView(R.id.tv_user_count_top)
    TextView tvUserCountTop;
    @BindView(R.id.tv_shop_count_top)
    TextView tvShopCountTop;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    /**
     * agentid, token and agentlevel are read once in initData and sent with every agent-center
     * request; channel is also read there and read again in onNewIntent.
     */
    private int agentid;
    private int channel;
    private String token;
    /**
     * Holds the auth info's agent type; values 0 to 3 decide which subordinate row setView shows,
     * and values 0 to 2 decide the screen toList opens.
     */
    private int agentlevel;

    /**
     * Last agent-center data from a reply with code 1; it stays null until such a reply arrives,
     * and toWithdrawal refuses to continue while it is null.
     */
    private AgentCenterResponse.AgentCenterBean mAgentCenter;

    private AccountUtil accountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_main);
        // Binding must come before initView, which writes to tvTitleText, tvAgentChannel and
        // srlRoot.
        ButterKnife.bind(this);

        // initData has to run first because initView reads channel to choose the channel label.
        initData();
        initView();

        // The update check runs once per creation of the screen, not on every resume.
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When this instance is brought back with a new intent, only the channel is read again, so
        // the reload below uses the currently stored channel with the same agent id and token.
        super.onNewIntent(intent);
        Log.i("qiehua", "qiehuan");
        channel = accountUtil.getSelectedChannel();

        loadData(true);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads with the blocking progress every time the screen comes to the front, including
        // the first start right after onCreate.
        loadData(true);
    }

    private void initData() {

        // Kept as a field so onNewIntent can look up the selected channel again later.
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        agentlevel = accountUtil.getAuthInfo().getAgenttype();

    }

    private void initView() {

        tvTitleText.setText("代理商 - 首页");

        // Only the two known channel constants set a label; any other value leaves the layout's
        // text unchanged, and setView repeats the same choice after each load.
        if (channel == ChannelSelectActivity.CHANNEL_SHOPPING_STREET) {
            tvAgentChannel.setText("代理频道:商业街");
        } else if (channel == ChannelSelectActivity.CHANNEL_ADS) {
            tvAgentChannel.setText("代理频道:精准广告");
        }

        //下拉刷新
        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        // The direction is fixed to TOP, so a pull triggers loadData(false): the layout's own
        // spinner is already showing, and both loadData callbacks end it with
        // setRefreshing(false).
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(false);
                }
            }
        });
    }


    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.ll_balance,
            R.id.ll_all, R.id.lv_1, R.id.lv_2,
            R.id.lv_3, R.id.lv_4_shop, R.id.lv_4_user, R.id.btn_withdrawal})
    public void onViewClicked(View view) {
        // Only the ids listed in the annotation reach this switch. lv_1 to lv_3 share toList
        // because setView only reveals the row that matches agentlevel.
        switch (view.getId()) {

            case R.id.ll_balance:
                //资金钱包
                toAssetsWallet();
                break;
            case R.id.ll_all:
                //订单交易
                toOrderTrade();

                break;
            case R.id.lv_1:
            case R.id.lv_2:
            case R.id.lv_3:
                toList();
                break;
            case R.id.lv_4_shop:
                //店铺列表
                toCommunityShops();
                break;
            case R.id.lv_4_user:
                //用户列表
                toCommunityUsers();
                break;
            case R.id.btn_withdrawal:
                //提现
                toWithdrawal();
                break;
            case R.id.ll_title_left:
                toMessage();
                break;
            case R.id.ll_title_right:
                toSetting();
                break;
        }
    }


    private Rect rect = new Rect();

    //查看下级代理商
    private void toList() {
        Intent intent = new Intent();
        // Picks the next level down from the agent type, for example type 1 opens
        // AgentAreasActivity and type 2 opens AgentCommunitiesActivity.
        switch (agentlevel) {
            case 0:
                intent.setClass(this, AgentCitiesActivity.class);
                break;
            case 1:
                intent.setClass(this, AgentAreasActivity.class);
                break;
            case 2:
                intent.setClass(this, AgentCommunitiesActivity.class);
                break;
        }
        startActivity(intent);
    }

    //交易总额
    private void toOrderTrade() {
        Intent intent = new Intent();
        intent.setClass(this, TotalTradeAmountActivity.class);
        startActivity(intent);
    }

    //资金钱包
    private void toAssetsWallet() {
        Intent intent = new Intent();
        intent.setClass(this, NewAssetsActivity.class);
        startActivity(intent);
    }

    //店铺列表
    private void toCommunityShops() {
        Intent intent = new Intent();
        intent.setClass(this, AgentShopsActivity.class);
        startActivity(intent);
    }

    //用户列表
    private void toCommunityUsers() {
        Intent intent = new Intent();
        intent.setClass(this, CommunityUsersActivity.class);
        startActivity(intent);
    }

    //提现
    private void toWithdrawal() {
        // Stops a withdrawal tapped before any successful load; the withdraw screen is started
        // without extras.
        if (mAgentCenter == null) {
            showToast("代理信息错误,请联系客服");
        } else {
            Intent intent = new Intent(this, NewWithdrawActivity.class);
            startActivity(intent);
        }
    }


    private void loadData(boolean ifshow) {
        // ifshow is true for resume and new-intent loads and false for pull-to-refresh. Both
        // callbacks hide the progress and stop refreshing, whichever of the two started.
        if (ifshow) {
            showProgress();
        }

        // Sends the agent id, token and agent type read at startup together with the current
        // channel.
        Call<AgentCenterResponse> call = ApiService.api().agentCenter(agentid, token, channel, agentlevel);
        processCall(call, new TaskCallback<AgentCenterResponse>() {
            @Override
            public void onSuccess(Response<AgentCenterResponse> response) {
                hideProgress();
                srlRoot.setRefreshing(false);

                AgentCenterResponse agentCenterResponse = response.body();

                // A null body and a code other than 1 both count as failure; mAgentCenter then
                // keeps its earlier value, so the views keep showing the last loaded data.
                if (agentCenterResponse == null) {
                    showToast("获取代理商信息失败");
                } else {
                    if (agentCenterResponse.getCode() != 1) {
                        showToast(agentCenterResponse.getMessage());
                    } else {
                        mAgentCenter = agentCenterResponse.getData();

                        // 在主线程中执行代码
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getSupportFragmentManager().isDestroyed()) {
                                    // Activity 已销毁时不再更新界面
                                    return;
                                }
                                setView();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                srlRoot.setRefreshing(false);
                showToast("获取代理商信息失败");
            }
        });
    }

    private void setView() {
        // Only ever makes rows visible and never hides them. Because agentlevel is fixed for this
        // instance, the same row is revealed on every load.
        if (mAgentCenter != null){

            tvAccount.setText("帐号:" + mAgentCenter.getAccount());

            if (channel == ChannelSelectActivity.CHANNEL_SHOPPING_STREET) {
                tvAgentChannel.setText("代理频道:商业街");
            } else if (channel == ChannelSelectActivity.CHANNEL_ADS) {
                tvAgentChannel.setText("代理频道:精准广告");
            }
            tvAgentArea.setText(mAgentCenter.getAgentarea());
            tvAgentLimit.setText("代理期限:" + mAgentCenter.getStopdate());

            // Every agent type except 3 gets the user and shop counts in the top-right corner;
            // type 3 shows them in its own row instead.
            if (agentlevel != 3) {
                llTopRightCount.setVisibility(View.VISIBLE);
                tvUserCountTop.setText("用户: " + mAgentCenter.getUsernum());
                tvShopCountTop.setText("店铺: " + mAgentCenter.getShopnum());
            }

            /**
             * agenttype=0,人口为市
             agenttype=1，人口为代理区域
             agenttype=2，人口为小区
             agenttype=3，人口为用户
             */

            if (agentlevel == 3) {
                llLv4.setVisibility(View.VISIBLE);
                // Counts are wrapped in parentheses, so a shop number of 12 is shown as "(12)".
                tvLv4CountNum.setText("(" + mAgentCenter.getShopnum() + ")");
                tvUserCountNum.setText("(" + mAgentCenter.getUsernum() + ")");
            }

            if (agentlevel == 2) {
                llLv3.setVisibility(View.VISIBLE);
                tvLv3CountNum.setText("(" + mAgentCenter.getCommunitynum() + ")");
            }

            if (agentlevel == 1) {
                llLv2.setVisibility(View.VISIBLE);
                tvLv2CountNum.setText("(" + mAgentCenter.getTonenum() + ")");
            }

            if (agentlevel == 0) {
                llLv1.setVisibility(View.VISIBLE);
                tvLv1CountNum.setText("(" + mAgentCenter.getCitynum() + ")");
            }

            // Each amount is formatted by StringUtil.getCashFormat and followed by 元, the same
            // pattern used for today, week and month trade and income.
            tvTotaltrade.setText(StringUtil.getCashFormat(mAgentCenter.getTotaltrade()) + "元");
            tvCanwithdraw.setText(StringUtil.getCashFormat(mAgentCenter.getCanwithdraw()) + "元");

            tvToday.setText(StringUtil.getCashFormat(mAgentCenter.getTodaytrade()) + "元");
            tvTodayIncome.setText(StringUtil.getCashFormat(mAgentCenter.getTodayincome()) + "元");

            tvWeek.setText(StringUtil.getCashFormat(mAgentCenter.getWeektrade()) + "元");
            tvWeekIncome.setText(StringUtil.getCashFormat(mAgentCenter.getWeekincome()) + "元");

            tvMonth.setText(StringUtil.getCashFormat(mAgentCenter.getMonthtrade()) + "元");
            tvMonthIncome.setText(StringUtil.getCashFormat(mAgentCenter.getMonthincome()) + "元");
        }
    }

    private void toMessage() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    private void toSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void checkUpdate() {
        // Passes the fixed argument 1. A dialog is only added when the reply has code 1 and its
        // version is newer than the installed one according to newVersion.
        Call<UpdateResponse> call = ApiService.api().checkUpdate(1);
        processCall(call, new TaskCallback<UpdateResponse>() {
            @Override
            public void onSuccess(Response<UpdateResponse> response) {
                UpdateResponse resp = response.body();
                if (resp != null && resp.getCode() == 1) {

                    String version = resp.getData().getVersionCode();

                    if (newVersion(version)) {

                        // Allowing state loss: an answer after onSaveInstanceState still shows the
                        // dialog when the screen returns, and one after destroy is dropped.
                        getSupportFragmentManager().beginTransaction()
                                .add(UpdateDialog.newInstance(resp.getData()), "UpdateDialog")
                                .commitAllowingStateLoss();

                    }
                }

            }

            @Override
            public void onError(String msg) {
                // A failed check shows the error message, unless the screen has already been
                // destroyed.
                if (getSupportFragmentManager().isDestroyed()) {
                    // Activity 已销毁时不再提示
                    return;
                }
                showToast(msg);
            }
        });
    }


    //判断服务器版本是否比当前版本新；取不到当前版本时按有新版本处理
    private boolean newVersion(String version) {
        // getVersion returns null when the package lookup fails, and that case falls through to
        // return true, so the update dialog is offered.
        String v = getVersion();
        if (v != null) {

            String[] old = v.split("\\.");

            String[] newv = version.split("\\.");

            // The shared parts are compared first; then a longer server version is newer only if
            // an extra part is above 0. So "1.2.1" is newer than "1.2", "1.2.0" is not, and equal
            // versions give false.
            int i = Math.min(old.length, newv.length);

            // Example: installed "1.2.3" against server "1.3" stops at the second part because 3 >
            // 2 and returns true; installed "2.0" against "1.9.9" stops at the first part and
            // returns false.
            for (int j = 0; j < i; j++) {
                //依次判断各位数字大小
                int x = Integer.parseInt(old[j]);
                // Each part has to be a plain integer: Integer.parseInt throws
                // NumberFormatException for a part such as "2-beta", and this method does not
                // catch it.
                int y = Integer.parseInt(newv[j]);
                if (x != y) {
                    return y > x;
                }
            }
            // Reached only when all shared parts match. Extra server parts count only if one of
            // them is above 0, while extra installed parts are ignored.
            for (int j = i; j < newv.length; j++) {
                if (Integer.parseInt(newv[j]) > 0) {
                    return true;
                }
            }
            return false;
        }

        return true;

    }

    //获取当前版本号
    public String getVersion() {
        // Returns this app's versionName from PackageManager, or null when the lookup throws;
        // newVersion reads null as "update available".
        String versionName;
        try {
            // ---get the package info---
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }
}
