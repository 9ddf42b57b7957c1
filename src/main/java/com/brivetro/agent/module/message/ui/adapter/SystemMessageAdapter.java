/*
 * Binds each system notice to a row of item_message_system, filling the title, time and content
 * views from the notice record.
 */
package com.brivetro.agent.module.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.message.bean.MessageResponse;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageResponse.Data, BaseViewHolder> {
    public SystemMessageAdapter() {
        super(R.layout.item_message_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResponse.Data item) {
        // Only notice type 1 gets the first title; every other type value falls back to the
        // second.
        helper.setText(R.id.tv_title, item.getNoticeType() == 1 ? "举报反馈" : "系统消息");
        helper.setText(R.id.tv_time, item.getNoticeTime());
        helper.setText(R.id.tv_content, item.getNoticeCon());
    }
}
