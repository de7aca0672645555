/*
 * Drives the carousel's auto-scroll loop. Each message moves the pager one page forward and asks
 * the holder to queue the next step, so the carousel keeps advancing every 3000 ms until it is
 * paused. A floor with one item neither moves nor requeues, which ends the loop.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.os.Handler;
import android.os.Message;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;

final class AutoScrollHandler extends Handler {
    final CarouselHolder holder;
    final JDAllYardEntity.FloorListBean floor;

    AutoScrollHandler(CarouselHolder carouselHolder, JDAllYardEntity.FloorListBean floorListBean) {
        this.holder = carouselHolder;
        this.floor = floorListBean;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.floor.itemList.size() > 1) {
            this.holder.carouselPager.setCurrentItem(this.holder.carouselPager.getCurrentItem() + 1);
            this.holder.resumeScroll();
        }
    }
}
