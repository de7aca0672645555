/*
 * Sets up the inherited PagerSlidingTabStrip for brand logos and keeps its selected position
 * across state saves. initTabs resizes the parent's fixedTabLayoutParams, gives each existing tab
 * a TabClickListener that holds its index, and adds an InitialScrollListener to the view tree.
 * onSaveInstanceState rewraps the parent's state in this class's SavedState, so restoring goes
 * through MultiBrandSavedStateCreator.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 多品牌顶部Tab栏
 * Tab strip over the brand cards: one tab per brand, showing the logo that the adapter supplies
 * through ImageUrlProvider. Drawing, scrolling and page-listener forwarding come from
 * PagerSlidingTabStrip. initTabs gives the tabs this strip's own click and first-layout listeners,
 * and initIndicator leaves only the line under the current logo.
 */
public class MultiBrandTopSlidingTabStrip extends PagerSlidingTabStrip {
    /**
     * Read by TabClickListener. Nothing sets it here.
     */
    OnTabClickListener onTabClickListener;
    /**
     * Whether a tab click animates the pager to its page.
     */
    boolean smoothScroll = true;

    public MultiBrandTopSlidingTabStrip(Context context) {
        super(context);
    }

    /**
     * Must follow setViewPager, which creates the tabs. Each logo is shown at 120 x 60 units once
     * it has loaded.
     */
    public final void initTabs() {
        fixedTabLayoutParams.width = DPIUtil.getWidthByDesignValue750(120);
        fixedTabLayoutParams.height = DPIUtil.getWidthByDesignValue750(60);
        for (int i = 0; i < tabCount; i++) {
            // Each listener keeps its index i. Only tabs that exist at this call get a listener.
            tabsContainer.getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }
        // Each call to initTabs adds another listener, and each listener receives this strip.
        getViewTreeObserver().addOnGlobalLayoutListener(new InitialScrollListener(this));
    }

    /**
     * No underline and no dividers; a 40 x 4 unit indicator under the current tab.
     */
    public final void initIndicator() {
        underlineColor = Color.TRANSPARENT;
        dividerColor = Color.TRANSPARENT;
        indicatorHeight = DPIUtil.getWidthByDesignValue750(4);
        indicatorWidth = DPIUtil.getWidthByDesignValue750(40);
        invalidate();
    }

    /**
     * Returns the live container, so changes made to it alter the tabs on screen.
     */
    public final LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The cast requires the parent to return its own SavedState type.
        PagerSlidingTabStrip.SavedState state = (PagerSlidingTabStrip.SavedState) super.onSaveInstanceState();
        // Only the parent state's super state is carried into the new object. currentPosition is
        // then stored as position.
        SavedState savedState = new SavedState(state.getSuperState());
        savedState.position = currentPosition;
        return savedState;
    }

    /**
     * Same parcel layout as PagerSlidingTabStrip.SavedState, read back through MultiBrandSavedStateCreator.
     */
    static class SavedState extends PagerSlidingTabStrip.SavedState {
        /**
         * Parcel looks up CREATOR on the concrete class, so this field is used instead of the
         * parent's when the state is read back.
         */
        public static final Creator<SavedState> CREATOR = new MultiBrandSavedStateCreator();

        SavedState(Parcel in) {
            super(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
