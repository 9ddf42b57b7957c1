/*
 * Binds trade entries to rows showing the date and the formatted amount followed by 元, and it
 * marks every other row as selected so the layout can shade it.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.TradeAmountResponse;
import com.brivetro.agent.utils.StringUtil;

import java.util.List;

public class TradeAmountAdapter extends BaseQuickAdapter<TradeAmountResponse.TradeBean, BaseViewHolder> {

    public TradeAmountAdapter(Context context, List<TradeAmountResponse.TradeBean> entities) {
        super(R.layout.item_index_trade_amount, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeAmountResponse.TradeBean item) {
        helper.setText(R.id.tv_trade_time, item.getDate());
        helper.setText(R.id.tv_trade_amount, StringUtil.getCashFormat(item.getMoney()) + "元");
        // Adding 2 keeps the parity of the position, so position 0 gives 2 and is selected while
        // position 1 gives 3 and is not. The state is set in both branches, so recycled rows never
        // keep an old selection.
        int order = helper.getAdapterPosition() + 2;
        // alternate rows are shown selected
        if ((order) % 2 == 0) {
            helper.getView(R.id.ll_trade_item).setSelected(true);
        } else {
            helper.getView(R.id.ll_trade_item).setSelected(false);
        }
    }
}
