/*
 * Lists the users of the agent's area page by page, with pull-to-refresh at the top and load-more
 * at the bottom. A tip-off control on each row opens a report screen. Page 1 is loaded on creation
 * with the empty keyword, and since the keyword is never changed here, every request sends it;
 * searching happens on a separate screen opened from the search bar. loadData and setView share
 * pageno and mUsersBeans: the request callback stores the page, and setView replaces or appends
 * rows and moves pageno. A successful return from the tip-off screen reloads from page 1.
 */
package com.brivetro.agent.module.index.ui.level4;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.UsersResponse;
import com.brivetro.agent.module.index.bean.UsersResponse.UsersBean;
import com.brivetro.agent.module.index.ui.adapter.UsersAdapter;
import com.brivetro.agent.module.index.ui.tipoff.TipoffUserActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityUsersActivity extends BaseActivity {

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
    @BindView(R.id.rcv_users)
    RecyclerView rcvUsers;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    private UsersAdapter mUsersAdapter;
    private List<UsersBean> mUsers;
    private int channel, agentid, areaid;
    private String token, keyword = "";
    private AccountUtil accountUtil;
    /**
     * Latest page from the server, written in the request callback and read by setView.
     */
    private List<UsersBean> mUsersBeans;
    private int pageno = 1, pagesize = 20;
    /**
     * Request code that onActivityResult matches to recognise the return from the tip-off screen.
     */
    public static final int TIP_OFF = 1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_community_users);
        ButterKnife.bind(this);
        initData();
        initView();

        // The first page is fetched as soon as the views are ready. initData must have run, since
        // the request uses agentid, token and areaid.
        loadData(keyword, true);
    }

    private void initData() {
        mUsers = new ArrayList<UsersBean>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("社区用户");
        mUsersAdapter = new UsersAdapter(CommunityUsersActivity.this, mUsers);

        //上拉和下拉刷新
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(keyword, true);
                } else {
                    loadData(keyword, false);
                }
            }
        });

        rcvUsers.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvUsers.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to clicks on the tip-off child view. The position indexes the
                // adapter's current rows to get the user id and name.
                switch (view.getId()) {
                    case R.id.tv_tip_off:
                        Intent intent = new Intent(CommunityUsersActivity.this, TipoffUserActivity.class);
                        intent.putExtra(TipoffUserActivity.USER_ID, mUsersAdapter.getData().get(position).getWebuserid());
                        intent.putExtra(TipoffUserActivity.USER_NAME, mUsersAdapter.getData().get(position).getUsername());
                        // Started for a result so that a completed report can refresh the list.
                        startActivityForResult(intent,TIP_OFF);
                        break;
                }
            }
        });
        rcvUsers.setAdapter(mUsersAdapter);
    }

    /**
     * Asks for pageno, reset to 1 when isRefresh is true, and passes isRefresh on to setView,
     * which uses it to choose between replacing and appending rows.
     */
    private void loadData(String keyword, final boolean isRefresh) {
        if (isRefresh) {
            pageno = 1;
        }

        Call<UsersResponse> responseCall = ApiService.api().getUsers(agentid, token, areaid, keyword, pageno, pagesize);
        processCall(responseCall, new TaskCallback<UsersResponse>() {
            @Override
            public void onSuccess(Response<UsersResponse> response) {
                // Indicators are cleared on every reply, before the body is checked, so a null
                // body or a failing code still ends the pull.
                hideProgress();
                srlRoot.setRefreshing(false);
                UsersResponse usersResponse = response.body();
                if (usersResponse == null) {
                    showToast("获取用户列表失败");
                    return;
                }
                if (usersResponse.getCode() != 1) {
                    showToast(usersResponse.getMessage());
                    return;
                }
                mUsersBeans = usersResponse.getData();
                // A null data list is ignored without a toast, and pageno stays unchanged.
                if (mUsersBeans != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The update is skipped if the fragment manager is already destroyed,
                            // so a late reply does not touch a closed screen.
                            if (!getSupportFragmentManager().isDestroyed()) {
                                setView(isRefresh);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                srlRoot.setRefreshing(false);
                showToast("获取用户列表失败");
            }
        });
    }

    /**
     * Example: a refresh that returns 20 rows replaces the list and moves pageno from 1 to 2. A
     * bottom pull then gets 20 more, appends them, scrolls to index 39 and sets pageno to 3. An
     * empty bottom pull raises pageno and then lowers it back, so the same page is asked for next
     * time.
     */
    private void setView(boolean isRefresh) {
        if (mUsersBeans == null) {
            showToast("暂无用户列表数据");
        } else {
            pageno++;
            if (isRefresh) {
                mUsersAdapter.setNewData(mUsersBeans);
            } else {
                if (mUsersBeans.size() > 0) {
                    mUsersAdapter.addData(mUsersBeans);
                    rcvUsers.scrollToPosition(mUsersAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    /**
     * The search bar opens the search screen with a plain start, so nothing here reloads when it
     * returns; the left title area closes this screen.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(this, CommunityUsersSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled tip-off leaves the list as it is.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case TIP_OFF:
                    //刷新列表
                    loadData(keyword,true);
                    break;
            }
        }
    }
}
