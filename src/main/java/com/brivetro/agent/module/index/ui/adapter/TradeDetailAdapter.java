/*
 * Binds trade history entries to rows with the date, a type label, a signed amount and the running
 * balance. Type 0 and every other type each get their own label and sign, and the amounts use the
 * shared cash formatter.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.TradeDetailResponse;
import com.brivetro.agent.utils.StringUtil;

import java.util.List;

public class TradeDetailAdapter extends BaseQuickAdapter<TradeDetailResponse.TradeListBean, BaseViewHolder> {

    public TradeDetailAdapter(Context context, List<TradeDetailResponse.TradeListBean> entities) {
        super(R.layout.item_index_trade_detail, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeDetailResponse.TradeListBean item) {
        helper.setText(R.id.tv_trade_time, item.getDate());
        // Only type 0 gets the first label, and any other value, even one the server does not
        // define, gets the second.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_trade_type, "提现");
        } else {
            helper.setText(R.id.tv_trade_type, "收入");
        }

        // Type 0 is an outgoing amount and every other type, like its label, an income.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_trade_amount, "-" + StringUtil.getCashFormat(item.getMoney()));
        } else {
            helper.setText(R.id.tv_trade_amount, "+" + StringUtil.getCashFormat(item.getMoney()));
        }
        // The balance goes through the same cash formatter after its fixed prefix label. The
        // amount views here have no currency suffix, unlike those in the other trade rows.
        helper.setText(R.id.tv_balance, "余额:" + StringUtil.getCashFormat(item.getBalance()));
    }
}
