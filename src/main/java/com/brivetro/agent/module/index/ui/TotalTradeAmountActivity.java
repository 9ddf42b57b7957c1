/*
 * Shows an agent's order trade amounts for one month: a total and a list. onCreate binds views,
 * then reads the channel, agent id and token from AccountUtil, then sets up pull-to-refresh, the
 * list and the month label, then requests data. That order matters, because the request and the
 * rendering use what the earlier steps set. Every load calls orderTrade with a year-month string,
 * stores the response's list and total, and renders them on the UI thread in setView.
 */
package com.brivetro.agent.module.index.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.TradeAmountResponse;
import com.brivetro.agent.module.index.ui.adapter.TradeAmountAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.utils.TimeUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TotalTradeAmountActivity extends BaseActivity implements OnDateSetListener {

  @BindView(R.id.ll_title_left)
  LinearLayout llTitleLeft;
  @BindView(R.id.tv_title_text)
  TextView tvTitleText;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.ll_title_right)
  LinearLayout llTitleRight;
  @BindView(R.id.srl_root)
  SwipyRefreshLayout srlRoot;
  @BindView(R.id.tv_month)
  TextView tvMonth;
  @BindView(R.id.ib_time_table)
  ImageButton ibTimeTable;
  @BindView(R.id.rcv_trade_amout)
  RecyclerView rcvTradeAmout;
  @BindView(R.id.tv_totaltrade)
  TextView tvTotaltrade;

  private AccountUtil accountUtil;
  private int channel;
  //代理商id
  private int agentid;
  //代理商token
  private String token;
  //展示时间字段
  private String timeStr = "";
  private List<TradeAmountResponse.TradeBean> tradeBeans;
  private TimePickerDialog mDialogYearMonth;
  private TradeAmountResponse.TradeAmountBean tradeAmountBean;
  /**
   * Given to the adapter when it is built. Later data reaches the adapter only through setNewData.
   */
  private List<TradeAmountResponse.TradeBean> mTradeBeans;
  private TradeAmountAdapter mTradeAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_index_total_trade_amount);
    ButterKnife.bind(this);
    // initData must run before loadData, which sends agentid, token and channel. initView must
    // also run first, because the callbacks use srlRoot, the adapter and tvTotaltrade.
    initData();
    initView();
    loadData(timeStr, true);
  }

  private void initData() {
    accountUtil = new AccountUtil(this);
    channel = accountUtil.getSelectedChannel();
    agentid = accountUtil.getAuthInfo().getAgentid();
    token = accountUtil.getAuthInfo().getToken();
  }

  private void initView() {
    tvTitleText.setText("订单交易额");
    //设置滚动监听
    srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
    srlRoot.setOnRefreshListener(
        new SwipyRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh(SwipyRefreshLayoutDirection direction) {
            KLog.d("TAG", "Refresh triggered at "
                + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
            if (direction == SwipyRefreshLayoutDirection.TOP) {
              // Uses timeStr, so pulling down reloads whatever month the label currently shows.
              loadData(timeStr, true);
            }

          }
        });
    //绘制recycleview
    mTradeAdapter = new TradeAmountAdapter(this, mTradeBeans);
    rcvTradeAmout.setLayoutManager(new FullyLinearLayoutManager(this));
    rcvTradeAmout.setAdapter(mTradeAdapter);
    //初始化时间
    timeStr = TimeUtil.dateToString(new Date(), "yyyy-MM");
    tvMonth.setText(timeStr);
  }

  /**
   * 加载交易额数据
   */
  private void loadData(String time, boolean isRefresh) {
    KLog.d("加载这个时间的数据: " + time);
    // The month string is passed as given. Credentials and channel come from initData.
    Call<TradeAmountResponse> orderTrade = ApiService.api()
        .orderTrade(agentid, token, channel, time);
    processCall(orderTrade, new TaskCallback<TradeAmountResponse>() {
      @Override
      public void onSuccess(Response<TradeAmountResponse> response) {
        // Both callbacks first stop the progress indicator and the refresh spinner, so neither
        // stays visible on a null body, a failing code or an error.
        hideProgress();
        srlRoot.setRefreshing(false);
        TradeAmountResponse tradeAmountResponse = response.body();

        if (tradeAmountResponse == null) {
          showToast("获取订单交易额失败");
          return;
        }

        // A code of 1 means success. Any other code shows the server's message and leaves the
        // previous total and list on screen.
        if (tradeAmountResponse.getCode() != 1) {
          showToast(tradeAmountResponse.getMessage());
          return;
        }

        tradeAmountBean = tradeAmountResponse.getData();
        // Null data ends the load silently, with no toast, keeping the old content.
        if (tradeAmountBean != null) {
          tradeBeans = tradeAmountBean.getList();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              //如果activity被销毁了就不在执行
              if (getSupportFragmentManager().isDestroyed()) {
                return;
              }
              setView(isRefresh);
            }
          });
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

  private void setView(boolean isRefresh) {
    // A null list shows a toast and changes nothing. An empty list also shows the toast, but still
    // updates the total and hands the empty list to the adapter.
    if (tradeBeans == null) {
      showToast("暂无交易额数据");
    } else {
      if (tradeBeans.size() == 0) {
        showToast("暂无交易额数据");
      }
      //渲染界面
      tvTotaltrade.setText("总计 : " + StringUtil.getCashFormat(tradeAmountBean.getTotal()) + " 元");
      // Every loadData call in this class passes true, so the replace branch is the one taken.
      if (isRefresh) {
        mTradeAdapter.setNewData(tradeBeans);
      } else {
        tradeBeans.addAll(tradeBeans);
        rcvTradeAmout.scrollToPosition(mTradeAdapter.getData().size() - 1);
      }

    }
  }

  /**
   * 选择时间
   */
  private void pickTime() {
    // The dialog offers year and month only, from a fixed offset before now up to the current
    // moment. The chosen value comes back through onDateSet, since this activity is the callback.
    mDialogYearMonth = new TimePickerDialog.Builder()
        .setTitleStringId("选择日期")
        .setMaxMillseconds(System.currentTimeMillis())
        .setMinMillseconds(System.currentTimeMillis() - 252288000000L)
        .setType(Type.YEAR_MONTH)
        .setThemeColor(getResources().getColor(R.color.colorPrimary))
        .setCallBack(this)
        .build();
    mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
  }


  @OnClick({R.id.ib_time_table, R.id.ll_title_left, R.id.ll_title_right})
  public void onViewClicked(View view) {
    // ib_time_table opens the picker, and ll_title_left closes the screen. ll_title_right is
    // listed in the annotation but falls to default and does nothing.
    switch (view.getId()) {
      case R.id.ib_time_table:
        pickTime();
        break;
      case R.id.ll_title_left:
        finish();
        break;
      default:
        break;
    }
  }


  /**
   * 选择时间回调数
   */
  @Override
  public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
    // Converts the picked milliseconds to the same year-month form, shows it, and reloads with
    // replace, so the list shows only the chosen month.
    timeStr = TimeUtil.dateToString(new Date(millseconds), "yyyy-MM");
    tvMonth.setText(timeStr);
    loadData(timeStr, true);
  }
}
