/*
 * Binds each user entry to a row with the user name, a circular avatar loaded through Glide and a
 * tip-off button. The button's click is registered so the host adapter listener receives it, and
 * its text and selected state follow the bean's tag.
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
import com.brivetro.agent.module.index.bean.UsersResponse;
import com.brivetro.agent.widgets.glide.GlideCircleTransform;

import java.util.List;

public class UsersAdapter extends BaseQuickAdapter<UsersResponse.UsersBean, BaseViewHolder> {

    public UsersAdapter(Context context, List<UsersResponse.UsersBean> entities) {
        super(R.layout.item_index_community_user, entities);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsersResponse.UsersBean item) {
        helper.setText(R.id.tv_username, item.getUsername());
        // The click is passed to the adapter's child click listener, so the host must handle it
        // and update the tag before the row shows a new state.
        helper.addOnClickListener(R.id.tv_tip_off);
        // The avatar path is added to the image host. The default avatar covers loading and
        // failure, and the downloaded original is the copy kept in the disk cache.
        Glide.with(mContext)
                .load(Api.IMAGE_HOST + item.getUserphoto())
                .transform(new GlideCircleTransform(mContext))
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_avatar)
                .error(R.mipmap.ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.iv_user_avatar));

        // Only tag 1 selects the button and shows the first label, and any other tag value clears
        // both. Each branch sets the state and the text, so a recycled row never keeps a previous
        // user's state.
        if (item.getTag() == 1) {
            helper.getView(R.id.tv_tip_off).setSelected(true);
            helper.setText(R.id.tv_tip_off, "已举报");
        } else {
            helper.getView(R.id.tv_tip_off).setSelected(false);
            helper.setText(R.id.tv_tip_off, "举报");
        }
    }
}
