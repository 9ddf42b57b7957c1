/*
 * Shows a searchable list of county or district areas for the logged-in agent, loaded through
 * getMultiAreas with the agent id, token, area id and keyword. initData reads the account details
 * once. initView then wires up pull-to-refresh, item clicks that open AgentAreasDetailActivity,
 * and two search triggers: the Enter key and the keyboard's search action. A text watcher keeps
 * keyword equal to the trimmed input, so a pull refresh uses the current text even if it was never
 * submitted. Every load shown here is a refresh: it resets pageno and, on success, replaces the
 * adapter's data on the UI thread through setView.
 */
package com.brivetro.agent.module.index.ui.level2;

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

public class AgentAreasSearchActivity extends BaseActivity {


    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_search_area)
    EditText etSearchArea;
    @BindView(R.id.rcv_areas)
    RecyclerView rcvAreas;
    @BindView(R.id.srl_root)
    SwipyRefreshLayout srlRoot;

    private int channel;//渠道
    private int agentid;//当前代理商id
    private int areaid;//当前代理商所属地区
    private String token;
    private AccountUtil accountUtil;
    /**
     * Starts non-null, so the API call always receives a string, even before the user types.
     */
    private String keyword = "";

    /**
     * Reset to 1 on refresh and raised by one after each successful setView.
     */
    private int pageno = 1;
    private int pagesize = 20;
    /**
     * Handed to the adapter at construction, so it must exist before initView runs.
     */
    private List<CityAreasResponse.CityAreasBean> mAreas;

    private CitiesAreasAdapter mAreasAdapter;
    /**
     * The latest list returned by the server; it is written in the success callback and read by
     * setView.
     */
    private List<CityAreasResponse.CityAreasBean> mAreasBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_agent_areas_search);
        // Binding has to follow setContentView so the ids resolve, and initData has to precede
        // initView because the adapter is built from mAreas.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mAreas = new ArrayList<>();
        accountUtil = new AccountUtil(this);
        channel = accountUtil.getSelectedChannel();
        // getAuthInfo is dereferenced directly, so a null auth info would throw a
        // NullPointerException here.
        agentid = accountUtil.getAuthInfo().getAgentid();
        token = accountUtil.getAuthInfo().getToken();
        areaid = accountUtil.getAuthInfo().getAgentarea();
    }

    private void initView() {
        tvTitleText.setText("县(区)列表");

        srlRoot.setDirection(SwipyRefreshLayoutDirection.TOP);
        srlRoot.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                KLog.d("TAG", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The spinner is stopped at once, and the reload then runs without the swipe
                    // indicator.
                    srlRoot.setRefreshing(false);
                    // Uses the keyword field, which the text watcher keeps current.
                    loadData(keyword, true);
                }
            }
        });

        mAreasAdapter = new CitiesAreasAdapter(this, mAreas);
        rcvAreas.setLayoutManager(new FullyLinearLayoutManager(this));
        rcvAreas.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's city id is passed on as the area id for the detail screen.
                int countyid = mAreasAdapter.getData().get(position).getCityid();
                toAreaDetail(countyid);
            }
        });
        rcvAreas.setAdapter(mAreasAdapter);

        etSearchArea.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果为按下事件
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = etSearchArea.getText().toString().trim();
                    loadData(keyword,true);
                    return true;
                }else{
                    return false;
                }
            }
        });

        etSearchArea.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The search action also reloads; returning false leaves the editor's
                        // default handling in place.
                        keyword = etSearchArea.getText().toString().trim();
                        loadData(keyword,true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        etSearchArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters, so the other two watcher callbacks are left empty.
                keyword = etSearchArea.getText().toString().trim();
            }
        });
    }

    private void loadData(String keyword, final boolean isRefresh) {
        if (isRefresh) {
            pageno = 1;
        }
        // The parameter keyword shadows the field; pageno is not part of this request.
        Call<CityAreasResponse> responseCall = ApiService.api().getMultiAreas(agentid,token,areaid,keyword);
        processCall(responseCall, new TaskCallback<CityAreasResponse>() {
            @Override
            public void onSuccess(Response<CityAreasResponse> response) {
                // Both the success and the error path hide the progress indicator before reporting
                // anything.
                hideProgress();
                CityAreasResponse areasResponse = response.body();
                if (areasResponse == null) {
                    showToast("获取代理县(区)失败");
                    return;
                }

                // Only code 1 counts as success; any other code shows the server's message.
                if (areasResponse.getCode() != 1) {
                    showToast(areasResponse.getMessage());
                    return;
                }

                mAreasBeans = areasResponse.getData();
                // A null data list leaves the adapter unchanged and shows no message.
                if (mAreasBeans != null) {
                    // Posting to the UI thread makes sure adapter changes happen there, whatever
                    // thread the callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update if the activity was torn down while the request was
                            // in flight.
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
                showToast("获取代理县(区)失败");
            }
        });
    }

    private void setView(boolean isRefresh) {
        if (mAreasBeans == null) {
            showToast("暂无代理县(区)数据");
            return;
        }

        // Raised before the branch: for example, pageno 3 becomes 4.
        pageno = pageno + 1;

        if (isRefresh) {
            // A refresh replaces the whole list, so an empty result clears the list.
            mAreasAdapter.setNewData(mAreasBeans);
        } else {
            if (mAreasBeans.size()>0){
                mAreasAdapter.addData(mAreasBeans);
                // After appending, the list scrolls to the last item so the new rows are visible.
                rcvAreas.scrollToPosition(mAreasAdapter.getData().size() - 1);
            }else{
                // An empty page undoes the raise, so 4 goes back to 3 and the same page can be
                // asked for again.
                pageno = pageno - 1;
                showToast("没有更多了");
            }
        }
    }

    private void toAreaDetail(int areaid) {
        Intent intent = new Intent(this,AgentAreasDetailActivity.class);
        // The extra key is defined by the detail activity, which reads the id under it.
        intent.putExtra(AgentAreasDetailActivity.AREA_ID,areaid);
        startActivity(intent);
    }
    /**
     * Only the left title bar is handled, and it closes the screen; a click on the right bar does
     * nothing.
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
