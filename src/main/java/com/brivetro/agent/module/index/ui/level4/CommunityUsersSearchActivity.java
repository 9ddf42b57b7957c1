/*
 * Lets the user search community users by keyword, shows one page of results in a list, and opens
 * a tip-off screen for a chosen user. Typing only updates the shared keyword field; pressing Enter
 * or the keyboard's search action calls loadData, which requests a page from ApiService and hands
 * the result to setView through mUsersBeans. pageno is shared state: loadData resets it on refresh
 * and setView advances it after each delivered page. When the tip-off screen returns RESULT_OK,
 * the list is reloaded from page one with the current keyword.
 */
package com.brivetro.agent.module.index.ui.level4;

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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.UsersResponse;
import com.brivetro.agent.module.index.ui.adapter.UsersAdapter;
import com.brivetro.agent.module.index.ui.tipoff.TipoffUserActivity;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityUsersSearchActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_search_user)
    EditText etSearchUser;
    @BindView(R.id.rcv_users)
    RecyclerView rcvUsers;

    /**
     * Latest page returned by the server; written in the network callback and read by setView on
     * the UI thread.
     */
    private List<UsersResponse.UsersBean> mUsersBeans;
    /**
     * Backing list given to the adapter when it is built; later reads go through
     * mUsersAdapter.getData().
     */
    private List<UsersResponse.UsersBean> mUsers;

    private UsersAdapter mUsersAdapter;

    /**
     * Kept equal to the trimmed text of the search box by the text watcher, so a reload after a
     * tip-off uses whatever is typed now.
     */
    private String keyword = "";
    /**
     * One-based page number sent to the server; it is reset to 1 on refresh and incremented in
     * setView once a page has been shown.
     */
    private int pageno = 1;
    private int pagesize = 20;
    private int areaid;
    private int channel;
    private String token;
    private int agentid;

    private AccountUtil accountUtil;

    /**
     * Request code for the tip-off screen, matched in onActivityResult.
     */
    public static final int TIP_OFF = 1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_community_users_search);

        ButterKnife.bind(this);

        // initData must run first because it creates mUsers, which initView passes to the adapter,
        // and it loads the agent id, token and area that loadData sends.
        initData();
        initView();
    }

    private void initData() {
        mUsers = new ArrayList<>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("社区用户");

        mUsersAdapter = new UsersAdapter(this, mUsers);

        rcvUsers.setLayoutManager(new FullyLinearLayoutManager(this));
        // Reads the user at the tapped position from the adapter's current data, not from mUsers,
        // and sends its web user id and name. The screen is started for a result so a completed
        // tip-off can refresh the list.
        rcvUsers.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_tip_off:
                        Intent intent = new Intent(CommunityUsersSearchActivity.this, TipoffUserActivity.class);
                        intent.putExtra(TipoffUserActivity.USER_ID, mUsersAdapter.getData().get(position).getWebuserid());
                        intent.putExtra(TipoffUserActivity.USER_NAME, mUsersAdapter.getData().get(position).getUsername());
                        startActivityForResult(intent, TIP_OFF);
                        break;
                }
            }
        });
        rcvUsers.setAdapter(mUsersAdapter);

        etSearchUser.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the Enter key's ACTION_DOWN, so one press searches once rather
                // than twice. Other keys return false so the EditText still handles ordinary
                // typing.
                boolean handled = true;
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etSearchUser.getText().toString().trim();
                    loadData(keyword, true);
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        etSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a request; returning false lets the editor carry
                // out its default handling as well.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = etSearchUser.getText().toString().trim();
                        loadData(keyword, true);
                        break;
                }
                return false;
            }
        });

        etSearchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the keyword; no request is made until Enter or the search action.
                keyword = etSearchUser.getText().toString().trim();
            }
        });
    }

    /**
     * Calls the users endpoint with the stored agent id, token and area plus keyword, page and
     * page size. For example, a refresh sets pageno to 1 and asks for page 1 with 20 items; after
     * setView shows the page, pageno becomes 2.
     */
    private void loadData(final String keyword, final boolean isRefresh) {
        // a refresh starts again from the first page
        if (isRefresh) {
            pageno = 1;
        }
        Call<UsersResponse> call = ApiService.api().getUsers(agentid,
                token,
                areaid,
                keyword,
                pageno,
                pagesize);
        processCall(call, new TaskCallback<UsersResponse>() {
            @Override
            public void onSuccess(Response<UsersResponse> response) {
                hideProgress();
                UsersResponse usersResponse = response.body();
                // A missing body is reported with the same message as a network error.
                if (usersResponse == null) {
                    showToast("获取用户列表失败");
                } else if (usersResponse.getCode() != 1) {
                    showToast(usersResponse.getMessage());
                } else {
                    mUsersBeans = usersResponse.getData();
                    if (mUsersBeans != null) {
                        // The adapter is updated on the UI thread. The fragment manager check
                        // skips the update if the activity was destroyed while the request was in
                        // flight.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                showToast("获取用户列表失败");
            }
        });
    }

    /**
     * Shows the page held in mUsersBeans. A refresh replaces the whole list, even with an empty
     * page. When appending, an empty page undoes the increment: with pageno at 2, it goes to 3 and
     * back to 2, so the next load asks for page 2 again, and "no more" is shown.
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
                    // Scrolls to the last item so the newly appended rows are visible.
                    rcvUsers.scrollToPosition(mUsersAdapter.getData().size() - 1);
                } else {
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
            // The right title area is bound to this handler but does nothing.
            case R.id.ll_title_right:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a tip-off that finished with RESULT_OK reloads; a cancelled one leaves the list as
        // it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case TIP_OFF:
                    loadData(keyword, true);
                    break;
            }
        }
    }
}
