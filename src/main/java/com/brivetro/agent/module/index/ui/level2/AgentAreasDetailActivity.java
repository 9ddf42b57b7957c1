/*
 * Shows trade totals for one county: a header with its name and its user and shop counts, and a
 * paged list of trade rows. initData reads the area id from the Intent extra AREA_ID, and the
 * agent id, token and channel from AccountUtil. loadData sends these with the chosen time range
 * and page number to the server. Responses are stored in tradeAmountBean and mTradeBeanList and
 * applied by setView on the UI thread. Pulling down reloads page 1, pulling up fetches the next
 * page, and pickTime switches the time range and reloads from page 1.
 */
package com.brivetro.agent.module.index.ui.level2;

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

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TradeAmountResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeAmountAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.brivetro.agent.widgets.dialog.ActionSheetDialog;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 县(区)交易额界面
 */

public class AgentAreasDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the area id; a caller that omits it leaves areaid at 0.
     */
    public static final String AREA_ID="area_id";
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.ll_top_right_count)
    LinearLayout llTopRightCount;
    @BindView(R.id.tv_user_count_top)
    TextView tvUserCountTop;
    @BindView(R.id.tv_shop_count_top)
    TextView tvShopCountTop;
    @BindView(R.id.rcv_trade_amout)
    RecyclerView rcvTradeAmout;
    private AccountUtil accountUtil;
    private int channel;
    private int agentid;
    private int areaid;
    private String token;
    private TradeAmountAdapter mTradeAdapter;
    /**
     * Initial backing list given to the adapter; setNewData later swaps in the server's list.
     */
    private List<TradeAmountResponse.TradeBean> mTradeBeans;
    /**
     * Page to request next: 1 after a refresh, raised by every setView that gets a non-null list,
     * and lowered again for an empty load-more page. For example, the first load asks for page 1
     * and leaves 2, a pull-up asks for 2 and leaves 3, and an empty page 3 leaves pageno at 3.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * Time range code chosen in pickTime, from 0 for today through 4 for six months; it is kept so
     * refreshes and load-more both use the current range.
     */
    private int type = 0;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    /**
     * Data of the latest successful response; setView reads the header values from it.
     */
    private TradeAmountResponse.TradeAmountBean tradeAmountBean;
    /**
     * Rows of the latest page, which setView either substitutes for the list or appends to it.
     */
    private List<TradeAmountResponse.TradeBean> mTradeBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_areas_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        loadData(type, true);
    }

    private void initData() {
        mTradeBeans = new ArrayList<>();
        // An omitted extra yields area 0, which is sent to the server unchanged.
        areaid = getIntent().getIntExtra(AREA_ID, 0);
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("县(区)交易额");
        // 1.上下拉刷新
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        // With BOTH directions enabled, this listener is the only trigger for paging: a top pull
        // reloads and a bottom pull loads the next page in the same range.
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    //刷新
                    loadData(type, true);
                } else {
                    //加载
                    loadData(type, false);
                }


            }
        });
        // 2.交易额列表
        mTradeAdapter = new TradeAmountAdapter(this, mTradeBeans);
        rcvTradeAmout.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeAmout.setAdapter(mTradeAdapter);
    }

    /**
     * The parameter shadows the field; every shown caller passes the field, so the two agree.
     */
    private void loadData(int type, final boolean isRefresh) {
        if (isRefresh) {
            pageno = 1;
        }
        // pageno is read at call time, so a bottom pull requests the page that setView last
        // advanced to.
        Call<TradeAmountResponse> responseCall = ApiService.api().getToneTradeAmount(agentid, token, channel, areaid, type, pageno, pagesize);
        processCall(responseCall, new TaskCallback<TradeAmountResponse>() {
            @Override
            public void onSuccess(Response<TradeAmountResponse> response) {
                hideProgress();
                // The spinner is stopped on every response, even one with a null body, and also in
                // onError, so no outcome leaves it spinning.
                srlRoot.setRefreshing(false);
                TradeAmountResponse amountResponse = response.body();
                // A null body or a code other than 1 only shows a toast; the header and list keep
                // their previous contents.
                if (null == amountResponse) {
                    showToast("获取县(区)交易额失败");
                    return;
                } else if (amountResponse.getCode() != 1) {

                    showToast(amountResponse.getMessage());
                } else {
                    tradeAmountBean = amountResponse.getData();
                    // A null data field skips setView entirely, so the stale header and rows stay
                    // visible.
                    if (null != tradeAmountBean) {
                        mTradeBeanList = tradeAmountBean.getList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the update if the activity has already been destroyed by
                                // the time this runs.
                                if (getSupportFragmentManager().isDestroyed()) {
                                    return;
                                }
                                // 填充数据
                                setView(isRefresh);

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                srlRoot.setRefreshing(false);
                showToast("获取县(区)交易额失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        if (null != tradeAmountBean) {
            tvAreaName.setText(tradeAmountBean.getName());
            // The counts block becomes visible only once a response has supplied values.
            llTopRightCount.setVisibility(View.VISIBLE);
            tvUserCountTop.setText(String.valueOf(tradeAmountBean.getUsernum()));
            tvShopCountTop.setText(String.valueOf(tradeAmountBean.getShopnum()));

        }
        // On a refresh, a null list clears the adapter, since setNewData(null) leaves it empty; on
        // load-more, the existing rows are kept.
        if (mTradeBeanList == null) {
            showToast("暂无县(区)交易额数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
        } else {
            // An empty refresh still reaches setNewData below and empties the list; an empty
            // load-more page shows this toast and also the "no more" one.
            if (mTradeBeanList.size()==0){
                showToast("暂无县(区)交易额数据");
            }
            // Raised before the branch so the empty load-more case can take it back.
            pageno++;
            if (isRefresh) {
                mTradeAdapter.setNewData(mTradeBeanList);
            } else {
                if (mTradeBeanList.size() > 0) {
                    mTradeAdapter.addData(mTradeBeanList);
                    // Jumps to the new last row so the appended rows are in view.
                    rcvTradeAmout.scrollToPosition(mTradeAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }


    @OnClick({R.id.tv_choose_time, R.id.ll_title_left, R.id.ll_title_right,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:
                // Marks the time label as selected while the sheet is open; every sheet item
                // clears it again.
                tvChooseTime.setSelected(true);
                pickTime();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                break;
        }
    }

    private void pickTime() {
        // The sheet cannot be dismissed by back or an outside tap. Each item sets type and the
        // label, clears the selection, and reloads page 1 with the new range.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("今天", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Range code 0, today.
                                type = 0;
                                tvChooseTime.setText("今天");
                                tvChooseTime.setSelected(false);
                                loadData(type,true);
                            }
                        })
                .addSheetItem("一周", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Range code 1; the label set here reads 本周 while the item itself
                                // reads 一周.
                                type = 1;
                                tvChooseTime.setText("本周");
                                tvChooseTime.setSelected(false);
                                loadData(type,true);
                            }
                        })
                .addSheetItem("本月", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Range code 2, this month.
                                type = 2;
                                tvChooseTime.setText("本月");
                                tvChooseTime.setSelected(false);
                                loadData(type,true);
                            }
                        })
                .addSheetItem("3个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Range code 3, within three months.
                                type = 3;
                                tvChooseTime.setText("3个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type,true);
                            }
                        })
                .addSheetItem("6个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Range code 4, within six months.
                                type = 4;
                                tvChooseTime.setText("6个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type,true);
                            }
                        })
                .show();

    }
}
