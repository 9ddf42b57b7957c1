/*
 * Shows one month of the agent's trade records in a paged list, filtered to all, income or
 * outgoing entries. onCreate binds the views, reads the account's channel, agent id and token,
 * sets up the two-way swipe layout and the filter radio group, then checks the "all" button. Every
 * load goes through loadTradeDetail, which calls getAssets with the current month, page number,
 * page size and filter. A good reply stores its list in tradeBeans, and setView then replaces or
 * appends adapter rows and moves pageno. Picking a month in the dialog reloads page 1 for that
 * month.
 */
package com.brivetro.agent.module.index.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TradeDetailResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeDetailAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.TimeUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TradeDetailAllActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ib_time_table)
    ImageButton ibTimeTable;
    @BindView(R.id.rb_type_all)
    RadioButton rbTypeAll;
    @BindView(R.id.rb_type_income)
    RadioButton rbTypeIncome;
    @BindView(R.id.rb_type_outgoing)
    RadioButton rbTypeOutgoing;
    @BindView(R.id.rg_choose_type)
    RadioGroup rgChooseType;
    @BindView(R.id.rcv_trade_detail)
    RecyclerView rcvTradeDetail;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    private TimePickerDialog mDialogYearMonth;
    private AccountUtil accountUtil;
    /**
     * channel, token and agentid are read once in initData and sent unchanged with every request.
     */
    private int channel;
    private String token;
    private int agentid;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced in setView after each
     * successful page.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * 0 means all, 1 income and 2 outgoing. It is set by the radio group and passed to getAssets.
     */
    private int type = 0;
    /**
     * The selected month in yyyy-MM form. It starts at the current month and is replaced by
     * onDateSet.
     */
    private String timeStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_trade_detail_all);
        // Binding must come first because initData writes to tvMonth.
        ButterKnife.bind(this);
        initData();
        initPtr();
        initView();
        // This runs after initView has attached the radio group listener. If it changes the
        // selection, that listener starts the first load with type 0 on page 1.
        rbTypeAll.setChecked(true);
    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        timeStr = TimeUtil.dateToString(new Date(), "yyyy-MM");
        tvMonth.setText(timeStr);
    }

    private void initPtr() {
        // BOTH enables pull-down and pull-up. The listener maps the top edge to a page-1 refresh
        // and any other edge to loading the next page.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) { //下拉刷新
                    loadTradeDetail(type, timeStr, true);
                } else {
                    loadTradeDetail(type, timeStr, false);
                }
            }
        });

    }
    private List<TradeDetailResponse.TradeListBean> mTradeBeans;
    private TradeDetailAdapter mTradeAdapter;
    private TradeDetailResponse.TradeDetailBean tradeDetailBean;
    /**
     * The last page received. It is written by the request callback and consumed by setView.
     */
    private List<TradeDetailResponse.TradeListBean> tradeBeans;
    private void initView() {
        tvTitleText.setText("订单交易额");
        rgChooseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {

                // Each choice stores its type and reloads from page 1 for the current month, so
                // switching filters replaces the list.
                switch (checkId) {
                    case R.id.rb_type_all://全部
                        type = 0;
                        loadTradeDetail(type, timeStr, true);
                        break;
                    case R.id.rb_type_income://收入
                        type = 1;
                        loadTradeDetail(type, timeStr, true);
                        break;
                    case R.id.rb_type_outgoing://支出
                        type = 2;
                        loadTradeDetail(type, timeStr, true);
                        break;
                }
            }
        });
        mTradeAdapter = new TradeDetailAdapter(this, mTradeBeans);
        rcvTradeDetail.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        rcvTradeDetail.setAdapter(mTradeAdapter);
        tvMonth.setText(TimeUtil.dateToString(new Date(), "yyyy-MM"));
    }

    /**
     * @param isRefresh  是否刷新
     */
    private void loadTradeDetail(int type, String time, final boolean isRefresh) {
        KLog.d("加载这个时间的数据: " + time);
        if (isRefresh) {
            // A refresh always restarts at page 1. Load-more reuses pageno as setView last left
            // it.
            pageno = 1;
        }
        // The type parameter shadows the field, and every caller passes the field itself.
        Call<TradeDetailResponse> call = ApiService.api().getAssets(agentid, token, channel, time, pageno, pagesize, type);
        processCall(call, new TaskCallback<TradeDetailResponse>() {

            @Override
            public void onSuccess(Response<TradeDetailResponse> response) {
                // Both outcomes stop the progress indicator and the swipe spinner before anything
                // else.
                hideProgress();
                srlRoot.setRefreshing(false);
                TradeDetailResponse tradeDetailResponse = response.body();
                // A missing body and a code other than 1 are reported by toast and leave the list
                // and pageno untouched.
                if (tradeDetailResponse == null) {
                    showToast("获取订单交易额失败");
                } else if (tradeDetailResponse.getCode() != 1) {
                    showToast(tradeDetailResponse.getMessage());
                } else {
                    tradeDetailBean = tradeDetailResponse.getData();
                    // If data is null nothing further happens, and the list keeps its previous
                    // rows.
                    if (tradeDetailBean != null) {
                        tradeBeans = tradeDetailBean.getList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update once the activity's fragment manager is
                                // destroyed, so a reply that arrives after the screen closed does
                                // not touch its views.
                                if (!TradeDetailAllActivity.this.getSupportFragmentManager().isDestroyed()) {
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
                showToast("获取订单交易额失败");
            }
        });
    }

    /**
     * 设置视图
     */
    private void setView(boolean isRefresh) {
        // With a null list, pageno is left unchanged; a refresh (new month or type) clears the rows.
        if (tradeBeans == null) { //如果没数据(已经加载完全部的数据)
            showToast("暂无交易额数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
        } else {
            // An empty page still counts as loaded. On refresh, pageno goes from 1 to 2 and the
            // list is replaced by the empty page.
            if (tradeBeans.size() == 0) {
                showToast("暂无交易额数据");
            }
            pageno++;
            if (isRefresh) { // 刷新
                mTradeAdapter.setNewData(tradeBeans);
            } else {  // 加载更多
                // Worked case: with pageno at 3, a non-empty reply appends its rows, leaves pageno
                // at 4, and then scrolls to the last row.
                if (tradeBeans.size() > 0) {
                    mTradeAdapter.addData(tradeBeans);
                    rcvTradeDetail.scrollToPosition(mTradeAdapter.getData().size() - 1);
                } else {
                    // Undoes the increment for an empty load-more reply, so the next pull-up asks
                    // for the same page again. For example, pageno stays at 3.
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    private void pickTime() {
        // A new year-and-month picker is built on each click, with this activity as the callback
        // so the choice reaches onDateSet.
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setTitleStringId("选择日期")
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(this)
                .build();
        mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.ib_time_table})
    public void onViewClicked(View view) {
        // Only the back area and the time-table button are handled. Any other id, such as
        // ll_title_right, falls through with no action.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ib_time_table:
                pickTime();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time in milliseconds is cut to its yyyy-MM month, shown, and loaded from page
        // 1 with the current type.
        timeStr = TimeUtil.dateToString(new Date(millseconds), "yyyy-MM");
        tvMonth.setText(timeStr);
        loadTradeDetail(type, timeStr, true);
    }
}
