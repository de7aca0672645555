/*
 * Reacts to page changes of the tab-and-pager view. A selection highlights the tab, clears
 * tabClicked, resets the reporter and posts a page-selected event with the position and that tab's
 * matId. It then refreshes the adapter's fragments and posts an init-video event. tabClicked is
 * shared with TabSelectedListener. list must hold TabEntity objects in page order, and
 * pagerAdapter must be a TabPagerAdapter, or the casts fail.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.support.v4.view.ViewPager;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.view.adapter.TabPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

final class TabPagerChangeListener implements ViewPager.OnPageChangeListener {

    final JDCustomChannelTabAndViewPager pager;
    /**
     * Raw list indexed by page position; it needs an entry for every page the pager can select.
     */
    final List list;

    TabPagerChangeListener(JDCustomChannelTabAndViewPager pager, List list) {
        this.pager = pager;
        this.list = list;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
                                     final int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(final int position) {
        // Clearing tabClicked re-arms the settling event for the next swipe. TabSelectedListener sets
        // it back to true on a tab click.
        pager.tabStrip.highlightTab(position);
        pager.tabClicked = false;
        BiReporter.getInstance().reset();
        EventBus.getDefault().post(
                new JDCustomChannelEvent("JDCUSTOMCHANNEL_PAGESELECTED",
                        position, ((TabEntity) list.get(position)).matId));
        ((TabPagerAdapter) pager.pagerAdapter).refreshFragments();
        // Posted only after refreshFragments returns, so handlers of the init-video event run
        // after the refresh.
        EventBus.getDefault().post(
                new JDCustomChannelEvent("JDCUSTOMCHANNEL_INITVIDEO",
                        position));
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Settling posts only while tabClicked is false, so settles driven by a tab click are
        // skipped.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            if (!pager.tabClicked) {
                EventBus.getDefault().post(
                        new JDCustomChannelEvent(
                                "JDCUSTOMCHANNEL_PAGESCROLLSTATECHANGED",
                                pager.viewPager.getCurrentItem()));
            }
        }
    }
}
