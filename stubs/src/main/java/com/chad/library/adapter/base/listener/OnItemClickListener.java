/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x API), which no
 * registry serves: reports a tap on a row of the RecyclerView it is added to (addOnItemTouchListener).
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    /** view is the tapped row, position its adapter position. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, View row, RecyclerView.ViewHolder holder, int position,
                  float rowX, float rowY) {
        onSimpleItemClick(adapter, row, position);
    }
}
