/*
 * Reports each page selection of the shop carousel. The reporter is given the header entity's rt
 * value, an ext string built from the selected shop, and the biExt source captured when the holder
 * binds. The scroll and scroll-state callbacks are empty.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.support.v4.view.ViewPager;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;

final class ShopPageListener implements ViewPager.OnPageChangeListener {

    private final ShopPagerHolder holder;
    private final JDBrandHeaderEntity entity;
    private final String source;

    ShopPageListener(ShopPagerHolder shopPagerHolder, JDBrandHeaderEntity headerEntity, String biExt) {
        holder = shopPagerHolder;
        entity = headerEntity;
        source = biExt;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager position runs past the list (it starts at size * 100), so it is wrapped onto
        // shopList first. A report is sent only when that shop has shopInfo.
        if (entity.shopList != null && entity.shopList.size() > 0) {
            // With 3 shops and position 301, the index is 301 % 3 = 1, which is the second shop.
            int index = position % entity.shopList.size();
            JDBrandHeaderEntity.ShopListBean shopListBean = entity.shopList.get(index);
            if (shopListBean.shopInfo != null) {
                // If matStyle is "s", matId "m1", ord 3 and biinfo "b", then ext becomes
                // "s-m1-3@@b".
                String ext = entity.matStyle + "-" + entity.shopList.get(index).matId + "-" + entity.shopList.get(index).shopInfo.ord + "@@" + entity.shopList.get(index).biinfo;
                BiReporter.getInstance().report(entity.rt, ext, source);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
