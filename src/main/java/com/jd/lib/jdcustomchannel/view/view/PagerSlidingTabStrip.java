/*
 * A horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager installs an
 * inner page listener and builds one child view per adapter page inside a single horizontal
 * LinearLayout. Page-scroll callbacks store the current position and the fractional offset, scroll
 * the strip through scrollToChild, and invalidate. onDraw then uses that shared state to paint an
 * underline, an indicator that slides between tabs, and dividers. Page selection updates
 * selectedPosition and restyles every tab through updateTabStyles. Each callback is then forwarded
 * to an optional outside listener.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.weltetia.common.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static String TAG = PagerSlidingTabStrip.class.getSimpleName();

    /**
     * Adapters implementing this get image-button tabs. getIconResId takes no position, so every
     * tab gets the same icon.
     */
    public interface IconProvider {
        int getIconResId();
    }

   /**
    * Checked only when the adapter is not an IconProvider. Each page gets a title tab, and when
    * the page's URL is non-empty an image load is also started for that tab.
    */
   public interface ImageUrlProvider {
        String getImageUrl(int position);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Corner radius of the selected-tab box, used only when selectedTabBoxEnabled is set; it
     * starts as a DPIUtil value computed from 25.
     */
    private int cornerRadius = DPIUtil.getWidthByDesignValue750(25);

    /**
     * The one listener handed to the ViewPager. It updates this strip's position state and then
     * forwards each event to pageChangeListener.
     */
    private final PagerSlidingTabStrip.InternalPageChangeListener internalPageListener = new PagerSlidingTabStrip.InternalPageChangeListener();
    private ViewPager.OnPageChangeListener pageChangeListener;
    protected OnTabClickListener tabClickListener;
    /**
     * currentPosition and positionOffset follow the pager's scroll, as the page index plus a
     * fraction from 0 to 1 toward the next page, and they drive the indicator. selectedPosition
     * follows onPageSelected and drives text styling, so the two can differ during a swipe.
     */
    protected int currentPosition = 0;
    protected int selectedPosition = 0;
    /**
     * Number of tabs built by populateTabStrip. It stays 0 until a pager is set, so until then
     * drawing and scrolling do nothing and restyling loops zero times.
     */
    protected int tabCount;
    protected float positionOffset = 0.0f;
    protected int indicatorColor = -10066330;
    protected int underlineColor = 436207616;
    protected int dividerColor = 436207616;
    protected boolean shouldExpand = false;
    private boolean textAllCaps = false;
    /**
     * These sizes start as dp values (sp for text size). The constructor converts them to pixels
     * before XML attributes may override them.
     */
    private int scrollOffset = 52;
    protected int indicatorHeight = 8;
    protected int underlineHeight = 2;
    protected int dividerPadding = 12;
    protected int dividerLeftRightMargin = 0;
    protected int tabPaddingLeftRight = 24;
    protected int dividerWidth = 1;
    private int tabTextSize = 12;
    private int tabTextColor = -10066330;
    private int selectedTabTextColor = -10066330;
    private Typeface tabTypeface;
    private int tabTypefaceStyle;
    private int lastScrollX;
    private int tabBackgroundRes;
    public boolean tabsVisible;
    public boolean textSizeApplied;
    public boolean singleLineTabs;
    protected LinearLayout tabsContainer;
    private int selectedTabTextSize;
    private boolean selectedTabTextBold;
    private int tabHeight;
    private int tabWidth;
    private boolean selectedTabBoxEnabled;
    protected Paint rectPaint;
    protected Paint dividerPaint;
    protected LinearLayout.LayoutParams defaultTabLayoutParams;
    protected LinearLayout.LayoutParams expandedTabLayoutParams;
    protected LinearLayout.LayoutParams fixedTabLayoutParams;
    /**
     * Index 0 of this array is read back as textSize and index 1 as textColor in the constructor.
     */
    private static final int[] TEXT_ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor};
    protected ViewPager viewPager;
    /**
     * Indicator width in pixels. 0 means take the current tab's width at the first draw, and that
     * width is stored and kept afterwards.
     */
    protected int indicatorWidth;

    public final void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }


    public PagerSlidingTabStrip(Context context) {
        this(context, (AttributeSet)null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tabTypeface = Typeface.MONOSPACE;
        this.lastScrollX = 0;
        this.tabBackgroundRes = android.R.color.transparent;
        this.tabsVisible = true;
        this.textSizeApplied = true;
        this.singleLineTabs = true;
        // Fill viewport lets the tab container stretch to the strip's width when the tabs are
        // narrower. setWillNotDraw(false) is needed or onDraw, which paints the indicator, would
        // be skipped.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(this.tabsContainer);
        // Defaults are converted to pixels first, so XML values, which are read already in pixels,
        // can replace them as they are.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.scrollOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.scrollOffset, dm);
        this.indicatorHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.indicatorHeight, dm);
        this.underlineHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.underlineHeight, dm);
        this.dividerPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.dividerPadding, dm);
        this.tabPaddingLeftRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.tabPaddingLeftRight, dm);
        this.dividerWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.dividerWidth, dm);
        this.tabTextSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float)this.tabTextSize, dm);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
        this.tabTextColor = a.getColor(1, this.tabTextColor);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        this.indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, this.indicatorColor);
        // Without its own attribute, the selected text color falls back to the indicator color,
        // not to the normal text color.
        this.selectedTabTextColor = a.getColor(R.styleable.PagerSlidingTabStrip_selectedTabTextColor, this.indicatorColor);
        this.selectedTabTextSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_selectedTabTextSize, this.tabTextSize);
        this.selectedTabTextBold = a.getBoolean(R.styleable.PagerSlidingTabStrip_selectedTabTextBold, false);
        this.underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, this.underlineColor);
        this.dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, this.dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, this.indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, this.underlineHeight);
        this.dividerWidth = a.getDimensionPixelOffset(R.styleable.PagerSlidingTabStrip_pstsDividerWidth, this.dividerWidth);
        this.dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, this.dividerPadding);
        this.dividerLeftRightMargin = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerLeftRightMargin, 0);
        this.tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, this.tabPaddingLeftRight);
        this.tabBackgroundRes = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, this.tabBackgroundRes);
        this.shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, this.shouldExpand);
        this.scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsScrollOffset, this.scrollOffset);
        this.textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, this.textAllCaps);
        // Tab height and width default to 0, meaning no fixed size. fixedTabLayoutParams then uses
        // MATCH_PARENT height and WRAP_CONTENT width.
        this.tabHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabHeight, 0);
        this.tabWidth = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabWidth, 0);
        a.recycle();
        this.rectPaint = new Paint();
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float)this.dividerWidth);
        // Default tabs wrap their content and get tabPaddingLeftRight as left and right margins.
        // Expanded tabs start at zero width with weight 1, so they split the width equally and
        // have no margins.
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.defaultTabLayoutParams.setMargins(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        this.fixedTabLayoutParams = new LinearLayout.LayoutParams(this.tabWidth != 0 ? this.tabWidth : LinearLayout.LayoutParams.WRAP_CONTENT, this.tabHeight != 0 ? this.tabHeight : LinearLayout.LayoutParams.MATCH_PARENT);
        this.fixedTabLayoutParams.setMargins(this.tabPaddingLeftRight, 0, this.tabPaddingLeftRight, 0);
        // A fixed tab width also fixes the indicator width. With no tab width it stays 0 and
        // onDraw fills it in.
        this.indicatorWidth = this.tabWidth;
    }

    /**
     * The pager must already have an adapter, else IllegalStateException is thrown after the pager
     * reference is stored. Setting the strip's listener on the pager replaces any listener the
     * pager had, so callers register theirs through this strip's setOnPageChangeListener.
     */
    public final void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if(this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else {
            pager.setOnPageChangeListener(this.internalPageListener);
            this.populateTabStrip();
        }
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public final void setOnTabClickListener(OnTabClickListener clickListener) {
        this.tabClickListener = clickListener;
    }

    /**
     * Rebuilds all tabs from the adapter: IconProvider is checked before ImageUrlProvider, and any
     * other adapter gets plain title tabs. Old views are removed first, so a second call yields a
     * fresh set. Each child goes in at index i, so child index equals page position, which onDraw
     * and scrollToChild rely on.
     */
    private void populateTabStrip() {
        this.tabsContainer.removeAllViews();
        this.tabCount = this.viewPager.getAdapter().getCount();

        for(int i = 0; i < this.tabCount; ++i) {
            if(this.viewPager.getAdapter() instanceof IconProvider) {
                int resId = ((IconProvider)this.viewPager.getAdapter()).getIconResId();
                ImageButton imageButton = new ImageButton(this.getContext());
                imageButton.setImageResource(resId);
                this.addTab(i, imageButton);
            } else if(this.viewPager.getAdapter() instanceof ImageUrlProvider) {
                final String imageUrl = ((ImageUrlProvider)this.viewPager.getAdapter()).getImageUrl(i);

                final TextView tabView = new TextView(this.getContext());
                tabView.setGravity(Gravity.CENTER);
                if(this.singleLineTabs) {
                    tabView.setSingleLine();
                }

                this.addTab(i, tabView);
                // Both branches set the page title. A non-empty URL also sets the background and
                // default layout params on this tab and starts an image load whose listener is
                // given this strip and the tab view.
                if(TextUtils.isEmpty(imageUrl)) {
                    tabView.setText(this.viewPager.getAdapter().getPageTitle(i));
                } else {
                    tabView.setText(this.viewPager.getAdapter().getPageTitle(i));
                    tabView.setBackgroundResource(this.tabBackgroundRes);
                    tabView.setLayoutParams(this.defaultTabLayoutParams);
                    JDImageUtils.loadImage(imageUrl, new TabIconLoadListener(this, tabView));
                }
            } else {
                this.addTextTab(i, this.viewPager.getAdapter().getPageTitle(i));
            }
        }

        // Styling runs only after every tab exists. The global layout listener, built with this
        // strip, is notified after the next layout pass.
        this.updateTabStyles();
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToCurrentTabListener(this));
    }

    protected void addTextTab(int position, CharSequence title) {
        TextView tabView = new TextView(this.getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        if(this.singleLineTabs) {
            tabView.setSingleLine();
        }

        this.addTab(position, tabView);
    }


    /**
     * Each child is inserted at the given index. shouldExpand picks the weighted equal-width
     * params, otherwise wrap-content with side margins. Every tab shares the same params object.
     */
    protected void addTab(int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new PagerTabClickListener(this, position));
        if(this.shouldExpand) {
            this.tabsContainer.addView(tabView, position, this.expandedTabLayoutParams);
        } else {
            this.tabsContainer.addView(tabView, position, this.defaultTabLayoutParams);
        }

    }

    /**
     * Each tab is first reset to the transparent background and the normal typeface, style and
     * color. The selected tab then gets its color, the optional rounded box and optional bold.
     * This reset-then-apply order clears the previous selection's box and bold when the selection
     * moves. Non-text tabs only get the transparent background. The loop assumes the container
     * holds at least tabCount children.
     */
    public final void updateTabStyles() {
        for(int i = 0; i < this.tabCount; ++i) {
            View tabView = this.tabsContainer.getChildAt(i);
            tabView.setBackgroundResource(android.R.color.transparent);
            if(tabView instanceof TextView) {
                TextView tab = (TextView)tabView;
                if(this.textSizeApplied) {
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.tabTextSize);
                }

                tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
                tab.setTextColor(this.tabTextColor);
                if(this.textAllCaps) {
                    tab.setAllCaps(true);
                }

                if(this.selectedPosition == i) {
                    tab.setTextColor(this.selectedTabTextColor);
                    if(this.selectedTabBoxEnabled) {
                        // The box uses a fixed fill color with cornerRadius on all four corners.
                        ChannelViewUtils.applyShapeBackgroundNoContext(tab, Color.parseColor("#857eb3"), new int[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius}, new int[]{0, 0, 0, 0});
                    }

                    if(this.selectedTabTextBold) {
                        tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
        }

    }

    /**
     * Brings tab position, shifted offset pixels into its swipe, to scrollOffset from the left
     * edge, then also subtracts (2p+1) times tabPaddingLeftRight. Example: with margin 24,
     * scrollOffset 52 and tab 2 at left 400 with offset 0, 400 - 52 = 348, then 348 - 5*24 = 228.
     * An out-of-range position leaves the base at 0. The scroll is issued only when the pre-margin
     * target differs from lastScrollX, which stores the post-margin value.
     */
    protected void scrollToChild(int position, int offset) {
        if(this.tabCount != 0) {
            int newScrollX = 0;
            if(position >= 0 && position <= this.tabCount - 1 && this.tabsContainer != null && this.tabsContainer.getChildAt(position) != null) {
                // the last tab also scrolls its right padding and margin into view
                if(position == this.tabCount - 1) {
                    offset += this.getPaddingRight() + this.tabPaddingLeftRight;
                }
                newScrollX = this.tabsContainer.getChildAt(position).getLeft() + offset;
            }

            // Position 0 with no offset stays at the far left instead of being pulled back by
            // scrollOffset.
            if(position > 0 || offset > 0) {
                newScrollX -= this.scrollOffset;
            }

            if(newScrollX != this.lastScrollX) {
                newScrollX -= ((position + 1) * 2 - 1) * this.tabPaddingLeftRight;
                this.lastScrollX = newScrollX;
                this.scrollTo(this.lastScrollX, 0);
            }
        }

    }

    /**
     * Draws, in order, a full-width underline, the indicator, then the dividers, all placed
     * relative to the view's height. Nothing is drawn in the layout editor or when there are no
     * tabs.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!this.isInEditMode() && this.tabCount != 0) {
            int height = this.getHeight();
            this.rectPaint.setColor(this.underlineColor);
            canvas.drawRect(0.0F, (float)(height - this.underlineHeight), (float)this.tabsContainer.getWidth(), (float)height, this.rectPaint);
            this.rectPaint.setColor(this.indicatorColor);
            View currentTab = this.tabsContainer.getChildAt(this.currentPosition);
            float lineLeft = (float)currentTab.getLeft();
            float lineRight = (float)currentTab.getRight();
            // Mid-swipe, the indicator edges blend linearly toward the next tab. With
            // positionOffset 0.25, the current tab at 0 to 100 and the next at 100 to 200, the
            // edges become 25 and 125.
            if(this.positionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
                View nextTab = this.tabsContainer.getChildAt(this.currentPosition + 1);
                float nextTabLeft = (float)nextTab.getLeft();
                float nextTabRight = (float)nextTab.getRight();
                lineLeft = this.positionOffset * nextTabLeft + lineLeft * (1.0F - this.positionOffset);
                lineRight = this.positionOffset * nextTabRight + lineRight * (1.0F - this.positionOffset);
            }

            // A 0 width is replaced by the current tab's width and stored, so later draws keep
            // that first width even if tabs differ in width.
            this.indicatorWidth = this.indicatorWidth == 0?currentTab.getWidth():this.indicatorWidth;
            // The indicator is centered in the blended span. A span of 100 with width 40 leaves 30
            // on each side, giving 55 to 95 for the example above. Corner radii are a DPIUtil
            // value computed from 3.
            canvas.drawRoundRect(new RectF((lineLeft + ((lineRight - lineLeft - this.indicatorWidth) / 2)), (float)(height - this.indicatorHeight), (lineRight - ((lineRight - lineLeft - this.indicatorWidth) / 2)), (float)height), DPIUtil.getWidthByDesignValue750(3), DPIUtil.getWidthByDesignValue750(3), this.rectPaint);
            this.dividerPaint.setColor(this.dividerColor);

            // Dividers sit on the right edge of every tab but the last, inset dividerPadding from
            // the top and bottom.
            for(int i = 0; i < this.tabCount - 1; ++i) {
                View tab = this.tabsContainer.getChildAt(i);
                canvas.drawLine((float)tab.getRight(), (float)this.dividerPadding, (float)tab.getRight(), (float)(height - this.dividerPadding), this.dividerPaint);
            }
        }
    }


    public final void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        this.updateTabStyles();
        this.invalidate();
    }

    public final void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        this.invalidate();
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.updateTabStyles();
        this.invalidate();
    }

    /**
     * The new offset is used by the next scrollToChild call; the invalidate alone does not scroll.
     */
    public final void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        this.invalidate();
    }

    public final void setTabTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        this.updateTabStyles();
    }

    public final void setTabTextColor(int textColor) {
        this.tabTextColor = textColor;
        this.updateTabStyles();
    }

    public final void enableSelectedTabBox() {
        this.selectedTabBoxEnabled = true;
        this.updateTabStyles();
    }

    public final void enableSelectedTabTextBold() {
        this.selectedTabTextBold = true;
        this.updateTabStyles();
    }

    /**
     * Only moves the text styling to tab 0; the pager's page and the indicator position are left
     * unchanged.
     */
    public final void resetToFirstTab() {
        this.selectedPosition = 0;
        this.updateTabStyles();
    }

    /**
     * Forces the selected text color to white, overriding any XML or indicator-derived color.
     */
    public final void resetSelectedTabTextColor() {
        this.selectedTabTextColor = Color.WHITE;
        this.updateTabStyles();
    }

    /**
     * Only currentPosition is restored, so the indicator returns to the saved tab while
     * selectedPosition keeps its current value until the pager reports a selection.
     */
    public void onRestoreInstanceState(Parcelable state) {
        PagerSlidingTabStrip.SavedState savedState = (PagerSlidingTabStrip.SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.position;
        this.requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PagerSlidingTabStrip.SavedState savedState = new PagerSlidingTabStrip.SavedState(superState);
        savedState.position = this.currentPosition;
        return savedState;
    }

    /**
     * Writes the superclass state followed by one int, and the Parcel constructor reads them back
     * in the same order.
     */
    static class SavedState extends BaseSavedState {
        int position;
        public static final Creator<PagerSlidingTabStrip.SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcel in) {
            super(in);
            this.position = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.position);
        }
    }


    private final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Stores position and fraction for onDraw, then scrolls the strip by the same fraction of
         * the current tab's width: width 120 at 0.5 gives offset 60. Afterwards it redraws and
         * forwards the event.
         */
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerSlidingTabStrip.this.currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            if(position >= 0 && position <= PagerSlidingTabStrip.this.tabCount - 1 && PagerSlidingTabStrip.this.tabsContainer != null && PagerSlidingTabStrip.this.tabsContainer.getChildAt(position) != null) {
                PagerSlidingTabStrip.this.scrollToChild(position, (int)((float)PagerSlidingTabStrip.this.tabsContainer.getChildAt(position).getWidth() * positionOffset));
            }

            PagerSlidingTabStrip.this.invalidate();
            if(PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

        }

        public final void onPageScrollStateChanged(int state) {
            if(state == ViewPager.SCROLL_STATE_IDLE) {
                // When idle the strip snaps to the pager's current item with no partial offset.
                PagerSlidingTabStrip.this.scrollToChild(PagerSlidingTabStrip.this.viewPager.getCurrentItem(), 0);
            }

            if(PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        /**
         * Restyling happens here rather than on scroll, so text colors switch once the pager
         * selects a page, not gradually during the swipe.
         */
        public final void onPageSelected(int position) {
            PagerSlidingTabStrip.this.selectedPosition = position;
            PagerSlidingTabStrip.this.updateTabStyles();
            if(PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageSelected(position);
            }

        }

        private InternalPageChangeListener() {
        }
    }

}
