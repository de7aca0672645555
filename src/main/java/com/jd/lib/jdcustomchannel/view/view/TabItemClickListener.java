/*
 * On a click, the tab's listener, when set, gets the index first; then the pager moves there,
 * animated only when tabsVisible is true.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class TabItemClickListener implements View.OnClickListener {

  final JDCustomChannelSlidingTab tab;
  final int index;

  TabItemClickListener(final JDCustomChannelSlidingTab tab, final int index) {
    this.tab = tab;
    this.index = index;
  }

  @Override
  public final void onClick(final View v) {
    if (tab.tabClickListener != null) {
      tab.tabClickListener.onTabClick(index);
    }
    tab.viewPager.setCurrentItem(index, tab.tabsVisible);
  }
}
