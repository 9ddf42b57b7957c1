/*
 * Shows the agent's cities in a list and opens a detail screen for the tapped city. onCreate reads
 * the account fields, builds the list and its pull-down refresh, and then requests the areas. The
 * response is stored in cityAreasBeans, and setView copies it into the adapter on the main thread.
 * Tapping a row passes that row's city id and name to AgentCitiesDetailActivity, and the search
 * bar opens AgentCitiesSearchActivity.
 */
package com.brivetro.agent.module.index.ui.level1;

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

public class AgentCitiesActivity extends BaseActivity {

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
    @BindView(R.id.rcv_cities)
    RecyclerView rcvCities;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    /**
     * Empty list handed to the adapter at construction; it is the adapter's data only until
     * setNewData installs a response list.
     */
    private List<CityAreasResponse.CityAreasBean> mCitiesBeans;
    private CitiesAreasAdapter mCitiesAdapter;
    private String keyword = "";
    /**
     * Latest server result, written by the network callback and read by setView; it is kept in a
     * field because setView runs later, inside a posted Runnable.
     */
    private List<CityAreasResponse.CityAreasBean> cityAreasBeans;
    private int channel;
    private AccountUtil accountUtil;
    private int agentid;
    private String token;
    /**
     * Next page number: reset to 1 on refresh and advanced by setView after each non-null result.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * Agent area from the auth info, sent as the pid argument of getMultiAreas.
     */
    private int pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_citys);
        ButterKnife.bind(this);
        // Order matters here: loadData needs agentid, token and pid from initData, and setView
        // needs the adapter that initView creates.
        initData();
        initView();
        loadData(keyword, true);
    }

    private void initData() {
        mCitiesBeans = new ArrayList<>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        pid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("城市列表");
        // Only the top edge triggers refresh, so onRefresh sees TOP; the spinner is hidden at once
        // rather than when the request finishes.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    srlRoot.setRefreshing(false);
                    loadData(keyword, true);
                }
            }
        });

        mCitiesAdapter = new CitiesAreasAdapter(this, mCitiesBeans);
        rcvCities.setLayoutManager(new FullyLinearLayoutManager(this));
        // The tapped row is read from the adapter's current data, so the position matches whatever
        // setView last installed.
        rcvCities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentCitiesActivity.this, AgentCitiesDetailActivity.class);
                intent.putExtra(AgentCitiesDetailActivity.CITY_ID, mCitiesAdapter.getData().get(position).getCityid());
                intent.putExtra(AgentCitiesDetailActivity.CITY_NAME, mCitiesAdapter.getData().get(position).getCityname());
                startActivity(intent);
            }
        });
        rcvCities.setAdapter(mCitiesAdapter);
    }

    /**
     * key is sent as the search keyword; from this screen it is always the keyword field, which
     * nothing here changes.
     */
    private void loadData(String key, boolean isRefresh) {
        if (isRefresh) pageno = 1;
        Call<CityAreasResponse> call = ApiService.api().getMultiAreas(agentid, token, pid, key);
        processCall(call, new TaskCallback<CityAreasResponse>() {
            @Override
            public void onSuccess(Response<CityAreasResponse> response) {
                hideProgress();
                CityAreasResponse agentcityResponse = response.body();
                // A null body, for example after an HTTP error status, and a code other than 1
                // both end the load with a toast and leave the list unchanged.
                if (agentcityResponse == null) {
                    showToast("获取代理城市失败");
                    return;
                }
                if (agentcityResponse.getCode() != 1) {
                    showToast(agentcityResponse.getMessage());
                    return;
                }
                cityAreasBeans = agentcityResponse.getData();
                if (cityAreasBeans == null) {
                    return;
                }
                // Posting to the UI thread keeps adapter updates on the main thread; the
                // isDestroyed check stops a late response from touching views after the activity
                // is gone.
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
                showToast("获取代理城市失败");
            }
        });
    }

    /**
     * A refresh replaces the adapter data; otherwise a non-empty page is appended and the list
     * scrolls to its last row. Example: after a refresh pageno is 2, and an empty appended page
     * moves it to 3 and back to 2 before the no-more toast appears.
     */
    private void setView(boolean isRefresh) {
        if (cityAreasBeans == null) {
            showToast("暂无代理城市数据");
        } else {
            pageno++;
            if (isRefresh) {
                mCitiesAdapter.setNewData(cityAreasBeans);
            } else {
                if (cityAreasBeans.size() > 0) {
                    mCitiesAdapter.addData(cityAreasBeans);
                    rcvCities.scrollToPosition(mCitiesAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }


    }

    /**
     * The right title area is routed here, but its case takes no action.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, AgentCitiesSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_right:
                break;
        }
    }
}
