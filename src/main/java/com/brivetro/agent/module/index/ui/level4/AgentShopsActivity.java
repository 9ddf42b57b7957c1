/*
 * Lists the shops of the logged-in agent's area as a paged list, where a top pull reloads page one
 * and a bottom pull appends the next page. onCreate reads the agent id, token, area and channel
 * from AccountUtil and loads page one with an empty keyword. Each reply is stored in mShopBeans,
 * and setView applies it to the adapter. Tapping a row opens AgentShopDetailActivity with that
 * shop's id and photo, and the search bar opens AgentShopsSearchActivity.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.brivetro.agent.R;
import com.brivetro.agent.api.ApiService;
import com.brivetro.agent.module.index.bean.AgentShopsResponse;
import com.brivetro.agent.module.index.ui.adapter.AgentShopsAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentShopsActivity extends BaseActivity{
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;
    @BindView(R.id.rcv_agent_shops)
    RecyclerView rcvAgentShops;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * mShopBeans holds only the latest page from the server; mShops is the empty list the adapter
     * is created with.
     */
    private List<AgentShopsResponse.AgentShopsBean> mShopBeans;
    private List<AgentShopsResponse.AgentShopsBean> mShops ;
    private AgentShopsAdapter mShopsAdapter;
    private AccountUtil accountUtil;
    private int channel;
    private String token;
    private int areaid;
    private int agentid;
    /**
     * Sent with every request and never reassigned in this class, so this screen asks for the list
     * without a search term.
     */
    private String keyword = "";
    /**
     * Page numbers start at 1: a refresh resets to 1 and any non-null page advances it, while an
     * empty load-more steps it back so the next pull asks the same page.
     */
    private int pageno = 1;
    private int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_shops);
        ButterKnife.bind(this);
        initData();
        initView();
        loadData(keyword,true);
    }

    private void initData() {
        mShops=new ArrayList<>();
        accountUtil=new AccountUtil(this);
        channel=accountUtil.getSelectedChannel();
        agentid=accountUtil.getAuthInfo().getAgentid();
        token=accountUtil.getAuthInfo().getToken();
        areaid=accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("店铺列表");
        mShopsAdapter=new AgentShopsAdapter(this,mShops);
        srlRoot.setDirection(SwipyRefreshLayoutDirection.BOTH);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(keyword,true);
                } else {
                    loadData(keyword,false);
                }
            }
        });
        rcvAgentShops.setLayoutManager(new FullyLinearLayoutManager(this));
        // Reads the shop from the adapter's current data at the tapped position, so the extras
        // match the row shown even after pages were appended.
        rcvAgentShops.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentShopsActivity.this,AgentShopDetailActivity.class);
                intent.putExtra(AgentShopDetailActivity.SHOP_ID,mShopsAdapter.getData().get(position).getShopid());
                intent.putExtra(AgentShopDetailActivity.SHOP_PHOTO,mShopsAdapter.getData().get(position).getShopphoto());
                startActivity(intent);
            }
        });
        rcvAgentShops.setAdapter(mShopsAdapter);
    }

    /**
     * Only a refresh rewinds pageno to 1; a load-more sends the page number setView last advanced
     * to.
     */
    private void loadData(String keyword, final boolean isRefresh) {
        if (isRefresh){
            pageno=1;
        }
        Call<AgentShopsResponse> responseCall = ApiService.api().getShops(agentid, token,areaid,keyword,pageno,pagesize);
        processCall(responseCall, new TaskCallback<AgentShopsResponse>() {
            @Override
            public void onSuccess(Response<AgentShopsResponse> response) {
                hideProgress();
                srlRoot.setRefreshing(false);
                AgentShopsResponse shopsResponse=response.body();
                // No body or a code other than 1 shows a toast; a null data list returns without
                // touching the views or pageno.
                if (null==shopsResponse){
                    showToast("获取商铺列表失败");
                }else {
                    if (shopsResponse.getCode() != 1) {
                        showToast(shopsResponse.getMessage());
                    } else {
                        mShopBeans=shopsResponse.getData();
                        if (mShopBeans==null) return;
                        // Posted to the UI thread and skipped once the fragment manager reports
                        // destroyed, so a reply arriving after the screen closes leaves its views
                        // alone.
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
                showToast("获取商铺列表失败");
            }
        });
    }

    /**
     * Example with pagesize 20: a refresh gets 20 shops, the adapter is replaced and pageno goes
     * from 1 to 2; a bottom pull appends 20 more and pageno is 3; an empty pull raises it to 4,
     * steps it back to 3 and shows the no-more toast.
     */
    private void setView(boolean isRefresh) {
        if (mShopBeans==null){
            showToast("暂无商铺列表数据");
        }else {
            pageno++;
            if (isRefresh) {
                mShopsAdapter.setNewData(mShopBeans);
            } else {
                if (mShopBeans.size() > 0) {
                    mShopsAdapter.addData(mShopBeans);
                    // Jumps to the last row so the end of the appended page is in view.
                    rcvAgentShops.scrollToPosition(mShopsAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }

        }
    }

    /**
     * Clicks reach this method through the binding's debounced listeners, and the view id picks
     * the branch; the title-right case takes no action.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right,R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, AgentShopsSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
