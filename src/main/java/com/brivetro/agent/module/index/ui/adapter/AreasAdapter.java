/*
 * Binds each area entry to a single-text row, putting the area name in the name view; the base
 * adapter calls convert once for every row it binds.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.AreasResponse;

import java.util.List;

public class AreasAdapter extends BaseQuickAdapter<AreasResponse.AreasBean, BaseViewHolder> {

    public AreasAdapter(Context context, List<AreasResponse.AreasBean> entities) {
        // The given list is passed to the base class as the adapter's data, and each entry is
        // drawn with the areas row layout.
        super(R.layout.item_index_areas, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasResponse.AreasBean item) {
        helper.setText(R.id.tv_areaname, item.getAreaname());
    }
}
