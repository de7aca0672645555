/*
 * Pages through the header's sku list, one card per page, binding each sku together with the
 * header's matImg through SkuCardHolder. With any list size other than one, the count is
 * Integer.MAX_VALUE and positions wrap around the list, which gives a looping carousel.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.item.SkuCardHolder;

/**
 * 品牌滚动列表适配器
 *
 */
public final class SkuPagerAdapter extends PagerAdapter {

    private final Context          context;
    private final JDBrandHeaderEntity brandHeader;

    public SkuPagerAdapter(Context context, JDBrandHeaderEntity brandHeader) {
        this.context = context;
        this.brandHeader = brandHeader;
    }

    @Override
    public int getCount() {
        // Exactly one sku gives a single page; any other size reports Integer.MAX_VALUE so the
        // pager can keep scrolling.
        return brandHeader.skuList.size()!=1?Integer.MAX_VALUE:1;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position>=0) {
            view = View.inflate(context, R.layout.jdbrand_rv_window_item, null);
            SkuCardHolder holder = new SkuCardHolder(view);
            // Wraps the position onto the list: with 4 skus, position 10 binds sku 2.
            holder.bindSku(context, brandHeader.skuList.get(position % brandHeader.skuList.size()),brandHeader.matImg);
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view is its own key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
