/*
 * Once the tab strip is laid out, copies the pager's current item into the strip's position and
 * scrolls that tab into view.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.ViewTreeObserver;

final class ScrollToCurrentTabListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip tabStrip;

    ScrollToCurrentTabListener(PagerSlidingTabStrip tabStrip) {
        super();
        this.tabStrip = tabStrip;
    }

    public final void onGlobalLayout() {

        // Removed first so this runs only once.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.viewPager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
