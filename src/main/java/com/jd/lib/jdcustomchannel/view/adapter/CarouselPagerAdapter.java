/*
 * Pager adapter that turns a floor's item list into a looping carousel of SKU cards. Each page
 * inflates a new item view, binds it through SkuItemHolder with the item at the wrapped position,
 * and returns the view as its own page key; destroyItem simply removes that view.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity.FloorListBean;
import com.jd.lib.jdcustomchannel.view.item.SkuItemHolder;

/**
 * 轮播图适配器
 */

public final class CarouselPagerAdapter extends PagerAdapter {

    private final Context context;
    private final FloorListBean floorBean;

    public CarouselPagerAdapter(Context context, FloorListBean floorBean) {
        this.context = context;
        this.floorBean = floorBean;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position >= 0) {
            view = View.inflate(context, R.layout.jdallyard_carousel_item, null);
            SkuItemHolder viewHolder = new SkuItemHolder(view);
            // Page 5 over 2 items binds item 1; itemList must be non-empty for the modulo.
            viewHolder.bindData(context, floorBean.itemList.get(position % floorBean.itemList.size()));
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // One item gives a single static page; otherwise the count is Integer.MAX_VALUE so swiping
        // never reaches an end.
        return (floorBean.itemList.size() != 1) ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
