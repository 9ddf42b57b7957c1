/*
 * Binds community entries to rows that show a name, an address and a circular photo. The text
 * comes from the bean's fields, and the image is loaded asynchronously by Glide into the row's
 * image view.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.api.Api;
import com.brivetro.agent.module.index.bean.CommunitiesResponse;
import com.brivetro.agent.widgets.glide.GlideCircleTransform;

import java.util.List;

public class CommunitiesAdapter extends BaseQuickAdapter<CommunitiesResponse.CommunitiesBean, BaseViewHolder> {

    public CommunitiesAdapter(Context context, List<CommunitiesResponse.CommunitiesBean> entities) {
        // The list given here becomes the adapter's data, and each row is drawn with the
        // communities layout.
        super(R.layout.item_index_communities, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitiesResponse.CommunitiesBean item) {
        // The name view gets the bean's domain name and the address view its domain address. Both
        // views are set on every bind, so a recycled row never shows a previous entry's text.
        helper.setText(R.id.tv_communityname, item.getDomainname());
        helper.setText(R.id.tv_address, item.getDomainaddress());

        // The photo path is appended to the image host of the server setting. The default community icon covers
        // loading and failure, and the downloaded original is what gets disk-cached.
        Glide.with(mContext)
                .load(Api.IMAGE_HOST + item.getDomainphoto())
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_community)
                .error(R.mipmap.ic_default_community)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
