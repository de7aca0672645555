/*
 * On a click, the strip's tab listener, when set, is told the index first; then the pager moves to
 * that page.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class PagerTabClickListener implements View.OnClickListener {

    final int index;
    final PagerSlidingTabStrip strip;

    PagerTabClickListener(final PagerSlidingTabStrip strip, final int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        if (strip.tabClickListener != null) {
            strip.tabClickListener.onTabClick(index);
        }
        // The move is animated only when the strip's tabsVisible flag is true.
        strip.viewPager.setCurrentItem(index, strip.tabsVisible);
    }
}
