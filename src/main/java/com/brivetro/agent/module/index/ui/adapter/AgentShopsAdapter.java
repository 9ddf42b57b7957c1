package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.api.Api;
import com.brivetro.agent.module.index.bean.AgentShopsResponse;
import com.brivetro.agent.widgets.glide.GlideCircleTransform;

import java.util.List;

/**
 * Lists agent shops, one row per bean, showing name, address and a round shop photo.
 */
public class AgentShopsAdapter extends BaseQuickAdapter<AgentShopsResponse.AgentShopsBean, BaseViewHolder> {

    public AgentShopsAdapter(Context context, List<AgentShopsResponse.AgentShopsBean> entities) {
        super(R.layout.item_index_agent_shops, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentShopsResponse.AgentShopsBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopname());
        helper.setText(R.id.tv_shop_address, item.getAddress());
        // The photo path is appended to the image host of the server setting. The default shop icon shows while
        // loading and on failure, dontAnimate skips the fade-in, and SOURCE caches the downloaded
        // original.
        Glide.with(mContext)
                .load(Api.IMAGE_HOST + item.getShopphoto())
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_shop)
                .error(R.mipmap.ic_default_shop)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.iv_shop_pic));
    }
}
