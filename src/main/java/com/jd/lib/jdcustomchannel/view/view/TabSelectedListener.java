package com.jd.lib.jdcustomchannel.view.view;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;

import de.greenrobot.event.EventBus;

final class TabSelectedListener implements PagerSlidingTabStrip.OnTabClickListener {

    final JDCustomChannelTabAndViewPager pager;

    TabSelectedListener(JDCustomChannelTabAndViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabClick(final int index) {
        // tabClicked is set before posting, so TabPagerChangeListener suppresses its settling event
        // until onPageSelected clears the flag.
        pager.tabClicked = true;
        EventBus.getDefault().post(
                new JDCustomChannelEvent("JDCUSTOMCHANNEL_PAGESELECTED2",
                        index));
    }
}
