/*
 * Shows a list of image paths as a grid and adds a trailing add cell while fewer than maxCount
 * images are held. imgList is the source of truth: remove, setImgList, setImgStr and addImgStr
 * change it and then call updateView, which rebuilds the displayed items from it. Paths can be
 * read back as one comma-joined string with getImgStr. Every cell registers clicks on its picture
 * and delete views for the host to handle, and convert tells the add cell apart by comparing the
 * item with ADDTAG.
 */
package com.brivetro.agent.module.index.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivetro.agent.R;
import com.brivetro.agent.api.Api;
import com.brivetro.agent.utils.StringUtil;
import com.brivetro.agent.widgets.glide.GlideRoundTransform;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Held by reference, so removals and appends made here also change the list the caller passed
     * in.
     */
    private List<String> imgList;
    /**
     * Caps the grid; the add cell appears only below it. setMaxCount does not redraw, so a new cap
     * shows at the next updateView.
     */
    private int maxCount;
    /**
     * A single space marks the add cell, so a real path equal to it would be drawn as the add
     * cell.
     */
    public static final String ADDTAG = " ";

    public ImageGridAdapter(Context context, List<String> entities,int maxCount) {
        // The displayed data gets a list of its own, so adding the add cell leaves entities alone.
        super(R.layout.item_image_grid, new ArrayList<String>());
        this.imgList = entities;
        this.maxCount = maxCount;
        // With maxCount 3, two paths give cells a, b and the add cell, and three give a, b, c with
        // no add cell; more than maxCount fills neither branch, and the grid is empty.
        if (imgList.size() < maxCount) {
            mData.addAll(imgList);
            mData.add(ADDTAG);
        } else if (imgList.size() == maxCount) {
            mData.addAll(imgList);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
        updateView();
    }

    /**
     * Removes from imgList rather than the displayed items, then rebuilds. Positions line up
     * because the add cell is only ever last, and the add cell returns once the count falls below
     * maxCount.
     */
    @Override
    public void remove(int position) {
        imgList.remove(position);
        updateView();
    }

    /**
     * Joins the paths with commas and cuts the separator after the last one, so a and b give "a,b"
     * and an empty list gives "".
     */
    public String getImgStr() {
        String result;
        if (imgList.size() == 0) {
            result = "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (String img : imgList
                 ) {
                sb.append(img).append(",");
            }
            result = sb.toString();
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    /**
     * A non-empty value is added to the current paths rather than replacing them, while an empty
     * value or a lone comma clears them. For example "a,b," loses its trailing comma and adds a
     * and b.
     */
    public void setImgStr (String imgs) {
        KLog.d(" ImageGridAdapter  >> setImgStr >> " + imgs);
        if (!StringUtil.isEmpty(imgs) && !",".equals(imgs)) {
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
            String[] images = imgs.split(",");
            List<String> tempList = Arrays.asList(images);
            if (tempList != null && tempList.size() > 0) {
                imgList.addAll(tempList);
                updateView();
            }
        } else {
            imgList.clear();
            updateView();
        }
    }

    /**
     * Parses the same way as setImgStr, but empty input or a lone comma leaves the list as it is.
     */
    public void addImgStr (String imgs) {
        KLog.d(" ImageGridAdapter  >> addImgStr >> " + imgs);
        if (!StringUtil.isEmpty(imgs) && !",".equals(imgs)) {
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
            String[] images = imgs.split(",");
            List<String> tempList = Arrays.asList(images);
            if (tempList != null && tempList.size() > 0) {
                imgList.addAll(tempList);
                updateView();
            }
        }
    }

    /**
     * Builds a fresh list and hands it to setNewData, which replaces the adapter's data and
     * redraws the grid with the same add-cell rule as the constructor.
     */
    private void updateView() {
        getData().clear();
        KLog.d(" ImageGridAdapter  >> updateView >> mData.size() >> " + getData().size());
        List<String> tempList = new ArrayList<>();
        if (imgList.size() < maxCount) {
            tempList.addAll(imgList);
            tempList.add(ADDTAG);
        } else if (imgList.size() == maxCount) {
            tempList.addAll(imgList);
        }
        setNewData(tempList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both listeners are set on every cell, the add cell included, so the click handler must
        // check the item to tell an add tap from a picture tap.
        helper.addOnClickListener(R.id.iv_pic);
        helper.addOnClickListener(R.id.iv_del);
        if (!ADDTAG.equals(item)) {
            // Real paths load from the image host with corners rounded by 3. The delete button is
            // shown for them and hidden on the add cell.
            Glide.with(mContext)
                    .load(Api.IMAGE_HOST + item)
                    .transform(new GlideRoundTransform(mContext, 3))
                    .error(R.mipmap.ic_default_square)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_pic));
            helper.getView(R.id.iv_del).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.mipmap.ic_add_photo);
            helper.getView(R.id.iv_del).setVisibility(View.GONE);
        }
    }
}
