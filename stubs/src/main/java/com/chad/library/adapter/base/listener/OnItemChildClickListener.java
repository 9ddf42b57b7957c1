/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x API), which no
 * registry serves: reports a tap on a row's child view registered with
 * BaseViewHolder.addOnClickListener, in the RecyclerView it is added to (addOnItemTouchListener).
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    /** view is the tapped registered child, position the adapter position of its row. */
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, View row, RecyclerView.ViewHolder holder, int position,
                  float rowX, float rowY) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        View child = findClickedChild(row, (BaseViewHolder) holder, rowX, rowY);
        if (child != null) {
            onSimpleItemChildClick(adapter, child, position);
        }
    }
}
