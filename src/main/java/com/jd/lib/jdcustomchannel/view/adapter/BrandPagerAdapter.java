/*
 * Supplies one pager page per brand in the header's brand list, inflating a card and binding the
 * brand to it through BrandCardHolder. The same list also gives the tab strip its image URLs, so
 * tab i and page i show the same brand. Each page is a plain view, so the view that
 * instantiateItem returns is also the key that isViewFromObject compares and destroyItem removes.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.item.BrandCardHolder;
import com.jd.lib.jdcustomchannel.view.view.PagerSlidingTabStrip;

/**
 * 品牌滚动列表适配器
 *
 */
public final class BrandPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.ImageUrlProvider {

    private final Context          context;
    private final JDBrandHeaderEntity brandHeader;

    public BrandPagerAdapter(Context context, JDBrandHeaderEntity brandHeader) {
        this.context = context;
        this.brandHeader = brandHeader;
    }

    @Override
    public int getCount() {
        // The page count is the brand list length, so an empty list gives no pages.
        return brandHeader.brandList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A negative position returns null and adds nothing to the container.
        if (position>=0) {
            view = View.inflate(context, R.layout.jdmultibrand_top_item, null);
            BrandCardHolder holder = new BrandCardHolder(view);
            // The modulo keeps the index inside the list: with 3 brands, position 4 binds brand 1.
            holder.bindBrand(context, brandHeader.brandList.get(position % brandHeader.brandList.size()));
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public String getImageUrl(int position) {
        // Uses the same modulo mapping as instantiateItem and returns that brand's matImg for the
        // tab.
        return brandHeader.brandList.get(position % brandHeader.brandList.size()).matImg;
    }
}
