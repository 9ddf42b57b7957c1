/*
 * Searches the agent's communities by keyword and shows the matches in the same paged list with
 * top and bottom pulls, opening a detail screen on tap. Unlike the plain list screen, onCreate
 * loads nothing, so the list stays empty until the user searches or pulls. A TextWatcher keeps the
 * keyword field in step with the search box. The Enter key and the keyboard's search action both
 * trim the text and start a refresh from page 1, and pulls reuse the current keyword. Replies go
 * from loadData to setView, which replaces or appends adapter data and moves pageno.
 */
package com.brivetro.agent.module.index.ui.level3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.brivetro.agent.module.index.bean.CommunitiesResponse;
import com.brivetro.agent.module.index.ui.adapter.CommunitiesAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentCommunitiesSearchActivity extends BaseActivity {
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
    private int areaid;
    // 关键词
    private String keyword = "";

    /**
     * 当前页码
     */
    private int pageno = 1;

    /**
     * Page size sent with each request; pageno holds the next page to ask for.
     */
    private int pagesize = 20;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    @BindView(R.id.et_search_community)
    EditText etSearchCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_communities_search);
        // Binding has to come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initData();
        // No loadData call here, so nothing is requested until the first search or pull.
        initView();
    }

    private void initData() {
        mCommunities = new ArrayList<>();
        accountUtil = new AccountUtil(AgentCommunitiesSearchActivity.this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("社区列表");
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                // Passes the keyword field's value at the moment of the pull, which the text
                // watcher keeps current.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(keyword, true);
                } else {
                    loadData(keyword, false);
                }
            }
        });
        // The adapter wraps mCommunities, which initData created and left empty.
        mCommunitiesAdapter = new CommunitiesAdapter(this, mCommunities);
        rcvCommunities.setLayoutManager(new FullyLinearLayoutManager(this));
        // 社区点击事件
        rcvCommunities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentCommunitiesSearchActivity.this, AgentCommunityDetailActivity.class);
                // position indexes the adapter's current data, which after load-more holds every
                // appended page.
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_ID, mCommunitiesAdapter.getData().get(position).getDomainid());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_NAME, mCommunitiesAdapter.getData().get(position).getDomainname());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_IMAGE, mCommunitiesAdapter.getData().get(position).getDomainphoto());
                intent.putExtra(AgentCommunityDetailActivity.COMMUNITY_ADDRESS, mCommunitiesAdapter.getData().get(position).getDomainaddress());
                startActivity(intent);
            }
        });
        rcvCommunities.setAdapter(mCommunitiesAdapter);

        etSearchCommunity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //只在按键按下时处理,否则会执行两次
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Trimming drops outer spaces, so "  park " is sent as "park".
                    keyword = etSearchCommunity.getText().toString().trim();
                    loadData(keyword, true);
                    // Returning true consumes the Enter press so the edit box does not also act on
                    // it.
                    return true;
                }
                return false;
            }
        });
        //点击键盘上的搜索按钮时监听的事件，跟上面监听搜索逻辑基本一样
        etSearchCommunity.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH starts a search; other editor actions fall through
                // untouched.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = etSearchCommunity.getText().toString().trim();
                        loadData(keyword, true);
                        break;
                }
                // Returns false for every action, so the event is not reported as handled and the
                // editor's default handling still runs.
                return false;
            }
        });
        //输入变化时同步搜索关键字
        etSearchCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, matching what the Enter and search-key paths send.
                keyword = etSearchCommunity.getText().toString().trim();
            }
        });
    }

    private void loadData(final String keyword, final boolean isRefresh) {
        if (isRefresh) {
            // A new search always starts at page 1; load-more keeps the pageno that setView
            // already advanced.
            pageno = 1;
        }
        Call<CommunitiesResponse> call = ApiService.api().getCommunities(agentid, token, areaid, keyword, pageno, pagesize);
        processCall(call, new TaskCallback<CommunitiesResponse>() {
            @Override
            public void onSuccess(Response<CommunitiesResponse> response) {
                // The spinner is stopped before branching so it clears on every kind of reply.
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
                        AgentCommunitiesSearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update once the fragment manager is destroyed, so a
                                // reply after teardown does not touch the views.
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
                // A refresh replaces the list, so a search with no matches clears the previous
                // results.
                mCommunitiesAdapter.setNewData(mCommunitiesBeans);
            } else {
                // 上拉加载
                if (mCommunitiesBeans.size() > 0) {
                    mCommunitiesAdapter.addData(mCommunitiesBeans);
                    // Scrolls to the last appended item so the new rows are visible.
                    rcvCommunities.scrollToPosition(mCommunitiesAdapter.getData().size() - 1);
                } else {
                    // 没有新数据，页数回退
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // The right title button has no action here, and unlike the list screen there is
                // no search-bar case.
                break;
        }
    }
}
