/*
 * Shows one month's trade records as a paged list, with a total-income line and a year-month
 * picker that chooses the month. onCreate reads the account values and the current month, sets up
 * the two-way swipe layout and the list, then loads page 1. loadTradeDetail sends the month, page
 * number and page size to the API. On success it stores the returned list in tradeBeans and posts
 * setView to the UI thread, which replaces or appends rows and moves pageno. A picked month
 * rewrites timeStr and reloads from page 1, so timeStr, pageno and tradeBeans are state shared by
 * every load.
 */
package com.brivetro.agent.module.index.ui.assets;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.NewTradesResponse;
import com.brivetro.agent.module.index.ui.adapter.NewTradeDetailAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.TimeUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 资产==> 全部流水
 */
public class TradesAllActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_income_type)
    TextView tvIncomeType;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rcv_trade_detail)
    RecyclerView rcvTradeDetail;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    private AccountUtil accountUtil;
    /**
     * channel, agentid and token are read once in initData and sent with every request.
     */
    private int channel;
    private int agentid;
    private NewTradesResponse.NewTradeDetail tradeDetail;
    private List<NewTradesResponse.TradeBean> tradeBeans;
    private NewTradeDetailAdapter mTradeAdapter;

    private String token;
    /**
     * Month sent to the API in "yyyy-MM" form; initData overwrites the empty start value before
     * the first load.
     */
    private String timeStr = "";

    private TimePickerDialog mDialogYearMonth;
    /**
     * Next 1-based page to request: a refresh resets it to 1, and setView raises it after each
     * non-null result, with a fixed size of 20 rows per page.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * Same month as timeStr but in the form shown in tvTime.
     */
    private String timeShowStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newassets_monthly_bills);
        ButterKnife.bind(this);

        // initData must run first: initView shows timeShowStr, and the first load needs agentid,
        // token and timeStr.
        initData();
        initPtr();
        initView();

        loadTradeDetail(timeStr, true);

    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();

        timeStr = TimeUtil.dateToString(new Date(), "yyyy-MM");
        timeShowStr = TimeUtil.dateToString(new Date(), "yyyy年MM月");
    }

    private void initView() {
        tvTitleText.setText("全部流水");
        ivTitleRight.setImageResource(R.mipmap.ic_calendar_white);
        ivTitleRight.setVisibility(View.VISIBLE);

        tvTime.setText(timeShowStr);

        // The adapter starts empty, and rows arrive later through setNewData or addData in
        // setView.
        mTradeAdapter = new NewTradeDetailAdapter(this, new ArrayList<>());
        rcvTradeDetail.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rcvTradeDetail.setAdapter(mTradeAdapter);
    }

    private void initPtr() {
        // BOTH lets a pull down at the top reload page 1 and a pull up at the bottom fetch the
        // next page.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        //下拉刷新，上拉加载更多
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                // The spinner is cleared as soon as the gesture fires, not when the response comes
                // back.
                srlRoot.setRefreshing(false);
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    loadTradeDetail(timeStr, true);
                }else {
                    loadTradeDetail(timeStr, false);
                }
            }
        });
    }

    private void loadTradeDetail(String time, boolean isRefresh) {
        KLog.d("加载这个时间的数据: " + time);
        if (isRefresh){
            // Load-more keeps the current pageno, which setView already advanced past the last
            // page received.
            pageno = 1;
        }
        Call<NewTradesResponse> assets = ApiService.api().getNewAssets(agentid, token, channel, time, pageno, pagesize);
        processCall(assets, new TaskCallback<NewTradesResponse>() {
            @Override
            public void onSuccess(Response<NewTradesResponse> response) {
                hideProgress();
                NewTradesResponse tradeDetailResponse = response.body();
                // A null body or a failing code only shows a toast, and tradeBeans, pageno and the
                // rows stay as they were.
                if (tradeDetailResponse == null) {
                   showToast("获取账单失败");
                } else {
                    // Code 1 means success; any other code shows the server's message.
                    if (tradeDetailResponse.getCode() != 1) {
                        showToast(tradeDetailResponse.getMessage());
                    } else {
                        tradeDetail = tradeDetailResponse.getData();
                        if (tradeDetail != null) {
                            // The total is appended after the label, so a checking value of 12.5
                            // shows "共收益 + 12.5".
                            double total = tradeDetail.getChecking();
                            tvTotal.setVisibility(View.VISIBLE);
                            tvTotal.setText("共收益" + " + " + String.valueOf(total));
                            tradeBeans = tradeDetail.getList();
                            // setView is posted to the UI thread and skipped once the fragment
                            // manager is destroyed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //页面已销毁时不再刷新视图
                                    if (!getSupportFragmentManager().isDestroyed()) {
                                        setView(isRefresh);
                                    }
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取账单失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        // A null list leaves pageno unchanged, so the same page is requested again; a refresh (a
        // new month) clears the rows.
        if (tradeBeans == null) {
            showToast("暂无账单数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
            return;
        }
        // Raised once per page received: after a refresh loads page 1, pageno is 2, so the next
        // pull-up asks for page 2.
        pageno++;
        if (isRefresh){
            // A refresh, either a pull-down or a new month, replaces every row with the first
            // page.
            mTradeAdapter.setNewData(tradeBeans);
        }else {
            if (tradeBeans.size() > 0){
                mTradeAdapter.addData(tradeBeans);
                // With 20 rows already shown and 20 appended, the size is 40, so this scrolls to
                // 40 - 20 + 1 = 21, the second row of the new page.
                rcvTradeDetail.scrollToPosition(mTradeAdapter.getData().size()-tradeBeans.size()+1);
            }else {
                // An empty page undoes the increment, so the next pull-up asks for the same page
                // again.
                pageno--;
                showToast("没有更多了");
            }
        }
    }

    private void pickTime() {
        // The year-month picker allows a span from 8 × 365 days back up to now, and the chosen
        // time comes back through onDateSet because the callback is this activity.
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setTitleStringId("选择日期")
                .setMaxMillseconds(System.currentTimeMillis())
                .setMinMillseconds(System.currentTimeMillis() - (long) 8 * 365 * 24 * 60 * 60 * 1000)
                .setType(Type.YEAR_MONTH)
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setCallBack(this)
                .build();
        mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        // The left title area closes the screen, and the right one, showing the calendar icon,
        // opens the picker.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                pickTime();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is stored in both formats, and the reload with isRefresh true resets
        // pageno to 1 and replaces the rows.
        timeStr = TimeUtil.dateToString(new Date(millseconds), "yyyy-MM");
        timeShowStr = TimeUtil.dateToString(new Date(millseconds), "yyyy年MM月");
        tvTime.setText(timeShowStr);

        loadTradeDetail(timeStr,true);
    }
}
