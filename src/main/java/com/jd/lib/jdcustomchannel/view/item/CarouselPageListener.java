/*
 * Keeps the header image and reporting in step with the carousel. Each time a page is selected,
 * the matching item's bgImg goes to the activity's header, and its srv is stored on the holder and
 * reported to BiReporter with this page's tag.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.BaseActivity;

/**
 * Positions are virtual and keep growing, so each is mapped back with position % size. Example: with
 * 5 items, position 502 is item 2. bindFloor guarantees size is non-zero before this listener is
 * attached.
 */
final class CarouselPageListener implements ViewPager.OnPageChangeListener {
    final CarouselHolder holder;
    final JDAllYardEntity.FloorListBean floor;
    final BaseActivity activity;
    final String pageTag;

    CarouselPageListener(CarouselHolder carouselHolder, JDAllYardEntity.FloorListBean floorListBean, BaseActivity baseActivity, String pageTag) {
        this.holder = carouselHolder;
        this.floor = floorListBean;
        this.activity = baseActivity;
        this.pageTag = pageTag;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Scroll state and offset callbacks are left empty; only the selection matters.
     */
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        // An empty bgImg leaves the current header as it is rather than clearing it. The activity
        // must be a JDAllYardActivity for the cast.
        String img = this.floor.itemList.get(position % this.floor.itemList.size()).bgImg;
        if (!TextUtils.isEmpty(img)) {
            ((JDAllYardActivity) this.activity).loadHeaderImage(img);
        }

        // Writing to the holder keeps currentSrv equal to the visible item's srv, the same field
        // bindFloor seeds from item 0.
        this.holder.currentSrv = this.floor.itemList.get(position % this.floor.itemList.size()).srv;
        BiReporter.getInstance().report("carousel", this.holder.currentSrv, this.pageTag);
    }
}
