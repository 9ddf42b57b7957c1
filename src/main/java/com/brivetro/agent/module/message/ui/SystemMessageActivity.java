/*
 * Shows one system message passed in the intent under EXTRA_DATA, filling the heading, content and
 * date from it; the title bar's back item finishes the activity.
 */
package com.brivetro.agent.module.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.module.message.bean.MessageResponse;

/**
 * 系统消息
 */

public class SystemMessageActivity extends BaseActivity {

    public static final String EXTRA_DATA = "extra_data";
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_wanrenhui)
    TextView tvWanrenhui;

    private MessageResponse.Data data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
        ButterKnife.bind(this);

        // Null when the intent carries no such extra; setupView then sets only the page title and
        // leaves the detail views as laid out.
        data = (MessageResponse.Data) getIntent().getSerializableExtra(EXTRA_DATA);

        setupView();
    }

    private void setupView() {
        tvTitleText.setText("系统消息");
        if (data != null) {
            // Only notice type 1 gets its own heading; every other type shows the same heading as
            // the page title.
            tvTitle.setText(data.getNoticeType() == 1 ? "举报反馈" : "系统消息");
            tvContent.setText(data.getNoticeCon());
            tvDate.setText(data.getNoticeTime());
            // This view is revealed only when a message was passed.
            tvWanrenhui.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
        }
    }
}
