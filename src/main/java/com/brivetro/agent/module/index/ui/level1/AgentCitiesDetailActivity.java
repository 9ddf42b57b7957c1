/*
 * Shows one city's trade totals for a chosen period, with a header of shop and user counts and a
 * paged list of trade rows. The city id and name arrive as extras from the city list, while the
 * account fields and the selected channel come from AccountUtil. loadData requests a page for the
 * current type, and the callback stores the summary and its list in fields. setView then fills the
 * header and replaces or appends rows on the main thread. Pulling down reloads page 1, pulling up
 * fetches the next page, and the time picker changes type and reloads from page 1.
 */
package com.brivetro.agent.module.index.ui.level1;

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

public class AgentCitiesDetailActivity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_shop_count_top)
    TextView tvShopCountTop;
    @BindView(R.id.tv_user_count_top)
    TextView tvUserCountTop;
    @BindView(R.id.ll_top_right_count)
    LinearLayout llTopRightCount;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.rcv_trade_amout)
    RecyclerView rcvTradeAmout;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    /**
     * Extra keys the city list uses to pass the tapped city; the id defaults to 0 when absent.
     */
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    private int cityid;
    private String cityname;
    private TradeAmountAdapter mTradeAdapter;
    private int channel;
    private AccountUtil accountUtil;
    private int agentid;
    private String token;
    /**
     * Page sent with the next request: reset to 1 on refresh, raised by setView after a result,
     * and lowered again when a load-more page is empty.
     */
    private int pageno = 1;
    private int pagesize = 20;
    private int areaid;

    /**
     * Period selector sent to the server; pickTime sets it to 0 through 4, one value per sheet
     * item, and the initial 0 matches the first item.
     */
    private int type = 0;
    private List<TradeAmountResponse.TradeBean> mTradeBeans;
    /**
     * Summary and rows from the latest response, filled in the callback and read by setView inside
     * its posted Runnable.
     */
    private TradeAmountResponse.TradeAmountBean tradeAmountBean;
    private List<TradeAmountResponse.TradeBean> mTradeBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_cities_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        loadData(type, true);
    }

    private void initData() {
        mTradeBeans = new ArrayList<>();
        Intent intent = getIntent();
        cityid = intent.getIntExtra(CITY_ID, 0);
        cityname = intent.getStringExtra(CITY_NAME);
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("城市交易额");
        tvCityName.setText(cityname);
        // BOTH lets the same layout handle refresh at the top and load-more at the bottom.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(type, true);
                } else {
                    loadData(type, false);
                }
            }
        });
        mTradeAdapter = new TradeAmountAdapter(this, mTradeBeans);
        rcvTradeAmout.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeAmout.setAdapter(mTradeAdapter);
    }

    private void loadData(int type, boolean isRefresh) {
        if (isRefresh) pageno = 1;
        // pageno is read when the call is built, so a second pull that starts before the first
        // result arrives requests the same page again.
        Call<TradeAmountResponse> responseCall = ApiService.api().getCityTradeAmount(agentid, token, channel, cityid, type, pageno, pagesize);
        processCall(responseCall, new TaskCallback<TradeAmountResponse>() {
            @Override
            public void onSuccess(Response<TradeAmountResponse> response) {
                hideProgress();
                // The spinner stops on every answer, failures included, so the next pull can
                // start.
                srlRoot.setRefreshing(false);
                TradeAmountResponse tradeAmountResponse = response.body();
                if (tradeAmountResponse == null) {
                    showToast("获取城市交易额失败");
                    return;
                }
                if (tradeAmountResponse.getCode() != 1) {
                    showToast(tradeAmountResponse.getMessage());
                    return;
                }
                tradeAmountBean = tradeAmountResponse.getData();
                // A missing data object ends the load without a toast, and the list keeps its
                // rows.
                if (tradeAmountBean == null) return;
                mTradeBeanList = tradeAmountBean.getList();
                // Header and adapter updates run on the main thread and are skipped once the
                // activity's fragment manager is destroyed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        setView(isRefresh);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                srlRoot.setRefreshing(false);
                showToast("获取城市交易额失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        // The header name switches from the extra's value to the server's name for the city, and
        // the count row is made visible.
        if (tradeAmountBean != null) {
            tvCityName.setText(tradeAmountBean.getName());
            llTopRightCount.setVisibility(View.VISIBLE);
            tvShopCountTop.setText(tradeAmountBean.getShopnum() + "");
            tvUserCountTop.setText(tradeAmountBean.getUsernum() + "");
        }
        // A null list clears the rows only on refresh; a load-more that returns no list keeps the
        // existing rows.
        if (mTradeBeanList == null) {
            showToast("暂无城市交易额数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
        } else {
            // Worked example: after a refresh of 20 rows pageno is 2, and a bottom pull asks for
            // page 2. If 20 more rows arrive, they are appended, the list scrolls to row 39 and
            // pageno becomes 3. If page 2 is empty, pageno goes to 3 and back to 2, so the next
            // pull asks for page 2 again.
            if (mTradeBeanList.size() == 0) {
                showToast("暂无城市交易额数据");
            }
            pageno++;
            if (isRefresh) {
                mTradeAdapter.setNewData(mTradeBeanList);
            } else {
                if (mTradeBeanList.size() > 0) {
                    mTradeAdapter.addData(mTradeBeanList);
                    rcvTradeAmout.scrollToPosition(mTradeAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_choose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:
                // The selected state marks the time label while the sheet is open, and each item
                // clears it.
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
        // Each item sets type, relabels tvChooseTime and reloads from page 1, so rows of the new
        // period are never appended to rows of the old one.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("今天", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 0;
                                tvChooseTime.setText("今天");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        }).addSheetItem("一周", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 1;
                                tvChooseTime.setText("本周");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        }).addSheetItem("本月", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 2;
                                tvChooseTime.setText("本月");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        }).addSheetItem("3个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 3;
                                tvChooseTime.setText("3个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        }).addSheetItem("6个月内", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                type = 4;
                                tvChooseTime.setText("6个月内");
                                tvChooseTime.setSelected(false);
                                loadData(type, true);
                            }
                        });

        dialog.show();
    }
}
