/*
 * Pager adapter that shows the header's shop cards as a looping carousel. getCount reports a
 * near-endless page count, and instantiateItem maps each page position back onto the shop list and
 * binds a freshly inflated ShopCardHolder. The inflated view itself is returned as the page key,
 * which isViewFromObject compares by identity and destroyItem removes from the container.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.item.ShopCardHolder;

/**
 * 店铺列表轮播图
 */

public final class BrandHeaderPagerAdapter extends PagerAdapter {

    private final Context context;
    private final JDBrandHeaderEntity headerEntity;

    public BrandHeaderPagerAdapter(Context context, JDBrandHeaderEntity headerEntity) {
        this.context = context;
        this.headerEntity = headerEntity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A negative position adds nothing and returns null.
        if (position >= 0) {
            view = View.inflate(context, R.layout.jdbrand_rv_recommendshop_item, null);
            ShopCardHolder viewHolder = new ShopCardHolder(view);
            // The position wraps modulo the list size, so with 3 shops page 7 shows shop 1;
            // shopList must therefore be non-empty. Every card also gets the header's enter-button
            // and mat image.
            viewHolder.bindShop(context,
                    headerEntity.shopList.get(position % headerEntity.shopList.size()),
                    headerEntity.enterButton,
                    headerEntity.matImg);
            container.addView(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        // A single shop gives one fixed page; any other size gives Integer.MAX_VALUE pages so the
        // pager can keep swiping in one direction.
        return (headerEntity.shopList.size() != 1) ? Integer.MAX_VALUE : 1;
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
