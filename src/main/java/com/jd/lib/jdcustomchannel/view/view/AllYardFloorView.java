/*
 * Lays out one floor as a sliding tab row above a fragment pager and keeps the two in step. The
 * constructor creates the tab and re-adds the inherited pager. bind then sizes both, installs a
 * new adapter over the floor's item list, links the tab to the pager, and attaches a click
 * listener for reporting and a page listener that broadcasts selections. While attached to a
 * window the view is subscribed on the default EventBus. There, events move the pager forward or,
 * when the activity is finishing, drop the adapter and the pager.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.graphics.Color;
import android.widget.FrameLayout;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.view.adapter.TabFragmentAdapter;
import com.jd.lib.jdcustomchannel.view.nest.NestPagerContainer;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class AllYardFloorView extends NestPagerContainer {

  private String title = "";
  BaseActivity activity;
  private JDCustomChannelSlidingTab tab;
  private int tabHeight;

  public AllYardFloorView(final BaseActivity activity) {
    super(activity);
    this.activity = activity;
    this.tabHeight = DPIUtil.getWidthByDesignValue750(activity, 50);
    // Clears any children the superclass constructor added, so the tab becomes child 0 and the
    // pager child 1 once both are added below.
    removeAllViews();
    setBackgroundColor(Color.parseColor("#f6f6f6"));

    //Tab
    tab = new JDCustomChannelSlidingTab(activity);
    tab.setBackgroundColor(Color.TRANSPARENT);
    setClipChildren(false);
    addView(tab);

    //Pager
    viewPager.setDescendantFocusability(
        FOCUS_BLOCK_DESCENDANTS);
    viewPager.setId(1000);
    addView(viewPager);
  }


  public final void bind(final JDAllYardEntity.FloorListBean floorListBean,
      final String from, final String mainTitle) {
    this.tabHeight = DPIUtil.getWidthByDesignValue750(activity, 50);
    // The tab is full width and tabHeight tall (50 units of a 750-wide design), inset 20 on the
    // left and 30 above and below.
    if (tab != null) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, this.tabHeight);
      layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750(activity, 20);
      layoutParams.topMargin = DPIUtil.getWidthByDesignValue750(activity, 30);
      layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(activity, 30);
      tab.setLayoutParams(layoutParams);
      tab.populateTabStrip();
    }
    if (viewPager != null) {
      // Pager height is the app height minus the status-bar offset and a further 70 plus 110
      // design units.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          DPIUtil.getAppHeight(activity)
              - ChannelViewUtils.getStatusBarOffset(activity)
              - DPIUtil.getWidthByDesignValue750(activity, 70)
              - DPIUtil.getWidthByDesignValue750(activity, 110));
      // The 60 is the tab's 30 top plus 30 bottom margin, so with tabHeight 50 the pager starts at
      // 110 units, just below the tab's lower margin.
      layoutParams.topMargin =
          this.tabHeight + DPIUtil.getWidthByDesignValue750(activity, 60);
      viewPager.setLayoutParams(layoutParams);
    }
    // One empty TabEntity per item keeps the tab count equal to the page count; an empty itemList
    // gives no tabs and no pages.
    final List<TabEntity> tabList = new ArrayList<>();
    for (int i = 0; i < floorListBean.itemList.size(); i++) {
      tabList.add(new TabEntity());
    }
    // Each bind builds a fresh adapter that replaces the pager's previous one.
    pagerAdapter = new TabFragmentAdapter(activity.getSupportFragmentManager(), activity,
        floorListBean.itemList, mainTitle);
    viewPager.setAdapter(pagerAdapter);

    tab.setTabs(tabList);
    tab.setViewPager(viewPager);
    tab.enableSelectedTabBox();
    tab.resetSelectedTabTextColor();
    tab.setTabTextColor(Color.parseColor("#4a4a4a"));
    tab.setIndicatorColor(Color.TRANSPARENT);
    tab.enableSelectedTabTextBold();
    tab.setBackgroundColor(Color.TRANSPARENT);
    tab.resetToFirstTab();
    // from reaches the listener as the page name sent with each tab-click report.
    tab.setOnTabClickListener(new AnchorTabListener(this, floorListBean, from));
    tab.setOnPageChangeListener(new PageSelectedListener(this));
  }

  public final void onEventMainThread(final BaseEvent event) {
    if (event instanceof JDCustomChannelEvent) {
      switch (event.getType()) {
        // Every screen's floors get this event, so only the floors of the finishing screen drop
        // their pager; after that, bind and JDALLYARD_LOADNEXTDATA would dereference a null viewPager.
        case "JDALLYARD_DESTROYADAPTER":
          if (activity.isFinishing()) {
            pagerAdapter = null;
            viewPager = null;
          }
          break;
        case "JDALLYARD_LOADNEXTDATA":
          // Moves to the page after the one in the message: message 2 selects page 3, and
          // ViewPager clamps an index past the last page to the last page.
          int page = ((JDCustomChannelEvent) event).getIntMessage();
          this.viewPager.setCurrentItem(page + 1);
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // EventBus rejects a second registration of the same subscriber, so attach checks first;
    // detach likewise unregisters only when registered.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
