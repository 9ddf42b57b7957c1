/*
 * Shows a searchable list of the agent's cities and opens a city's detail screen on tap. initData
 * reads the agent id, token and area from AccountUtil, then initView wires pull-to-refresh, the
 * search box and item clicks. The Enter key, the keyboard's search action and a top pull each call
 * loadData with the current keyword. On success loadData stores the returned list in
 * cityAreasBeans and hands it to setView on the UI thread, where it replaces or extends the
 * adapter's data. The keyword field is shared state that a text watcher rewrites after every edit.
 */
package com.brivetro.agent.module.index.ui.level1;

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
import com.brivetro.agent.module.index.bean.CityAreasResponse;
import com.brivetro.agent.module.index.ui.adapter.CitiesAreasAdapter;
import com.brivetro.agent.utils.AccountUtil;
import com.brivetro.agent.widgets.adapterview.FullyLinearLayoutManager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentCitiesSearchActivity extends BaseActivity {
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_search_city)
    EditText etSearchCity;
    @BindView(R.id.rcv_cities)
    RecyclerView rcvCities;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    /**
     * Built over mCitiesBeans. setNewData replaces its contents and addData appends to them.
     */
    private CitiesAreasAdapter mCitiesAdapter;
    private AccountUtil accountUtil;
    /**
     * Updated after every edit, so a pull-to-refresh searches whatever is currently typed, even if
     * it was never submitted.
     */
    private String keyword = "";
    private int channel;
    private int agentid;
    private String token;
    /**
     * The agent's area from the auth info, passed as-is to getMultiAreas.
     */
    private int pid;
    /**
     * Reset to 1 on refresh and incremented by each successful setView. An appended page that
     * comes back empty decrements it again.
     */
    private int pageno = 1;
    private int pagesize = 20;
    private List<CityAreasResponse.CityAreasBean> mCitiesBeans;
    /**
     * Holds the most recent response list, written by loadData's callback and read by setView.
     */
    private List<CityAreasResponse.CityAreasBean> cityAreasBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_citys_search);
        // Binding must happen before initView because initView touches the bound views.
        ButterKnife.bind(this);
        // initData must run first because initView builds the adapter over mCitiesBeans.
        initData();
        initView();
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
        // Only pulls from the top are enabled, and the listener below acts only on that direction.
        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The spinner is stopped immediately rather than when the response arrives.
                    srlRoot.setRefreshing(false);
                    loadData(keyword, true);
                }
            }
        });
        mCitiesAdapter = new CitiesAreasAdapter(this, mCitiesBeans);
        rcvCities.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvCities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AgentCitiesSearchActivity.this, AgentCitiesDetailActivity.class);
                // Reads from the adapter's current data, so after a search the position maps into
                // the replaced list.
                intent.putExtra(AgentCitiesDetailActivity.CITY_ID, mCitiesAdapter.getData().get(position).getCityid());
                intent.putExtra(AgentCitiesDetailActivity.CITY_NAME, mCitiesAdapter.getData().get(position).getCityname());
                startActivity(intent);
            }
        });
        rcvCities.setAdapter(mCitiesAdapter);

        etSearchCity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 软键盘回车：根据搜索的结果重新显示列表
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Acting only on ACTION_DOWN keeps the release of the same key from starting a
                    // second load. Returning true consumes the key.
                    keyword = etSearchCity.getText().toString().trim();
                    loadData(keyword, true);
                    return true;
                }
                return false;
            }
        });
        etSearchCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 点击软键盘搜索，根据搜索的结果重新显示列表
                        keyword = etSearchCity.getText().toString().trim();

                        loadData(keyword, true);
                        break;
                    default:
                        break;
                }
                // Returns false in every case, so default editor handling still runs after a
                // search.
                return false;
            }
        });
        etSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 实时记录输入框内容作为搜索关键字
                keyword = etSearchCity.getText().toString().trim();
            }
        });
    }

    /**
     * The keyword parameter shadows the field and is what gets sent. isRefresh resets pageno and
     * later tells setView to replace the list instead of appending to it.
     */
    private void loadData(String keyword, final boolean isRefresh) {
        if (isRefresh) {
            pageno = 1;
        }
        Call<CityAreasResponse> call = ApiService.api().getMultiAreas(agentid, token, pid, keyword);
        processCall(call, new TaskCallback<CityAreasResponse>() {
            @Override
            public void onSuccess(Response<CityAreasResponse> response) {
                // The progress indicator is hidden on both success and error.
                hideProgress();
                CityAreasResponse cityAreasResponse = response.body();
                // A missing body gets a generic failure toast. A code other than 1 shows the
                // server's own message instead.
                if (cityAreasResponse == null) {
                    showToast("获取代理城市失败");
                    return;
                }
                if (cityAreasResponse.getCode() != 1) {
                    showToast(cityAreasResponse.getMessage());
                    return;
                }

                cityAreasBeans = cityAreasResponse.getData();

                if (cityAreasBeans == null) {
                    return;
                } else {
                    // Posting to the UI thread keeps adapter changes on the main thread, whichever
                    // thread the callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A destroyed fragment manager means the activity is being torn down,
                            // so its views are left alone.
                            if (getSupportFragmentManager().isDestroyed()) {
                                return;
                            } else {
                                setView(isRefresh);
                            }

                        }
                    });

                }
            }

            @Override
            public void onError(String msg) {
                hideProgress();
                showToast("获取代理城市失败");
            }
        });
    }

    /**
     * Example: a refresh returning 8 cities moves pageno from 1 to 2 and replaces the list. An
     * append returning 0 cities moves pageno up and back down and shows the no-more toast. An
     * append returning 5 cities adds them and scrolls to the last row.
     */
    private void setView(boolean isRefresh) {
        if (cityAreasBeans == null) {
            showToast("暂无代理城市数据");
            return;
        } else {
            pageno++;
            if (isRefresh) {
                mCitiesAdapter.setNewData(cityAreasBeans);
            } else {
                if (cityAreasBeans.size() > 0) {
                    mCitiesAdapter.addData(cityAreasBeans);
                    // The last index is the size minus one. With 25 rows after appending, the list
                    // scrolls to position 24.
                    rcvCities.scrollToPosition(mCitiesAdapter.getData().size() - 1);
                } else {
                    pageno--;
                    showToast("没有更多了");
                }
            }
        }

    }

    /**
     * Both title areas are routed here, but only the left one has an action, which is closing the
     * screen. Any other id falls through with no effect.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
