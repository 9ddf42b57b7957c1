/*
 * Shows one community's header and its paged list of trade amounts for a chosen time period.
 * onCreate binds the views, reads the account credentials and the community extras, fills the
 * header, and then loads page one. A pull from the top reloads page one and a pull from the bottom
 * asks for the next page. Picking a period in the action sheet sets type and reloads from page
 * one. loadData's callback stores the response in tradeAmountBean and mTradeBeanList, and setView
 * reads them on the UI thread and moves pageno on.
 */
package com.brivetro.agent.module.index.ui.level3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.Api;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TradeAmountResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeAmountAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.brivetro.agent.widgets.dialog.ActionSheetDialog;
import com.brivetro.agent.widgets.glide.GlideCircleTransform;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentCommunityDetailActivity extends BaseActivity {

    /**
     * Intent extra keys a caller must set: the id is read as an int that defaults to 0 when
     * absent, and the other extras are strings that may be null.
     */
    public static final String COMMUNITY_ID = "community_id";
    public static final String COMMUNITY_NAME = "community_name";
    public static final String COMMUNITY_IMAGE = "community_image";
    public static final String COMMUNITY_ADDRESS = "community_address";

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_communityname)
    TextView tvCommunityname;
    @BindView(R.id.ll_top_right_count)
    LinearLayout llTopRightCount;
    @BindView(R.id.tv_user_count_top)
    TextView tvUserCountTop;
    @BindView(R.id.tv_shop_count_top)
    TextView tvShopCountTop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.rcv_trade_amout)
    RecyclerView rcvTradeAmout;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    /**
     * Given to the adapter when it is built in initView. Later results reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<TradeAmountResponse.TradeBean> mTradeBeans;
    private TradeAmountAdapter mTradeAdapter;
    /**
     * channel, token, agentid and areaid come from the stored account in initData. The first three
     * are sent with every trade amount request.
     */
    private int channel;
    private String token;
    private int agentid;
    private int areaid;
    /**
     * Page to ask for next: set back to 1 on each refresh and moved on by setView after each
     * response that holds a list.
     */
    private int pageno = 1;
    private int pagesize = 20;
    private int communityid;
    private int type = 0; //（0:当日  1:一周内  2:一月内  3:3个月内  4:6个月内）
    private String communityname;
    private String communityimage;
    /**
     * Written by the request callback and then read by setView, so each one holds only the latest
     * response.
     */
    private List<TradeAmountResponse.TradeBean> mTradeBeanList;
    private TradeAmountResponse.TradeAmountBean tradeAmountBean;
    private String communityaddress;
    private AccountUtil accountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_community_detail);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // initData comes first because initView shows the name, address and image read from the
        // intent.
        initData();
        initView();

        // First load uses period 0 as a refresh, so page 1 is requested.
        loadData(type, true);
    }

    private void initData() {
        mTradeBeans = new ArrayList<>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
        Intent intent = getIntent();
        // A missing extra gives id 0, which is still sent to the server.
        communityid = intent.getIntExtra(COMMUNITY_ID, 0);
        communityname = intent.getStringExtra(COMMUNITY_NAME);
        communityimage = intent.getStringExtra(COMMUNITY_IMAGE);
        communityaddress = intent.getStringExtra(COMMUNITY_ADDRESS);
    }

    private void initView() {
        tvTitleText.setText("社区交易额");
        tvCommunityname.setText(communityname);
        tvAddress.setText(communityaddress);
        // The image path is appended to the image host of the server setting. A null extra is
        // concatenated as the text "null".
        Glide.with(this)
                .load(Api.IMAGE_HOST + communityimage)
                .transform(new GlideCircleTransform(this))
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_community)
                .error(R.mipmap.ic_default_community)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivImage);
        // BOTH enables pulls from either end; the listener below tells them apart by direction.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(type, true); //刷新
                } else {
                    loadData(type, false); //加载更多
                }
            }
        });
        // The layout manager is set before the adapter.
        mTradeAdapter = new TradeAmountAdapter(this, mTradeBeans);
        rcvTradeAmout.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeAmout.setAdapter(mTradeAdapter);
    }

    //（0:当日  1:一周内  2:一月内  3:3个月内  4:6个月内）
    private void loadData(int type, final boolean isRefresh) {
        // A load-more keeps the current pageno, which setView already moved past the last page
        // shown.
        if (isRefresh)
            pageno = 1;
        // The type parameter hides the field of the same name; every caller passes the field.
        Call<TradeAmountResponse> responseCall = ApiService.api().getCommunityTradeAmount(agentid, token, channel, communityid, type, pageno, pagesize);
        processCall(responseCall, new TaskCallback<TradeAmountResponse>() {
            @Override
            public void onSuccess(Response<TradeAmountResponse> response) {
                // Both callbacks stop the spinner and hide progress before they check the result.
                hideProgress();
                srlRoot.setRefreshing(false);
                TradeAmountResponse tradeAmountResponse = response.body();
                // Retrofit gives a null body for a response that was not successful, so this
                // covers HTTP errors.
                if (tradeAmountResponse == null) {
                    showToast("获取社区交易额失败");
                } else if (tradeAmountResponse.getCode() != 1) {
                    showToast(tradeAmountResponse.getMessage());
                } else {
                    tradeAmountBean = tradeAmountResponse.getData();
                    // When data is null nothing on screen changes, and pageno stays as it was.
                    if (tradeAmountBean != null) {
                        mTradeBeanList = tradeAmountBean.getList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the view update once the fragment manager is destroyed, so
                                // a reply that arrives after the activity has been torn down does
                                // not touch its views.
                                if (!getSupportFragmentManager().isDestroyed()) {
                                    setView(isRefresh);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                srlRoot.setRefreshing(false);
                showToast("获取社区交易额失败");
            }
        });
    }

    /**
     * Shows the header counts from tradeAmountBean, then merges mTradeBeanList into the adapter
     * and moves the page counter. For example, a refresh that returns 20 rows sets pageno from 1
     * to 2 and replaces the list. A load-more that then returns 0 rows moves pageno to 3 and back
     * to 2, so the next pull asks for page 2 again.
     */
    private void setView(boolean isRefresh) {
        if (tradeAmountBean != null) {
            // The counts block becomes visible only after a response carries data.
            llTopRightCount.setVisibility(View.VISIBLE);
            tvUserCountTop.setText(String.valueOf(tradeAmountBean.getUsernum()));
            tvShopCountTop.setText(String.valueOf(tradeAmountBean.getShopnum()));
            Glide.with(this)
                    .load(Api.IMAGE_HOST + communityimage)
                    .transform(new GlideCircleTransform(this))
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_default_community)
                    .error(R.mipmap.ic_default_community)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivImage);
        }
        // A null list clears the adapter only on refresh; on load-more the rows already shown
        // stay.
        if (mTradeBeanList == null) {
            showToast("暂无社区交易额数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
        } else {
            if(mTradeBeanList.size()==0)
                showToast("暂无社区交易额数据");
            // Moved on before the branch below, which takes it back when a load-more brings no
            // rows.
            pageno++;
            if (isRefresh)
                mTradeAdapter.setNewData(mTradeBeanList);
            else if (mTradeBeanList.size() > 0) {
                mTradeAdapter.addData(mTradeBeanList);
                // Scrolls to the last row, which is the final row of the page just appended.
                rcvTradeAmout.scrollToPosition(mTradeAdapter.getData().size() - 1);
            }else {
                pageno--;
                showToast("没有更多了");
            }
        }
    }

    /**
     * The back container closes the screen and the time label opens the period chooser; a click on
     * any other id does nothing.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_choose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_choose_time:
                // Marks the label as selected while the sheet is open. Cancel and outside touch
                // are turned off, so the sheet closes only through an item, and each item clears
                // the mark.
                tvChooseTime.setSelected(true);
                pickTime();
                break;
        }
    }

    /**
     * Each of the five items sets type to its own value from 0 to 4, updates the label, and
     * reloads from page 1 for that period.
     */
    private void pickTime() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("今天", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 0;
                                tvChooseTime.setText("今天");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        })
                .addSheetItem("一周", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 1;
                                tvChooseTime.setText("本周");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        })
                .addSheetItem("本月", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 2;
                                tvChooseTime.setText("本月");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        })
                .addSheetItem("3个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 3;
                                tvChooseTime.setText("3个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        })
                .addSheetItem("6个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 4;
                                tvChooseTime.setText("6个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        }).show();
    }

}
