/*
 * Lets the user pick one of two channels. A button tap stores the code through AccountUtil, brings
 * MainActivity forward with the code as the CHANNEL_SELECT extra, and closes this screen.
 * AssetsWalletActivity later reads getSelectedChannel to get the channel it sends with its
 * requests.
 */
package com.brivetro.agent.module.index.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sjz.libraty.module.view.BaseActivity;

import com.brivetro.agent.R;
import com.brivetro.agent.utils.AccountUtil;

public class ChannelSelectActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.btn_shopping)
    Button btnShopping;
    @BindView(R.id.btn_ads)
    Button btnAds;
    public static final String CHANNEL_SELECT = "channel_select";
    /**
     * The two channel codes; each is both stored through AccountUtil and sent as the extra.
     */
    public static final int CHANNEL_SHOPPING_STREET = 1;
    public static final int CHANNEL_ADS = 2;
    private AccountUtil accountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_channel_select);
        ButterKnife.bind(this);
        initData();
        initView();

    }

    private void initData() {
        accountUtil = new AccountUtil(this);

    }

    private void initView() {
        tvTitleText.setText("选择频道");
    }


    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.btn_shopping, R.id.btn_ads})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shopping:
                toShoppingStreet();
                break;
            case R.id.btn_ads:
                toAds();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                break;
        }
    }

    /**
     * The choice is saved before MainActivity starts, so the stored value is already updated when
     * MainActivity handles the intent. CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in
     * the task: it removes the screens above it and delivers the intent to its onNewIntent. finish
     * covers the case where this screen was not cleared.
     */
    private void toShoppingStreet() {
        accountUtil.setSelectedChannel(CHANNEL_SHOPPING_STREET);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(CHANNEL_SELECT, CHANNEL_SHOPPING_STREET);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * Same steps as toShoppingStreet, with CHANNEL_ADS in place of the shopping-street code.
     */
    private void toAds() {
        accountUtil.setSelectedChannel(CHANNEL_ADS);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(CHANNEL_SELECT, CHANNEL_ADS);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();


    }


}
