/*
 * Each page selection clears the reporter's reported flag and posts a page-selected event carrying
 * the new position on the default EventBus. Scroll progress and scroll-state changes are ignored.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.support.v4.view.ViewPager;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;

import de.greenrobot.event.EventBus;

final class PageSelectedListener implements ViewPager.OnPageChangeListener {

    final AllYardFloorView outer;

    PageSelectedListener(AllYardFloorView outer) {
        this.outer = outer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        BiReporter.getInstance().setReported(false);
        EventBus.getDefault().post(
                new JDCustomChannelEvent("JDALLYARD_PAGESELECTED",
                        position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
