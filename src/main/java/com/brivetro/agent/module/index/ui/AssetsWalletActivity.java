/*
 * Shows the wallet screen: a total and a pageable list of trade records, filtered by an all,
 * income or outgoing radio choice. onCreate reads the agent id, token and channel from
 * AccountUtil, sets up the two-way pull layout, then registers the radio listener and the adapter.
 * onStart checks a button, and the listener sets type and calls loadTradeDetail. Each load
 * requests page pageno, and setView, run on the UI thread, either replaces the list (top pull or
 * filter change) or appends to it (bottom pull), moving pageno as it goes.
 */
package com.brivetro.agent.module.index.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TradeDetailResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeDetailAdapter;
import com.brivetro.agent.module.index.ui.assets.RechargeConfirmActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AssetsWalletActivity extends BaseActivity {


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
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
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

    public static final String EXTRA_TYPE = "extra_type";
    private int channel;
    private int agentid;
    private AccountUtil accountUtil;
    private String token;
    /**
     * Data object from the latest successful reply. setView reads its total, so it is assigned
     * before setView is posted.
     */
    private TradeDetailResponse.TradeDetailBean tradeDetailBean;
    private List<TradeDetailResponse.TradeListBean> mTradeBeans;
    private TradeDetailAdapter mTradeAdapter;
    /**
     * Next page to request. A refresh resets it to 1, and setView adds one after each non-null
     * page and takes it back when a bottom pull returns an empty page. Example: a refresh loads
     * page 1 and leaves 2. A bottom pull loads 2 and leaves 3. If page 3 is empty it goes to 4 and
     * back to 3, so the next pull asks for 3 again.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * API filter code set by the radio listener: 0 all, 1 income, 2 outgoing. Pulls reuse it, so
     * they keep the current filter.
     */
    private int type = 0;
    /**
     * Items of the latest reply, handed from the network callback to setView; null when the reply
     * carried no list.
     */
    private List<TradeDetailResponse.TradeListBean> tradeBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_assets_wallet);
        ButterKnife.bind(this);
        // Must run before initView and before any load: the adapter takes mTradeBeans, and every
        // request sends the agentid, token and channel set here.
        initData();

        initPtr();
        initView();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extra uses its own codes: 2 income, 3 outgoing, and anything else, including the
        // default 1, means all. These differ from the API codes that the radio listener puts in
        // type, so they are not kept in it. That listener is registered in onCreate, so checking a
        // button here starts the first load. On a later onStart, checking the button that is
        // already checked changes nothing and loads nothing.
        switch (getIntent().getIntExtra(EXTRA_TYPE, 1)) {
            //收入
            case 2:
                rbTypeIncome.setChecked(true);
                break;
            //支出
            case 3:
                rbTypeOutgoing.setChecked(true);
                break;
            //默认全部
            default:
                rbTypeAll.setChecked(true);
                break;
        }
    }


    private void initData() {
        mTradeBeans = new ArrayList<>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("资产");
        tvTitleRight.setText("充值");
        // Each selection stores the API code in type and reloads from page 1, replacing the
        // current list.
        rgChooseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    //全部
                    case R.id.rb_type_all:
                        type = 0;
                        loadTradeDetail(type, "", true);
                        break;
                    //收入
                    case R.id.rb_type_income:
                        type = 1;
                        loadTradeDetail(type, "", true);
                        break;
                    //支出
                    case R.id.rb_type_outgoing:
                        type = 2;
                        loadTradeDetail(type, "", true);
                        break;
                }
            }
        });
        mTradeAdapter = new TradeDetailAdapter(this, mTradeBeans);
        rcvTradeDetail.setLayoutManager(new FullyLinearLayoutManager(this));

        rcvTradeDetail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rcvTradeDetail.setAdapter(mTradeAdapter);
    }

    private void initPtr() {

        // BOTH lets a pull at the top reload and a pull at the bottom fetch the next page.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);

        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + ((direction == SwipyRefreshLayoutDirection.TOP) ? "top" : "bottom"));
                // The spinner is hidden at once rather than when the reply arrives, so a slow or
                // failed request leaves no spinner running.
                srlRoot.setRefreshing(false);
                // The top reloads from page 1. Any other direction is treated as load-more and
                // asks for the current pageno.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadTradeDetail(type, "", true);
                } else {
                    loadTradeDetail(type, "", false);
                }
            }

        });

    }

    /**
     * ButterKnife routes clicks on these four views here. The opened screens get no extras and
     * this one stays beneath them; only the left title button finishes it.
     */
    @OnClick({R.id.tv_withdraw, R.id.tv_check_all, R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                toWithdraw();
                break;
            case R.id.tv_check_all:
                toAllTrades();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                toRecharge();
                break;
        }
    }

    private void toRecharge() {
        Intent intent = new Intent(this, RechargeConfirmActivity.class);
        startActivity(intent);
    }

    private void toAllTrades() {
        Intent intent = new Intent(this, TradeDetailAllActivity.class);
        startActivity(intent);

    }

    private void toWithdraw() {
        Intent intent = new Intent(this, WithdrawActivity.class);
        startActivity(intent);
    }


    /**
     * The type parameter shadows the field, but every caller passes the field itself. pageno is
     * reset before the request on refresh and is only advanced later in setView, so a failed
     * load-more leaves it unchanged.
     */
    private void loadTradeDetail(int type, String time, final boolean isRefresh) {
        KLog.d("加载这个时间的数据: " + time);

        if (isRefresh) {
            pageno = 1;
        }
        Call<TradeDetailResponse> call = ApiService.api().getAssets(agentid, token, channel, time, pageno, pagesize, type);
        processCall(call, new TaskCallback<TradeDetailResponse>() {
            @Override
            public void onSuccess(Response<TradeDetailResponse> response) {
                // Progress is hidden on every path. An empty body or a code other than 1 stops
                // here with a toast, and a null data object ends silently with the list untouched.
                hideProgress();
                TradeDetailResponse tradeDetailResponse = response.body();
                if (tradeDetailResponse == null) {
                    showToast("获取订单交易额失败");
                    return;
                }
                if (tradeDetailResponse.getCode() != 1) {
                    showToast(tradeDetailResponse.getMessage());
                    return;
                }
                tradeDetailBean = tradeDetailResponse.getData();
                if (tradeDetailBean != null) {
                    tradeBeans = tradeDetailBean.getList();
                    // setView changes views, so it is posted to the UI thread. It is skipped once
                    // the fragment manager reports destroyed, as when the screen closed before the
                    // reply came.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!getSupportFragmentManager().isDestroyed())
                                setView(isRefresh);
                        }
                    });

                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取订单交易额失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        // A missing list shows a toast and leaves pageno as it was.
        if (tradeBeans == null) {
            showToast("暂无交易额数据");
            return;
        }

        tvBalance.setText("总计 : " + StringUtil.getCashFormat(tradeDetailBean.getTotal()));
        // Advanced before knowing whether a load-more page had items; the else branch below undoes
        // it for an empty page.
        ++pageno;
        if (isRefresh) {
            // A refresh replaces the adapter's list. Load-more appends instead and scrolls to the
            // last row, where the new items are.
            mTradeAdapter.setNewData(tradeBeans);
        } else {
            if (tradeBeans.size() > 0) {
                mTradeAdapter.addData(tradeBeans);
                rcvTradeDetail.scrollToPosition(mTradeAdapter.getData().size() - 1);
            } else {
                --pageno;
                showToast("没有更多了");
            }
        }


    }
}
