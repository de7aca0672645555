/*
 * Sends a tracking report each time the brand header's ViewPager selects a page, built from the
 * SKU shown on that page; the scroll callbacks do nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.support.v4.view.ViewPager;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;

final class BrandHeaderPageListener implements ViewPager.OnPageChangeListener {
    final SkuWindowHolder owner;
    final JDBrandHeaderEntity headerEntity;
    final String trackTag;

    BrandHeaderPageListener(SkuWindowHolder owner, JDBrandHeaderEntity headerEntity, String trackTag) {
        this.owner = owner;
        this.headerEntity = headerEntity;
        this.trackTag = trackTag;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Modulo maps the pager position onto the SKU list, so a pager that keeps counting upward
        // still wraps around: position 7 with 3 SKUs gives index 1. The list must not be empty.
        int index = position % headerEntity.skuList.size();
        // Format is matStyle-matId-ord@@biinfo, with ord left empty when skuInfo is null. For
        // example style 2, matId 15, ord 3 and biinfo x give "2-15-3@@x".
        String ext = headerEntity.matStyle + "-" + headerEntity.skuList.get(index).matId +
                "-" + (headerEntity.skuList.get(index).skuInfo == null ? "" : headerEntity.skuList.get(index).skuInfo.ord) +
                "@@" + headerEntity.skuList.get(index).biinfo;
        // The entity's rt and the constructor's trackTag go with ext to the shared BiReporter
        // instance.
        BiReporter.getInstance().report(headerEntity.rt, ext, trackTag);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
