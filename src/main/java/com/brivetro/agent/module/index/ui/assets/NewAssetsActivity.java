/*
 * Shows the agent's balance and the amount still being checked, above a paged list of trade
 * records fetched from the assets endpoint. onCreate reads the channel, agent id and token, sets
 * up pulling in both directions, builds the list and then loads the first page. A pull from the
 * top reloads page 1, and a pull from the bottom appends the next page. The page counter pageno is
 * state shared by loadTradeDetail and setView: a refresh resets it, and each successful page
 * advances it. A RechargeMessage on the EventBus triggers the same reload as a top pull.
 */
package com.brivetro.agent.module.index.ui.assets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.NewTradesResponse;
import com.brivetro.agent.module.index.ui.adapter.NewTradeDetailAdapter;
import com.brivetro.agent.module.pay.RechargeMessage;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新版的资产界面
 */
public class NewAssetsActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_checking)
    TextView tvChecking;
    @BindView(R.id.ll_counting_bills)
    LinearLayout llCountingBills;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.rcv_trade_detail)
    RecyclerView rcvTradeDetail;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    /**
     * Filled once in initData and sent unchanged with every page request.
     */
    private AccountUtil accountUtil;
    private int channel;
    private int agentid;
    private String token;

    /**
     * Results of the latest successful response: written in onSuccess, then read by setView on the
     * main thread.
     */
    private List<NewTradesResponse.TradeBean> tradeBeans;
    private NewTradesResponse.NewTradeDetail tradeDetail;

    /**
     * Next page to request. Example: after the first load it is 2, so a bottom pull asks for page
     * 2; if that page is empty, setView moves it to 3 and back to 2, so the next pull asks for
     * page 2 again.
     */
    private int pageno = 1;
    private int pagesize = 20;
    private int type = 0;

    private NewTradeDetailAdapter mTradeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_new_assets);
        // Binding must come before initPtr and initView, which use the bound views.
        ButterKnife.bind(this);

        // Registered so onRechargeMessage gets posts; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // initData must run before loadTradeDetail because the request needs agentid and token.
        // initView must run before it too, so the adapter exists when results arrive.
        initData();
        initPtr();
        initView();
        loadTradeDetail("", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("资产");

        // Starts empty; the first refresh replaces its contents through setNewData.
        mTradeAdapter = new NewTradeDetailAdapter(this, new ArrayList<>());

        rcvTradeDetail.setLayoutManager(new FullyLinearLayoutManager(NewAssetsActivity.this));

        rcvTradeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rcvTradeDetail.setAdapter(mTradeAdapter);
    }

    private void initPtr() {

        // Enables both top and bottom pulls; the listener tells them apart by direction.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                // The spinner is cleared at once, so it does not wait for the request to finish.
                srlRoot.setRefreshing(false);
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadTradeDetail("", true);
                } else {
                    loadTradeDetail("", false);
                }
            }
        });
    }

    /**
     * Requests page pageno for the given time filter (every caller passes an empty string);
     * isRefresh decides whether the page replaces the list or is appended to it.
     */
    private void loadTradeDetail(String time, boolean isRefresh) {

        KLog.d("加载这个时间的数据: " + time);

        if (isRefresh) {
            pageno = 1;
        }

        Call<NewTradesResponse> call = ApiService.api().getNewAssets(
                agentid, token,
                channel, time,
                pageno, pagesize);

        processCall(call, new TaskCallback<NewTradesResponse>() {

            @Override
            public void onSuccess(Response<NewTradesResponse> response) {
                // Runs on both success and error, so the progress indicator is always dismissed.
                hideProgress();

                NewTradesResponse tradeDetailResponse = response.body();
                // A null body or a code other than 1 shows a toast and leaves pageno unchanged, so
                // a retry asks for the same page.
                if (tradeDetailResponse == null) {
                    showToast("获取订单交易额失败");
                    return;
                }
                if (tradeDetailResponse.getCode() != 1) {
                    showToast(tradeDetailResponse.getMessage());
                    return;
                }
                tradeDetail = tradeDetailResponse.getData();
                // Missing data returns without a toast and without touching the list.
                if (tradeDetail == null) {
                    return;
                }

                tradeBeans = tradeDetail.getList();

                // The view update is posted to the UI thread. It is skipped once the fragment
                // manager is destroyed, so a reply that arrives after the activity is gone changes
                // nothing.
                NewAssetsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (NewAssetsActivity.this.getSupportFragmentManager().isDestroyed())
                            return;
                        setView(isRefresh);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取订单交易额失败");
            }
        });
    }

    /**
     * A null list stops here with a toast, before pageno moves. The balance and checking totals
     * are refreshed from every page, including load-more pages.
     */
    private void setView(boolean refresh) {

        if (tradeBeans == null) {
            showToast("暂无交易额数据");
            return;
        }

        tvBalance.setText(StringUtil.getCashFormat(tradeDetail.getTotal()));
        tvChecking.setText(StringUtil.getCashFormat(tradeDetail.getChecking()));

        pageno++;

        if (refresh) {
            // A refresh replaces the whole list, even with an empty page.
            mTradeAdapter.setNewData(tradeBeans);
        } else {
            if (tradeBeans.size() > 0) {
                mTradeAdapter.addData(tradeBeans);
                // Scrolls to the last item so the newly appended rows come into view.
                rcvTradeDetail.scrollToPosition(mTradeAdapter.getData().size() - 1);
            } else {
                // Undoes the increment above, so an empty page does not skip a page number.
                pageno --;
                showToast("没有更多了");
            }
        }
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_check_all, R.id.ll_counting_bills, R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                toWithdraw();
                break;
            case R.id.tv_check_all:
                toAllBills();
                break;
            case R.id.ll_counting_bills:
                toCountingBills();
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    private void toAllBills() {
        Intent intent = new Intent(this, TradesAllActivity.class);
        startActivity(intent);
    }

    private void toCountingBills() {
        Intent intent = new Intent(this, TradesCheckingActivity.class);
        startActivity(intent);
    }

    private void toWithdraw() {
        Intent intent = new Intent(this, NewWithdrawActivity.class);
        startActivity(intent);
    }

    // unused method
    private void toRecharge() {
        Intent intent = new Intent(this, NewRechargeActivity.class);
        startActivity(intent);
    }

    // ================================================================================
    // Listener
    // ================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeMessage(RechargeMessage msg) {
        // Runs on the main thread after a recharge succeeds, and reloads page 1 so the balance
        // shows the new amount.
        loadTradeDetail("", true);
    }

}
