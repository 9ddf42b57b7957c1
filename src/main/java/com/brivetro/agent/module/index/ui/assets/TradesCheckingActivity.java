/*
 * Shows the list of pending (not yet credited) trades, fetched whole in one request without
 * paging. onCreate reads the account values, sets up pull-down refresh and the list, then loads.
 * loadChecking sends only the agent id and token, stores the returned list in tradeBeans and posts
 * setView to the UI thread, which fills the adapter. Each pull-down repeats the same full load.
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
import com.brivetro.agent.module.index.bean.TradeCheckingResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeCheckingAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 资产==> 待入账页面
 */
public class TradesCheckingActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.rcv_trade_detail)
    RecyclerView rcvTradeDetail;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    /**
     * channel, agentid and token are read once in initData; only agentid and token are sent by
     * loadChecking.
     */
    private AccountUtil accountUtil;
    private int channel;
    private int agentid;
    private int billType;
    private List<NewTradesResponse.TradeBean> tradeBeans;
    private TradeCheckingAdapter mTradeAdapter;

    private String token;

    private TimePickerDialog mDialogYearMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newassets_checking_bills);
        ButterKnife.bind(this);

        initData();
        initPtr();
        initView();
        // The load runs after initView so the adapter exists by the time setView uses it.
        loadChecking(true);
    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("资产管理");

        mTradeAdapter = new TradeCheckingAdapter(this, new ArrayList<>());
        rcvTradeDetail.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rcvTradeDetail.setAdapter(mTradeAdapter);
    }

    private void initPtr() {
        // Only the top direction is enabled, so the only gesture is a pull-down that reloads
        // everything.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        //下拉刷新
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP){
                    loadChecking(true);
                }
            }
        });
    }

    /**
     * The request takes no month or page, so each call returns the whole pending list; both
     * callers pass true, so setView replaces the rows instead of appending.
     */
    private void loadChecking(boolean isRefresh) {
        Call<TradeCheckingResponse> checking = ApiService.api().getChecking(agentid, token);
        processCall(checking, new TaskCallback<TradeCheckingResponse>() {
            @Override
            public void onSuccess(Response<TradeCheckingResponse> response) {
                hideProgress();
                // The spinner stops here and in onError, once the response or the failure arrives.
                srlRoot.setRefreshing(false);
                TradeCheckingResponse tradeCheckingResponse = response.body();
                // A null body or a code other than 1 shows a toast and leaves the rows already
                // shown.
                if (tradeCheckingResponse == null) {
                    showToast("获取账单失败");
                } else {
                    if (tradeCheckingResponse.getCode() != 1) {
                        showToast(tradeCheckingResponse.getMessage());
                    } else {
                        tradeBeans = tradeCheckingResponse.getData();
                        // A null data list leaves the previous rows and shows nothing new.
                        if (tradeBeans != null) {
                            // setView is posted to the UI thread and skipped once the fragment
                            // manager is destroyed, so a late response does not touch the views.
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
                srlRoot.setRefreshing(false);
                showToast("获取账单失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        if (tradeBeans == null) {
            showToast("暂无账单数据");
            return;
        }
        if (isRefresh){
            // A refresh replaces every row with the full list just fetched.
            mTradeAdapter.setNewData(tradeBeans);
        }else {
            if (tradeBeans.size() > 0){
                mTradeAdapter.addData(tradeBeans);
                // After appending, the list scrolls to the last row, at index size - 1.
                rcvTradeDetail.scrollToPosition(mTradeAdapter.getData().size()-1);
            }else {
                showToast("没有更多了");
            }
        }
    }

    private void pickTime() {
        // The picker offers years and months from 8 × 365 days back up to now, and reports the
        // choice to onDateSet through setCallBack(this).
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
        // The back area closes the screen; the right title area is also wired to this method but
        // has no case, so its click does nothing here.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }
}
