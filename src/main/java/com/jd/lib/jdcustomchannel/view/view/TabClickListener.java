/*
 * Click handler bound to one tab index: it notifies the strip's optional tab-click callback, then
 * moves the pager to that index.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

/**
 * Tab点击监听器
 * Tab click listener.
 */
final class TabClickListener implements View.OnClickListener {
    /**
     * 所属的Tab栏
     */
    final MultiBrandTopSlidingTabStrip tabStrip;
    /***
     * 点击的Tab索引位置
     */
    final int position;

    TabClickListener(MultiBrandTopSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (tabStrip.onTabClickListener != null) {
            tabStrip.onTabClickListener.onTabClick(position);
        }
        // Runs even without a callback, and animates only when the strip's smoothScroll flag is
        // set.
        tabStrip.viewPager.setCurrentItem(position, tabStrip.smoothScroll);
    }
}
