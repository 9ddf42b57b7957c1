/*
 * Binds each withdrawal notice to a row of item_message_withdraw. Unlike the system adapter, the
 * title is the same fixed string on every row, and only the time and content come from the record.
 */
package com.brivetro.agent.module.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.message.bean.MessageResponse;

public class WithdrawMessageAdapter extends BaseQuickAdapter<MessageResponse.Data, BaseViewHolder> {
    public WithdrawMessageAdapter() {
        super(R.layout.item_message_withdraw);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponse.Data item) {
        helper.setText(R.id.tv_title, "提现通知");
        helper.setText(R.id.tv_time, item.getNoticeTime());
        helper.setText(R.id.tv_content, item.getNoticeCon());
    }
}
