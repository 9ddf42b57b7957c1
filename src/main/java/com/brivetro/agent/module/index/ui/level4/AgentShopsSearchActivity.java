/*
 * Shows the agent's shops as a paged list that can be filtered by typed text, reloaded from the
 * top, extended from the bottom, and opened into a detail screen. initData reads the account
 * values once, and every getShops request uses them. loadData sends the request for the current
 * page, and its callback stores the returned page in mShopBeans for setView to apply on the UI
 * thread. pageno is the cursor these two methods share: a top refresh resets it to 1, each
 * accepted page moves it on, and an empty next page moves it back. onCreate sends no request, so
 * the list stays empty until the user searches or pulls.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.AgentShopsResponse;
import com.brivetro.agent.module.index.bean.AgentShopsResponse.AgentShopsBean;
import com.brivetro.agent.module.index.ui.adapter.AgentShopsAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentShopsSearchActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_search_shop)
    EditText etSearchShop;
    @BindView(R.id.rcv_agent_shops)
    RecyclerView rcvAgentShops;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    /**
     * Starts on the empty mShops list and later receives pages through setNewData and addData.
     */
    private AgentShopsAdapter mShopsAdapter;
    private List<AgentShopsBean> mShops;
    private int channel, agentid, areaid;
    /**
     * Last trimmed search text. It starts empty, so a pull before any typing asks for shops with
     * an empty keyword. The text watcher keeps it in step with the field, so a pull uses whatever
     * is typed even if search was never pressed.
     */
    private String token, keyword = "";
    private AccountUtil accountUtil;
    /**
     * Latest page from the server. The network callback writes it and setView reads it on the UI
     * thread.
     */
    private List<AgentShopsBean> mShopBeans;
    /**
     * pageno is the 1-based page the next request asks for, and pagesize is the number of rows per
     * request. For example, after a refresh and two load-mores that returned rows, pageno is 4.
     */
    private int pageno = 1, pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_shops_search);
        // Binding must come before initView, which uses the bound views such as tvTitleText and
        // srlRoot.
        ButterKnife.bind(this);
        // initData has to run first because initView hands mShops to the adapter.
        initData();
        initView();
    }

    private void initData() {
        mShops = new ArrayList<AgentShopsBean>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("店铺列表");
        mShopsAdapter = new AgentShopsAdapter(AgentShopsSearchActivity.this, mShops);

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

        etSearchShop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the ENTER key-down starts a search, so the matching key-up does not send a
                // second request; returning true consumes the event.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etSearchShop.getText().toString().trim();
                    loadData(keyword, true);
                    handled = true;
                }
                return handled;
            }
        });
        etSearchShop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action on the soft keyboard also starts a fresh search from page 1.
                // Returning false leaves the event to the editor's default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = etSearchShop.getText().toString().trim();
                        loadData(keyword, true);
                        break;
                }
                return false;
            }
        });
        etSearchShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only records the text; typing alone never loads anything.
                keyword = etSearchShop.getText().toString().trim();
            }
        });

        rcvAgentShops.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvAgentShops.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentShopsSearchActivity.this,AgentShopDetailActivity.class);
                // The position indexes the adapter's current rows, which are what setNewData or
                // addData last put there.
                intent.putExtra(AgentShopDetailActivity.SHOP_ID, mShopsAdapter.getData().get(position).getShopid());
                intent.putExtra(AgentShopDetailActivity.SHOP_PHOTO, mShopsAdapter.getData().get(position).getShopphoto());
                startActivity(intent);
            }
        });
        rcvAgentShops.setAdapter(mShopsAdapter);
    }

    /**
     * Sends one getShops request for pageno with the given keyword. isRefresh resets the page to 1
     * first and is carried into setView, which uses it to choose between replacing and appending
     * rows. The keyword parameter shadows the field.
     */
    private void loadData(String keyword, final boolean isRefresh) {
        if (isRefresh) {
            pageno = 1;
        }

        Call<AgentShopsResponse> responseCall = ApiService.api().getShops(agentid,token, areaid, keyword, pageno,pagesize);
        processCall(responseCall, new TaskCallback<AgentShopsResponse>() {
            @Override
            public void onSuccess(Response<AgentShopsResponse> response) {
                // Both indicators are cleared before the body is checked, so every outcome,
                // including a null body or a failing code, stops the pull animation.
                hideProgress();
                srlRoot.setRefreshing(false);
                AgentShopsResponse shopsResponse = response.body();
                if (shopsResponse == null) {
                    showToast("获取商铺列表失败");
                    return;
                }
                // Only code 1 counts as success. Any other code shows the server's message and
                // leaves the rows and pageno unchanged.
                if (shopsResponse.getCode() != 1) {
                    showToast(shopsResponse.getMessage());
                    return;
                }
                mShopBeans = shopsResponse.getData();
                // A null data list is dropped here with no toast, and pageno stays where it was.
                if (mShopBeans != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The update is skipped once the fragment manager reports it is
                            // destroyed, so a reply that arrives after the screen closed does not
                            // touch its views.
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
                showToast("获取商铺列表失败");
            }
        });
    }

    /**
     * A refresh replaces all rows, even with an empty page, and moves pageno to 2. A load-more
     * appends the rows and scrolls to the last one. For an empty load-more, pageno is advanced and
     * then undone, so the next pull asks for the same page again. For example, when page 3 returns
     * no rows, pageno goes 3 to 4 and back to 3, and a toast appears.
     */
    private void setView(boolean isRefresh) {
        if (mShopBeans == null) {
            showToast("暂无商铺列表数据");
        } else {
            pageno++;
            if (isRefresh) {
                mShopsAdapter.setNewData(mShopBeans);
            } else {
                if (mShopBeans.size() > 0) {
                    mShopsAdapter.addData(mShopBeans);
                    rcvAgentShops.scrollToPosition(mShopsAdapter.getData().size() - 1);
                }else{
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }
    }

    /**
     * Only the left title area has an action, which closes the screen. Clicks on the right title
     * area reach this method but match no case.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
