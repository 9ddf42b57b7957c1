/*
 * Formats trade entries into rows with a title, a deal field and a signed amount in 元. The date is
 * turned from year-month-day into a month-and-day label, and that label is part of the title for
 * types 1 and 2. Type 0 uses its own status labels, its title has no date, and the sign of its
 * amount depends on the status.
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

public class NewTradeDetailAdapter extends BaseQuickAdapter<NewTradesResponse.TradeBean, BaseViewHolder> {

    public NewTradeDetailAdapter(Context context, List<NewTradesResponse.TradeBean> entities) {
        super(R.layout.item_index_new_trade_detail, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTradesResponse.TradeBean item) {
        String statusStr = "";
        String time;
        // If parsing throws ParseException or IllegalArgumentException, the raw date string is
        // used unchanged.
        try {
            time = TimeUtil.dateToString("MM月dd日", TimeUtil.stringToDate(item.getDate(), "yyyy-MM-dd"));
        } catch (ParseException | IllegalArgumentException e) {
            time = item.getDate();
        }
        // These labels are meant for types 1 and 2, and type 0 replaces them below. Any status
        // other than 0 or 1 leaves the label empty.
        int status = item.getStatus();
        if (status == 0) {
            statusStr = "对账中收益";
        } else if (1 == status) {
            statusStr = "收益到账";
        }
        StringBuilder titleBuilder = new StringBuilder();
        int type = item.getType();
        // The type 0 title is the type label, a dash and a status label, and status 2 has a third
        // label here. A type other than 0, 1 or 2 leaves the title empty.
        if (type == 0) {
            String typeStr = "提现";
            if (status == 0) {
                statusStr = "未到账";
            } else if (1 == status) {
                statusStr = "已到账";
            } else if (2 == status) {
                statusStr = "驳回";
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
        // The second text view shows the deal field, not the date.
        helper.setText(R.id.tv_trade_time, item.getDeal());
        // For type 0, statuses 0 and 1 show a minus and any other status, such as 2, shows a plus.
        // Every other type shows a plus, so type 1 with money formatted as 5.00 reads "+5.00 元".
        if (type == 0) {
            if (status != 0 && status != 1) {
                helper.setText(R.id.tv_trade_amount,
                        "+" + StringUtil.getCashFormat(item.getMoney())
                                + " 元");
            } else {
                helper.setText(R.id.tv_trade_amount,
                        "-" + StringUtil.getCashFormat(item.getMoney())
                                + " 元");
            }
        } else {
            helper.setText(R.id.tv_trade_amount, "+" + StringUtil.getCashFormat(item.getMoney())
                            + " 元");
        }
    }
}
