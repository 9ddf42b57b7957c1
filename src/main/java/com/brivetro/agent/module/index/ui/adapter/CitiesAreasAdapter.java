/*
 * Binds each city entry to a single-text row, putting the city name in the name view; the base
 * adapter calls convert for every row it shows or rebinds.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.module.index.bean.CityAreasResponse;

import java.util.List;

public class CitiesAreasAdapter extends BaseQuickAdapter<CityAreasResponse.CityAreasBean, BaseViewHolder> {

    public CitiesAreasAdapter(Context context, List<CityAreasResponse.CityAreasBean> entities) {
        // The entries are handed to the base class as the adapter's data, and the cities row
        // layout is used for every entry.
        super(R.layout.item_index_cities, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAreasResponse.CityAreasBean item) {
        helper.setText(R.id.tv_cityname, item.getCityname());
    }
}
