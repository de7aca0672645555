/*
 * Runs once after the first layout pass. It removes itself, copies the pager's current item into
 * the strip's currentPosition and scrolls that tab into view with zero offset.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.ViewTreeObserver;

final class InitialScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final MultiBrandTopSlidingTabStrip strip;

  InitialScrollListener(MultiBrandTopSlidingTabStrip strip) {
      this.strip = strip;
  }

  @Override
  public final void onGlobalLayout() {
    strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      strip.currentPosition = strip.viewPager.getCurrentItem();
      strip.scrollToChild(strip.currentPosition, 0);
  }
}
