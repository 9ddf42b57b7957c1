/*
 * Lists the counties (districts) under the signed-in agent's area and opens the trade-amount
 * screen for a tapped row. onCreate binds views, initData copies agent id, token and area from
 * AccountUtil's auth info, initView wires the top pull-to-refresh and the list, and then loadData
 * fetches the list. A successful response is stored in mAreasBeans and applied by setView on the
 * UI thread. setView replaces the adapter's rows on a refresh and appends them otherwise. The
 * search row opens AgentAreasSearchActivity, and the left title item closes the screen.
 */
package com.brivetro.agent.module.index.ui.level2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brivetro.agent.module.index.bean.CityAreasResponse;
import com.brivetro.agent.module.index.ui.adapter.CitiesAreasAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 代理的县区界面
 */

public class AgentAreasActivity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rcv_areas)
    RecyclerView rcvAreas;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    /**
     * Most recent list returned by the server; loadData sets it and setView reads it, so the two
     * share it through this field instead of an argument.
     */
    private List<CityAreasResponse.CityAreasBean> mAreasBeans;
    /**
     * Backing list handed to the adapter when it is created; it is empty until setView gives the
     * adapter new data, and after setNewData the adapter holds mAreasBeans instead.
     */
    private  List<CityAreasResponse.CityAreasBean> mAreas;
    private CitiesAreasAdapter mAreasAdapter;
    private AccountUtil accountUtil;
    private int channel;
    private int agentid;
    private int areaid;
    private String token;
    /**
     * Filter sent on pull-to-refresh; nothing in this class assigns it, so it stays empty,
     * matching the empty string onCreate passes.
     */
    private   String keyword="";
    /**
     * Reset to 1 by a refresh and raised by each setView that receives a list; a non-refresh page
     * with no rows raises it and then lowers it, so it stays put.
     */
    private int pageno=1;
    private int pagesize=20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_areas);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first because initView touches the bound views. initData must
        // run before initView, which wraps mAreas in the adapter, and before loadData, which sends
        // agentid, token and areaid.
        initData();
        initView();
        loadData("", true);
    }

    private void initData() {
        mAreas=new ArrayList<>();
        accountUtil=new AccountUtil(this);
        channel=accountUtil.getSelectedChannel();
        agentid=accountUtil.getAuthInfo().getAgentid();
        token=accountUtil.getAuthInfo().getToken();
        // The area comes from the agent's auth info rather than an Intent extra, so this screen
        // needs no extras to start.
        areaid=accountUtil.getAuthInfo().getAgentarea();

    }

    private void initView() {
        tvTitleText.setText("县(区)列表");
        // 1.下拉刷新
        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG","Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    // The spinner is cleared before the request starts, because loadData's
                    // callbacks in this class never clear it.
                    srlRoot.setRefreshing(false);
                    //刷新
                    loadData(keyword, true);
                }
            }
        });
        // 2.县(区)列表
        mAreasAdapter= new CitiesAreasAdapter(this,mAreas);
        rcvAreas.setLayoutManager(new FullyLinearLayoutManager(this));
        // position indexes the adapter's current rows, so it follows whatever setNewData or
        // addData last stored.
        rcvAreas.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's city id is what the detail screen receives as its area id and sends in
                // its trade-amount request.
                int countyid=mAreasAdapter.getData().get(position).getCityid();
                toAreaDetail(countyid);
            }
        });
        rcvAreas.setAdapter(mAreasAdapter);

    }
    /**
     * Only a refresh resets pageno; the request carries the agent id, token, area id and keyword.
     */
    private void   loadData(String keyword,final boolean isRefresh){
        if (isRefresh){
            pageno=1;
        }
        Call<CityAreasResponse> responseCall= ApiService.api().getMultiAreas(agentid,token,areaid,keyword);
        processCall(responseCall, new TaskCallback<CityAreasResponse>() {
            @Override
            public void onSuccess(final Response<CityAreasResponse> response) {
                hideProgress();
                CityAreasResponse areasResponse=response.body();
                // A missing body or a code other than 1 only shows a toast and leaves the list as
                // it was.
                if (null==areasResponse){
                    showToast("获取代理县(区)失败");
                    return;
                }else if (areasResponse.getCode()!=1){
                    showToast(areasResponse.getMessage());
                }else {
                    mAreasBeans=areasResponse.getData();
                    // A null data field skips setView, so the previous rows stay on screen.
                    if (null!=mAreasBeans){
                        // runOnUiThread keeps setView on the main thread whichever thread
                        // processCall reports on; if it is already there, the runnable runs at
                        // once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response that arrives after the activity is destroyed is
                                // dropped here rather than updating the views of a finished
                                // screen.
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
                showToast("获取代理县(区)失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        if (mAreasBeans==null){
            showToast("暂无代理县(区)数据");
        }else {
            // Counted up before branching so the empty-page branch below can undo it; for example,
            // pageno 2 becomes 3 and goes back to 2 when no rows arrive.
            pageno++;
            if (isRefresh){
                mAreasAdapter.setNewData(mAreasBeans);
            }else {
                if (mAreasBeans.size()>0){
                    mAreasAdapter.addData(mAreasBeans);
                    // Jumps to the final row after appending.
                    rcvAreas.scrollToPosition(mAreasAdapter.getData().size()-1);
                }else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }

    }


    /**
     * The right title item is bound to this handler but does nothing.
     */
    @OnClick({R.id.rl_search, R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent=new Intent(this,AgentAreasSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                break;
        }
    }
    //去往县(区)详情页面
    private void toAreaDetail(int id) {
        // AgentAreasDetailActivity reads the id under AREA_ID, and reads 0 without it.
        Intent intent=new Intent(this,AgentAreasDetailActivity.class);
        intent.putExtra(AgentAreasDetailActivity.AREA_ID,id);
        startActivity(intent);

    }

}
