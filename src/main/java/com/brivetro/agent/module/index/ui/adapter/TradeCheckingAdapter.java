/*
 * Formats trade entries into rows using the same layout and title rules as the new-trade detail
 * rows, with two differences. Type 0 has labels only for statuses 0 and 1, and its amount always
 * shows a minus sign. The date is reformatted to month and day for the type 1 and 2 titles.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.NewTradesResponse;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.utils.TimeUtil;

import java.text.ParseException;
import java.util.List;

public class TradeCheckingAdapter extends BaseQuickAdapter<NewTradesResponse.TradeBean, BaseViewHolder> {

    public TradeCheckingAdapter(Context context, List<NewTradesResponse.TradeBean> entities) {
        super(R.layout.item_index_new_trade_detail, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTradesResponse.TradeBean item) {
        String statusStr = "";
        String time;
        try {
             // Only ParseException falls back to the raw date string; no other exception is caught
             // here.
             time = TimeUtil.dateToString("MM月dd日", TimeUtil.stringToDate(item.getDate(),"yyyy-MM-dd"));
        } catch (ParseException e) {
            time = item.getDate();
        }
        // Status 0 and 1 get labels for types 1 and 2, and any other status leaves the label
        // empty.
        int status = item.getStatus();
        if (status == 0) {
            statusStr = "对账中收益";
        } else if (1 == status) {
            statusStr = "收益到账";
        }
        StringBuilder titleBuilder = new StringBuilder();
        int type = item.getType();
        // The type 0 title has no date, and a status other than 0 or 1 leaves the label after the
        // dash empty. A type other than 0, 1 or 2 leaves the whole title empty.
        if (type == 0) {
            String typeStr = "提现";
            if (status == 0) {
                statusStr = "未到账";
            } else if (1 == status) {
                statusStr = "已到账";
            }
            titleBuilder.append(typeStr).append("-").append(statusStr);
            helper.setText(R.id.tv_trade_type, typeStr);
        } else if (1 == type) {
            String typeStr = "商业街";
            titleBuilder.append(time)
                    .append(typeStr)
                    .append("-")
                    .append(statusStr);
        } else if (2 == type) {
            String typeStr = "精准广告";
            titleBuilder.append(time)
                    .append(typeStr)
                    .append("-")
                    .append(statusStr);
        }
        helper.setText(R.id.tv_trade_type, titleBuilder.toString());
        helper.setText(R.id.tv_trade_time, item.getDeal());
        // Type 0 always shows a minus whatever its status, and every other type a plus, such as
        // "+5.00 元" for money formatted as 5.00.
        if (type == 0) {
            helper.setText(R.id.tv_trade_amount, "-" + StringUtil.getCashFormat(item.getMoney()) + " 元");
        } else {
            helper.setText(R.id.tv_trade_amount, "+" + StringUtil.getCashFormat(item.getMoney()) + " 元");
        }

    }
}
