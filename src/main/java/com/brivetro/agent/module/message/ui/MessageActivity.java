/*
 * Shows a two-tab list of messages, system messages on the left and withdrawal messages on the
 * right, in one RecyclerView, loading them a page at a time from ApiService.notice. The selected
 * tab (checkLeft) and the page counter are shared by the tab handlers, the swipe listener and
 * loadData. A tab switch or a pull from the top resets page to 0, and loadData then increments it
 * and requests that page. On success the list goes to showSystemData or showWithdrawData, which
 * replace or append it and put that adapter on the RecyclerView. Tapping an item opens
 * SystemMessageActivity or WithdrawMessageActivity with the item as an extra.
 */
package com.brivetro.agent.module.message.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;
import cn.sjz.libraty.task.TaskCallback;
import cn.sjz.libraty.util.PageCountUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.message.bean.MessageResponse;
import com.brivetro.agent.module.message.ui.adapter.SystemMessageAdapter;
import com.brivetro.agent.module.message.ui.adapter.WithdrawMessageAdapter;
import com.brivetro.agent.utils.AccountUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.srl_container)
    SwipyRefreshLayout srlContainer;
    //是否左侧，即系统消息
    private boolean checkLeft = true;

    /**
     * Holds the page number to request next, minus one, because loadData increments it before each
     * request; 0 therefore means the next load asks for page 1 and replaces the list.
     */
    private int page = 0;

    /**
     * Each tab keeps its own adapter for the whole activity, so a tab's items survive switching
     * away and back; rvData shows only one of them at a time.
     */
    private SystemMessageAdapter systemAdapter = new SystemMessageAdapter();
    private WithdrawMessageAdapter withdrawAdapter = new WithdrawMessageAdapter();
    private LoginResponse.LoginBean info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_index);
        ButterKnife.bind(this);
        setupView();

        // Must be set before loadData, which reads the agent id and token from it for every
        // request; the refresh listener installed above fires only on a later user gesture.
        info = new AccountUtil(this).getAuthInfo();
        loadData(true);
    }


    private void setupView() {
        rvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvData.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the item from the adapter being shown, which stays the previous tab's until
                // the selected tab's first load succeeds.
                if (adapter == systemAdapter) {
                    MessageResponse.Data item = systemAdapter.getItem(position);
                    //系统消息
                    Intent intent = new Intent(MessageActivity.this, SystemMessageActivity.class);
                    intent.putExtra(SystemMessageActivity.EXTRA_DATA, item);
                    startActivity(intent);
                } else {
                    MessageResponse.Data item = withdrawAdapter.getItem(position);
                    //提现消息
                    Intent intent = new Intent(MessageActivity.this, WithdrawMessageActivity.class);
                    intent.putExtra(WithdrawMessageActivity.EXTRA_DATA, item);
                    startActivity(intent);
                }
            }
        });
        rvData.setAdapter(systemAdapter);
        // With both directions enabled, a top pull reloads from the first page and a bottom pull
        // fetches the next page.
        srlContainer.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlContainer.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a top pull resets page; a bottom pull keeps the value computed after the
                // last success, so loadData's increment moves on to the following page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    page = 0;
                }
                loadData(false);
            }
        });
    }

    /**
     * The back item in the title bar closes the activity; the two tab labels switch tabs.
     */
    @OnClick({R.id.tv_withdraw, R.id.ll_title_left, R.id.tv_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_withdraw:
                checkRight();
                break;
            case R.id.tv_system:
                checkLeft();
                break;
        }
    }

    /**
     * 选择右侧
     * <p>
     * 即：提现消息
     */
    private void checkRight() {
        // Clicking the tab that is already selected does nothing, so it causes no reload.
        if (checkLeft) {
            checkLeft = false;
            tvSystem.setTextColor(Color.WHITE);
            tvSystem.setBackgroundResource(R.drawable.shp_message_title_left_normal);

            tvWithdraw.setTextColor(getResources().getColor(R.color.red_indicator));
            tvWithdraw.setBackgroundResource(R.drawable.shp_message_title_right_checked);

            // Resetting to 0 makes loadData request page 1, which showWithdrawData treats as a
            // fresh list rather than an append.
            page = 0;
            loadData(true);
        }
    }

    /**
     * 选择左侧
     * <p>
     * 即：系统消息
     */
    private void checkLeft() {
        if (!checkLeft) {
            checkLeft = true;
            tvWithdraw.setTextColor(Color.WHITE);
            tvWithdraw.setBackgroundResource(R.drawable.shp_message_title_right_normal);

            tvSystem.setTextColor(getResources().getColor(R.color.red_indicator));
            tvSystem.setBackgroundResource(R.drawable.shp_message_title_left_checked);

            page = 0;
            loadData(true);
        }
    }

    /**
     * progress is true only for first loads (start-up and tab switches), which show the blocking
     * progress; swipe refreshes rely on the layout's own indicator.
     */
    private void loadData(boolean progress) {
        page++;
        // The tab is read when the request is sent, and its callback checks it again when the
        // reply comes back.
        if (checkLeft) {
            //获取系统消息
            Call<MessageResponse> call = ApiService.api().notice(String.valueOf(info.getAgentid()), info.getToken(), 1, 10, page);
            if (progress) {
                showProgress();
            }
            processCall(call, new TaskCallback<MessageResponse>() {
                @Override
                public void onSuccess(Response<MessageResponse> response) {
                    // The response can arrive after the activity is torn down or the tab is
                    // switched. Views are only touched while the fragment manager is not destroyed
                    // and this tab is still selected.
                    if (!(getSupportFragmentManager().isDestroyed()) && checkLeft) {
                        hideProgress();
                        srlContainer.setRefreshing(false);
                        MessageResponse resp = response.body();
                        // A code of 1 is the only success case; any other code shows the server's
                        // message and leaves the list as it was.
                        if (resp.getCode() == 1) {
                            showSystemData(resp.getData());
                        } else {
                            showToast(resp.getMessage());
                        }
                        // Overwrites the incremented page with a value derived from how many items
                        // the system adapter now holds, so the next bottom pull continues from
                        // what is actually shown.
                        page = PageCountUtils.getPageCount(systemAdapter.getItemCount());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Unlike onSuccess, this does not check which tab is selected, so a late
                    // failure still hides the progress and shows its message on either tab.
                    if (!(getSupportFragmentManager().isDestroyed())) {
                        hideProgress();
                        srlContainer.setRefreshing(false);
                        showToast(msg);
                    }
                }
            });
        } else {
            //获取提现消息
            Call<MessageResponse> call = ApiService.api().notice(String.valueOf(info.getAgentid()), info.getToken(), 0, 10, page);
            if (progress) {
                showProgress();
            }
            processCall(call, new TaskCallback<MessageResponse>() {
                @Override
                public void onSuccess(Response<MessageResponse> response) {
                    if (!(getSupportFragmentManager().isDestroyed()) && !checkLeft) {
                        hideProgress();
                        srlContainer.setRefreshing(false);
                        MessageResponse resp = response.body();
                        if (resp.getCode() == 1) {
                            showWithdrawData(resp.getData());
                        } else {
                            showToast(resp.getMessage());
                        }
                        page = PageCountUtils.getPageCount(withdrawAdapter.getItemCount());
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!(getSupportFragmentManager().isDestroyed())) {
                        hideProgress();
                        srlContainer.setRefreshing(false);
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void showSystemData(List<MessageResponse.Data> data) {
        // page is 1 only after a reset (tab switch, top pull or start-up), so the first page
        // replaces the items and any later page is appended to them.
        if (page == 1) {
            systemAdapter.setNewData(data);
        } else {
            systemAdapter.addData(data);
        }
        // Setting the adapter here, after the data arrives, is what makes the selected tab's list
        // visible; until then the previous tab's adapter stays on screen.
        rvData.setAdapter(systemAdapter);
    }

    private void showWithdrawData(List<MessageResponse.Data> data) {
        if (page == 1) {
            withdrawAdapter.setNewData(data);
        } else {
            withdrawAdapter.addData(data);
        }
        rvData.setAdapter(withdrawAdapter);
    }
}
