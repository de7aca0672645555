/*
 * Adapts PagerSlidingTabStrip for the channel header, with all sizes scaled from a 750-wide design
 * through DPIUtil. setTabs either styles the strip or collapses it to 1 px when the list is empty.
 * Each text tab is measured with a Paint and, if it fits, centred through side margins in an equal
 * share of the screen width. scrollToChild scrolls so that the selected tab sits in the middle of
 * the screen. populateTabStrip recomputes the sizes and re-measures each existing tab. Only the
 * one-argument constructor sets the activity and the sizes that the other methods read.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class JDCustomChannelSlidingTab extends PagerSlidingTabStrip {
    /**
     * Screen width divided by the tab count; it stays 0 until setTabs gets a non-empty list.
     */
    private int equalShareWidth;
    private int stripTabHeight;
    private int indicatorLineWidth;
    private int indicatorLineHeight;
    private int tabPadding;
    private int textSize;
    private Paint measurePaint;
    private Activity activity;
    private int tabEntityCount;
    /**
     * Last scroll position applied, used to skip scrollTo calls that would not move the strip.
     */
    private int lastCenteredScrollX;

    public JDCustomChannelSlidingTab(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        stripTabHeight = DPIUtil.getWidthByDesignValue750(activity, 50);
        textSize = DPIUtil.getWidthByDesignValue750(activity, 28);
        tabPadding = DPIUtil.getWidthByDesignValue750(activity, 25);
        indicatorLineWidth = DPIUtil.getWidthByDesignValue750(activity, 60);
        indicatorLineHeight = DPIUtil.getWidthByDesignValue750(activity, 6);
        dividerColor = Color.TRANSPARENT;
        tabPaddingLeftRight = 0;
        underlineColor = Color.TRANSPARENT;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public JDCustomChannelSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dividerColor = Color.TRANSPARENT;
        this.tabPaddingLeftRight = 0;
        this.underlineColor = Color.TRANSPARENT;
    }

    public void setTabs(List<TabEntity> tabs) {
        if (tabs == null) return;
        tabEntityCount = tabs.size();
        if (tabEntityCount > 0) {
            setIndicatorHeight(indicatorLineHeight);
            setIndicatorWidth(indicatorLineWidth);
            // Example: a 1080 px screen with textSize 40 and tabPadding 36 gives 540 - 40 - 36 =
            // 464.
            setScrollOffset(DPIUtil.getAppWidth(activity) / 2 - textSize - tabPadding);
            setTabTextColor(Color.WHITE);
            resetSelectedTabTextColor();
            setIndicatorColor(Color.parseColor("#fffb3a"));
            setTabTextSize(textSize);
            if (tabEntityCount > 0) {
                equalShareWidth = DPIUtil.getAppWidth(activity) / tabEntityCount;
            }
            setBackgroundColor(Color.WHITE);
        } else {
            // An empty list collapses the strip to 1 px high instead of hiding it; layout params
            // must already be set, or this line throws.
            this.removeAllViews();
            this.setBackgroundDrawable(null);
            getLayoutParams().height = 1;
        }
    }

    @Override
    protected void addTextTab(int position, CharSequence title) {
        TextView textTab = new TextView(getContext());
        textTab.setText(title);
        textTab.setGravity(Gravity.CENTER);
        textTab.setSingleLine();
        // Example: 4 tabs on a 1080 px screen give an equal share of 270; a tab measuring 150 gets
        // 60 px margins on each side, filling its share. A tab wider than its share keeps its own
        // width with no margins. Tabs added before setTabs see a share of 0.
        int realTabTextWidth = measureTabWidth(title, tabPadding, equalShareWidth, textSize);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(realTabTextWidth, stripTabHeight);
        if (realTabTextWidth <= equalShareWidth) {
            textParams.leftMargin = ((equalShareWidth - realTabTextWidth) / 2);
            textParams.rightMargin = ((equalShareWidth - realTabTextWidth) / 2);
        }
        textTab.setLayoutParams(textParams);
        this.addTab(position, textTab);
    }
    /**
     * 测量tab的总宽度，包括左右的padding
     *
     * @param tabContent tab的内容
     * @param tabPadding tab左右的padding
     * @param tabWidth   科行走范围宽度，即均分宽度
     * @param textSize   tab字体大小
     * @return tab总宽度
     */

    private int measureTabWidth(CharSequence tabContent, int tabPadding, int tabWidth, int textSize) {
        // The Paint is created on first use and reused for every later measurement.
        if (measurePaint == null) {
            measurePaint = new Paint();
        }

        measurePaint.setTextSize(textSize);
        float measureTabWidth;
        // TextUtils.isEmpty also covers null. An empty title gets the whole equal share instead of
        // a measured width.
        if (!TextUtils.isEmpty(tabContent)) {
            measureTabWidth = measurePaint.measureText(tabContent.toString());
            // Example: text measuring 80.6 px with padding 25 gives 80 + 50 = 130, because the
            // cast truncates.
            return (int) measureTabWidth + tabPadding * 2;
        } else {
            return tabWidth;
        }
    }

    /**
     * Enlarges and bolds the tab at position; nothing here reverts another tab's style. The child
     * must exist and be a TextView.
     */
    public void highlightTab(int position) {
        TextView textTab = (TextView) tabsContainer.getChildAt(position);
        textTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(activity, 30));
        textTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void addTab(final int position, View tabView) {
        // The listener carries the index, and the view is inserted at that same index in the
        // container.
        tabView.setOnClickListener(new TabItemClickListener(this, position));
        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabView.setBackgroundColor(Color.TRANSPARENT);
        tabsContainer.addView(tabView, position);
    }

    @Override
    protected void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = 0;

        // An index out of range leaves the base at 0; otherwise the base is the tab's left edge
        // plus the offset.
        if (position >= 0 && position <= tabCount - 1) {
            if (tabsContainer != null && tabsContainer.getChildAt(position) != null) {
                newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
            }
        }
        // Centring step: subtract half the space left beside the tab. Example: left 900, width
        // 200, screen 1080, offset 0 gives 900 - 440 = 460. The first tab with no offset skips
        // this step, so the strip stays at its start.
        if ((position > 0 || offset > 0) && tabsContainer != null && tabsContainer.getChildAt(position) != null) {
            newScrollX -= (DPIUtil.getAppWidth(activity) - tabsContainer.getChildAt(position).getWidth()) / 2;//根据跟视图计算偏移
        }

        if (newScrollX != lastCenteredScrollX) {
            lastCenteredScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * The new LayoutParams built below carry no margins, so the centring margins from addTextTab
     * are dropped for every tab.
     */
    public void populateTabStrip() {
        stripTabHeight = DPIUtil.getWidthByDesignValue750(activity, 50);
        textSize = DPIUtil.getWidthByDesignValue750(activity, 28);
        tabPadding = DPIUtil.getWidthByDesignValue750(activity, 25);
        indicatorLineWidth = DPIUtil.getWidthByDesignValue750(activity, 60);
        indicatorLineHeight = DPIUtil.getWidthByDesignValue750(activity, 6);
        setIndicatorHeight(indicatorLineHeight);
        setIndicatorWidth(indicatorLineWidth);
        setCornerRadius(DPIUtil.getWidthByDesignValue750(activity, 25));
        setScrollOffset(DPIUtil.getAppWidth(activity) / 2 - textSize - tabPadding);
        // Needs layout params already set, as when the strip has been added to a parent.
        getLayoutParams().height = stripTabHeight;
        setTabTextSize(textSize);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, stripTabHeight));

        int childCount = tabsContainer.getChildCount();

        for (int position = 0; position < childCount; position++) {
            TextView textTab = (TextView) tabsContainer.getChildAt(position);
            textTab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            int realTabTextWidth = measureTabWidth(textTab.getText(), tabPadding, equalShareWidth, textSize);
            textTab.setLayoutParams(new LinearLayout.LayoutParams(realTabTextWidth, stripTabHeight));
        }
    }

}
