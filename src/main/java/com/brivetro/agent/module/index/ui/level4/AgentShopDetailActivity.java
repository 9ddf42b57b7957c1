/*
 * Shows one shop's trade amount records as a paged list for a period picked from an action sheet.
 * onCreate reads the shop id and photo from the launching intent, and the agent id, token and
 * channel from AccountUtil, then loads page one. The first load, top pulls and period picks all
 * restart at page one, while bottom pulls ask for the next page. Each reply is stored in the
 * shared fields tradeAmountBean and mTradeBeanList, which setView turns into header text and
 * adapter updates. The title-right menu opens a popup whose one action starts the tip-off screen
 * with the shop's id and shown name.
 */
package com.brivetro.agent.module.index.ui.level4;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.brivetro.agent.module.index.ui.tipoff.TipoffShopActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.brivetro.agent.widgets.dialog.ActionSheetDialog;
import com.brivetro.agent.widgets.glide.GlideCircleTransform;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Function:代理商店铺交易额
 *
 */

public class AgentShopDetailActivity extends BaseActivity{
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    @BindView(R.id.rcv_trade_amout)
    RecyclerView rcvTradeAmout;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    /**
     * Empty list the adapter is created with; later pages reach the adapter through setNewData and
     * addData.
     */
    private List<TradeAmountResponse.TradeBean> mTradeBeans;
    private TradeAmountAdapter mTradeAdapter;
    private AccountUtil accountUtil;
    private int channel;
    private String token;
    private int areaid;
    private int agentid;
    /**
     * Intent extra keys: the shop list fills the first two when it opens this screen, and this
     * screen reuses SHOP_ID and adds SHOP_NAME when it opens the tip-off screen.
     */
    public final static String SHOP_ID = "shop_id";
    public final static String SHOP_PHOTO = "shop_photo";
    public final static String SHOP_NAME = "shop_name";
    /**
     * Period code sent as the request's type, as set in pickTime: 0 today, 1 week, 2 this month, 3
     * within three months, 4 within six months.
     */
    private int type = 0;
    /**
     * Page numbers start at 1. A refresh resets to 1, and each page that arrives with a list
     * advances it by one; an empty load-more leaves it, so the next pull asks the same page.
     */
    private int pageno = 1;
    /**
     * Rows asked for per page, so a refresh followed by bottom pulls walks pages 1, 2, 3 of up to
     * 20 rows each.
     */
    private int pagesize = 20;
    /**
     * Data of the latest successful reply; setView reads only these two fields, so they must be
     * set before it runs.
     */
    private TradeAmountResponse.TradeAmountBean tradeAmountBean;
    private List<TradeAmountResponse.TradeBean> mTradeBeanList;
    private int shopid;
    private String shopphoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_shop_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        loadData(type,true);
    }

    /**
     * Must run before initView, which needs shopphoto for the avatar, and before loadData, which
     * needs the ids and token; a missing shop id extra becomes 0.
     */
    private void initData() {
        mTradeBeans = new ArrayList<>();
        Intent intent=getIntent();
        shopid=intent.getIntExtra(SHOP_ID,0);
        shopphoto= intent.getStringExtra(SHOP_PHOTO);

        accountUtil = new AccountUtil(this);
        channel=accountUtil.getSelectedChannel();
        agentid=accountUtil.getAuthInfo().getAgentid();
        token=accountUtil.getAuthInfo().getToken();
    }

    private void initView() {
        tvTitleText.setText("店铺交易额");
        ivTitleRight.setImageResource(R.mipmap.ic_more_white);
        //店铺头像
        Glide.with(this)
                .load(Api.IMAGE_HOST + shopphoto)
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.ic_default_shop)
                .error(R.mipmap.ic_default_shop)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(ivShopPic);
        // BOTH makes the layout fire on a pull at the top and at the bottom, and the listener
        // tells the two apart by direction.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

                // A top pull reloads from page one and replaces the rows; any other direction
                // counts as load-more and appends the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(type,true);
                } else {
                    loadData(type,false);
                }
            }
        });
        // The adapter starts out on mTradeBeans and is attached only after the layout manager is
        // set.
        mTradeAdapter=new TradeAmountAdapter(this,mTradeBeans);
        rcvTradeAmout.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvTradeAmout.setAdapter(mTradeAdapter);
    }

    /**
     * The type parameter shadows the field, so the request sends whatever code the caller passes;
     * every caller in this class passes the field. isRefresh is final because the callbacks read
     * it.
     */
    private void loadData(int type, final boolean isRefresh) {
        showProgress();
        // Only a refresh rewinds to page one; a load-more sends the current pageno, which the last
        // setView has already advanced.
        if (isRefresh){
            pageno=1;
        }
        Call<TradeAmountResponse> responseCall = ApiService.api().getShopTradeAmount(agentid, token,channel,shopid,type,pageno,pagesize);
        // Both callbacks stop the progress indicator and the pull spinner first, so a failed or
        // empty reply does not leave them running.
        processCall(responseCall, new TaskCallback<TradeAmountResponse>() {
            @Override
            public void onSuccess(Response<TradeAmountResponse> response) {
                hideProgress();
                srlRoot.setRefreshing(false);
                TradeAmountResponse tradeAmountResponse=response.body();
                // Three outcomes: no body shows a generic failure toast, a code other than 1 shows
                // the server's message, and code 1 stores the data.
                if (null==tradeAmountResponse){
                    showToast("获取店铺交易额失败");
                }else {
                    if (tradeAmountResponse.getCode() != 1) {
                        showToast(tradeAmountResponse.getMessage());
                    } else {
                        tradeAmountBean=tradeAmountResponse.getData();
                        // With no data object, setView is skipped, so the header, rows and pageno
                        // all stay as they were.
                        if (tradeAmountBean==null) return;
                        mTradeBeanList=tradeAmountBean.getList();
                        // The view update is posted to the UI thread and skipped once the fragment
                        // manager reports destroyed, so a reply arriving after the screen closes
                        // does not touch its views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!getSupportFragmentManager().isDestroyed()){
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
                showToast("获取店铺交易额失败");
            }
        });
    }

    /**
     * Fills the header from tradeAmountBean, then applies mTradeBeanList to the adapter and moves
     * pageno.
     */
    private void setView(boolean isRefresh) {
        if (tradeAmountBean!=null) {
            tvShopName.setText(tradeAmountBean.getShopname());
            tvShopAddress.setText(tradeAmountBean.getShopaddress());
        }
        // A null list shows the no-data toast; on a refresh it also clears the adapter, while on
        // load-more it leaves the rows and pageno untouched.
        if (mTradeBeanList==null){
            showToast("暂无店铺交易额数据");
            if (isRefresh) {
                mTradeAdapter.setNewData(null);
            }
        }else{
            if (mTradeBeanList.size()==0){
                showToast("暂无店铺交易额数据");
            }
            // Example: a refresh gets 20 rows on page 1 and pageno becomes 2; a bottom pull gets
            // 20 more and it becomes 3; an empty pull raises it to 4, then the else branch below
            // drops it back to 3. An empty refresh still leaves pageno at 2 with an empty adapter.
            pageno++;
            if (isRefresh) {
                mTradeAdapter.setNewData(mTradeBeanList);
            } else {
                if (mTradeBeanList.size() > 0) {
                    mTradeAdapter.addData(mTradeBeanList);
                    // After appending, jumps to the last row so the end of the new page is in
                    // view.
                    rcvTradeAmout.scrollToPosition(mTradeAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }

    }

    /**
     * ButterKnife routes clicks on the three bound views here, and the view id picks the branch.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right,R.id.tv_choose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                showPopupWindow();
                break;
            case R.id.tv_choose_time:
                // The selected state marks the time label while the sheet is open; each sheet item
                // clears it again.
                tvChooseTime.setSelected(true);
                pickTime();
                break;
        }
    }

    /**
     * Builds a new popup from layout_dialog_tipoff on every call and drops it below the title's
     * right icon with no offset.
     */
    public void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_tipoff,null);
        // The last argument makes the popup focusable, so it takes focus while it is shown.
        final PopupWindow popWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setContentView(contentView);
        TextView tvTipOff= contentView.findViewById(R.id.tv_tip_off);
        // Choosing the tip-off item opens the tip-off screen for this shop and closes the popup.
        tvTipOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipoffShop(shopid);
                popWindow.dismiss();
            }
        });
        //设置点击弹窗外隐藏自身
        popWindow.setOutsideTouchable(true);
        // A transparent background goes with outside touch, so tapping outside dismisses the popup
        // without drawing a visible frame.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setFocusable(true);
        popWindow.showAsDropDown(ivTitleRight,0,0);
    }

    /**
     * The shop id comes from the launching intent; the name is the one shown from the last
     * successful load, empty before any.
     */
    private void tipoffShop(int shopid) {
        Intent intent=new Intent(this, TipoffShopActivity.class);
        intent.putExtra(SHOP_ID,shopid);
        intent.putExtra(SHOP_NAME,tvShopName.getText().toString());
        startActivity(intent);
    }

    /**
     * Each of the five items stores its period code in type, updates the label, unselects it and
     * reloads from page one with that code.
     */
    private void pickTime() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        actionSheetDialog.addSheetItem("今天", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        type=0;
                        tvChooseTime.setText("今天");
                        tvChooseTime.setSelected(false);
                        loadData(type,true);
                    }
                });
        actionSheetDialog.addSheetItem("一周", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        type=1;
                        tvChooseTime.setText("本周");
                        tvChooseTime.setSelected(false);
                        loadData(type,true);
                    }
                });
        actionSheetDialog.addSheetItem("本月", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        type=2;
                        tvChooseTime.setText("本月");
                        tvChooseTime.setSelected(false);
                        loadData(type,true);
                    }
                });
        actionSheetDialog.addSheetItem("3个月内", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        type=3;
                        tvChooseTime.setText("3个月内");
                        tvChooseTime.setSelected(false);
                        loadData(type,true);
                    }
                });
        actionSheetDialog.addSheetItem("6个月内", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        type=4;
                        tvChooseTime.setText("6个月内");
                        tvChooseTime.setSelected(false);
                        loadData(type,true);
                    }
                });
        actionSheetDialog.show();
    }
}
