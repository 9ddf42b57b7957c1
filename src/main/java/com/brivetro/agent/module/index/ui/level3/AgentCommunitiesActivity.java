/*
 * Shows the agent's communities as a paged list inside a swipe layout that can be pulled from both
 * ends, and opens a detail screen for the tapped community. onCreate binds the views, reads the
 * agent id, token and area from AccountUtil, builds the adapter and requests page 1 at once. A
 * pull from the top calls loadData with the refresh flag, which resets the page counter, and a
 * pull from the bottom asks for the next page. loadData parses each reply and hands it to setView,
 * which replaces or appends the adapter data and moves pageno.
 */
package com.brivetro.agent.module.index.ui.level3;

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
import com.brivetro.agent.module.index.bean.CommunitiesResponse;
import com.brivetro.agent.module.index.ui.adapter.CommunitiesAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentCommunitiesActivity extends BaseActivity {
    private AccountUtil accountUtil;
    private int channel;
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
    private int agentid;
    private String token;
    @BindView(R.id.rcv_communities)
    RecyclerView rcvCommunities;
    // 列表数据
    private List<CommunitiesResponse.CommunitiesBean> mCommunities;
    // 列表适配器
    private CommunitiesAdapter mCommunitiesAdapter;
    // 代理社区数据
    private List<CommunitiesResponse.CommunitiesBean> mCommunitiesBeans;
    /**
     * Agent area read from the auth info in initData and sent with every list request.
     */
    private int areaid;
    // 关键词
    private String keyword = "";

    /**
     * 当前页码
     */
    private int pageno = 1;

    /**
     * Page size sent with each request; pageno holds the next page to ask for in units of this
     * size.
     */
    private int pagesize = 20;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_communities);
        // Binding has to come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // initData must run before initView because the adapter is built on mCommunities, which is
        // created here.
        initData();
        initView();
        // The first load is a refresh, so page 1 is requested and its items replace the empty
        // list.
        loadData(keyword, true);
    }

    private void initData() {
        mCommunities = new ArrayList<>();
        accountUtil = new AccountUtil(AgentCommunitiesActivity.this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("社区列表");
        // BOTH enables pulls at the top and at the bottom; the listener maps TOP to a reload from
        // page 1 and any other direction to the next page.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(keyword, true);
                } else {
                    loadData(keyword, false);
                }
            }
        });
        mCommunitiesAdapter = new CommunitiesAdapter(this, mCommunities);
        rcvCommunities.setLayoutManager(new FullyLinearLayoutManager(this));
        // 社区点击事件
        rcvCommunities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentCommunitiesActivity.this, AgentCommunityDetailActivity.class);
                // position indexes the adapter's current data, which after load-more holds every
                // appended page, not just the last reply.
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_ID, mCommunitiesAdapter.getData().get(position).getDomainid());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_NAME, mCommunitiesAdapter.getData().get(position).getDomainname());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_IMAGE, mCommunitiesAdapter.getData().get(position).getDomainphoto());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_ADDRESS, mCommunitiesAdapter.getData().get(position).getDomainaddress());
                startActivity(intent);
            }
        });
        rcvCommunities.setAdapter(mCommunitiesAdapter);
    }

    private void loadData(final String keyword, final boolean isRefresh) {
        if (isRefresh) {
            // Load-more leaves pageno alone because setView already moved it past the last loaded
            // page.
            pageno = 1;
        }
        Call<CommunitiesResponse> call = ApiService.api().getCommunities(agentid, token, areaid, keyword, pageno, pagesize);
        processCall(call, new TaskCallback<CommunitiesResponse>() {
            @Override
            public void onSuccess(Response<CommunitiesResponse> response) {
                // The spinner is stopped before branching so it clears on null, error-code and
                // success replies alike.
                hideProgress();
                //刷新完成
                srlRoot.setRefreshing(false);
                CommunitiesResponse communitiesResponse = response.body();
                if (communitiesResponse == null) {
                    showToast("获取代理社区失败");
                } else if (communitiesResponse.getCode() != 1) {
                    showToast(communitiesResponse.getMessage());
                } else {
                    // Stored in a field because setView reads the list from here rather than from
                    // a parameter.
                    mCommunitiesBeans = communitiesResponse.getData();
                    if (mCommunitiesBeans != null) {
                        AgentCommunitiesActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update once the fragment manager is destroyed, so a
                                // reply that lands after the activity is torn down does not touch
                                // its views.
                                if (!getSupportFragmentManager().isDestroyed()) {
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
                //刷新完成
                srlRoot.setRefreshing(false);
                showToast("获取代理社区失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        if (mCommunitiesBeans == null) {
            showToast("暂无代理社区数据");
        } else {
            if (mCommunitiesBeans.size() == 0) {
                showToast("暂无代理社区数据");
            }
            // 页数累加
            pageno++;
            if (isRefresh) {
                // A refresh replaces the whole list, so an empty first page clears what was shown.
                mCommunitiesAdapter.setNewData(mCommunitiesBeans);
            } else {
                // 上拉加载
                if (mCommunitiesBeans.size() > 0) {
                    mCommunitiesAdapter.addData(mCommunitiesBeans);
                    // Scrolls to the last appended item so the newly loaded rows come into view.
                    rcvCommunities.scrollToPosition(mCommunitiesAdapter.getData().size() - 1);
                } else {
                    // 没有新数据，页数回退
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // The right title button has no action on this screen.
                break;
            case R.id.rl_search:
                // The search screen runs its own requests; nothing is passed to it.
                Intent intent = new Intent(this, AgentCommunitiesSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
