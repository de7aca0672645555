/*
 * Binds the brand header row. bindBrandHeader filters the header's brand list in place and hides
 * the row if nothing is left. Otherwise it sizes the row and a looping pager of brand cards, and
 * when there is more than one brand it adds a tab strip whose page listener sends the tracking
 * events. The filtered list is the same object that is then handed to the pager adapter and the
 * page listener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.support.v4.view.LoopViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.adapter.BrandPagerAdapter;
import com.jd.lib.jdcustomchannel.view.view.MultiBrandTopSlidingTabStrip;

import java.util.Iterator;

/**
 * 频道卡片集合
 */
public final class BrandPagerHolder extends ProductViewHolder {
    private FrameLayout cursorContainer;

    private LoopViewPager windowPager;
    private RelativeLayout windowContainer;


    public BrandPagerHolder(View itemView) {
        super(itemView);
        cursorContainer = itemView.findViewById(R.id.cursor_container);
        windowPager = itemView.findViewById(R.id.window_pager);
        windowContainer = itemView.findViewById(R.id.window_container);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {

    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity headerEntity, int position, String pageName) {
        super.bindBrandHeader(context, headerEntity, position, pageName);
        // A null or empty list hides the row before any filtering is tried.
        if (headerEntity.brandList == null || headerEntity.brandList.size() <= 0) {
            setItemVisible(false);
            return;
        }
        // 过滤数据
        Iterator<JDBrandHeaderEntity.BrandListBean> iterator = headerEntity.brandList.iterator();
        while (iterator.hasNext()) {
            JDBrandHeaderEntity.BrandListBean brandListBean = iterator.next();
            if (TextUtils.isEmpty(brandListBean.matImg) || brandListBean.entrySku.size() < 3) {
                iterator.remove();
            }
        }
        // 再次确认过滤后的数据
        if (headerEntity.brandList == null || headerEntity.brandList.size() <= 0) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);
        // Clears any tab strip added by an earlier bind, so a rebind does not stack them.
        cursorContainer.removeAllViews();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        // The row is 550 design units high, cut to 488 below when the tab strip is hidden.
        layoutParams.height = scaleWidth(550);

        RelativeLayout.LayoutParams windowPagerParams = (RelativeLayout.LayoutParams) windowPager.getLayoutParams();
        // 596 matches the card cover width in BrandCardHolder; with 76 units on each side the
        // pager spans 748 units.
        windowPagerParams.width = scaleWidth(596);
        windowPagerParams.height = scaleWidth(340);
        windowPagerParams.leftMargin= scaleWidth(76);
        windowPagerParams.rightMargin= scaleWidth(76);

        windowPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        windowPager.setOffscreenPageLimit(1);
        windowPager.setPageMargin(scaleWidth(40));
        windowPager.setClipChildren(false);

        windowPager.setAdapter(new BrandPagerAdapter(context, headerEntity));

        RelativeLayout.LayoutParams cursorContainerParams = (RelativeLayout.LayoutParams) cursorContainer.getLayoutParams();
        cursorContainerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        cursorContainerParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        cursorContainerParams.leftMargin = scaleWidth(80);
        cursorContainerParams.topMargin = scaleWidth(78);
        cursorContainer.setClipChildren(false);

        // A single brand needs no tabs, so the strip container is hidden and the row shrinks by 62
        // units.
        if (headerEntity.brandList.size() == 1) {
            cursorContainer.setVisibility(View.GONE);
            layoutParams.height = scaleWidth(488);
        } else {
            cursorContainer.setVisibility(View.VISIBLE);
            MultiBrandTopSlidingTabStrip tabStrip = new MultiBrandTopSlidingTabStrip(context);
            tabStrip.setViewPager(windowPager);
            tabStrip.initTabs();
            tabStrip.initIndicator();
            tabStrip.updateTabStyles();
            tabStrip.getTabsContainer().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            cursorContainer.addView(tabStrip);
            // The page-selected listener is attached only in this branch, so a single-brand row
            // sends no slide events.
            tabStrip.setOnPageChangeListener(new BrandPageChangeListener(BrandPagerHolder.this, headerEntity, pageName, context));
        }
    }
}
