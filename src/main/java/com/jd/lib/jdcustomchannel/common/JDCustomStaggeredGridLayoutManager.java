/*
 * Extends StaggeredGridLayoutManager with two measurements for scroll-linked effects. After each
 * layout pass, onLayoutChildren records the tops of leading children until one reaches 150dp, and
 * getAdjustedOffset uses that record to rewrite offsets. reset clears the record so the next
 * layout measures again. getScrollProgress separately caches the height of each first-visible item
 * and turns the scrolled distance into a fraction from 0 to 1.
 */
package com.jd.lib.jdcustomchannel.common;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;
import java.util.Map;

public class JDCustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Used only as a running sum inside getScrollProgress.
     */
    private int scrolledHeight;

    public JDCustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * -1 means no threshold child has been found yet; while it stays negative, each layout pass
     * measures again and getAdjustedOffset returns offsets unchanged.
     */
    private int thresholdIndex = -1;

    /**
     * Keyed by child index among the attached views, not by adapter position.
     */
    private SparseIntArray childTops = new SparseIntArray();

    private final int maxAlphaHeight = JDWebView.MAX_SCROLL_HEIGHT_ALPHA;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException from the parent layout is logged and swallowed, so the
            // measurement below still runs on whatever children exist.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (thresholdIndex < 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child == null) {
                    continue;
                }
                int top = 0;
                if (child.getHeight() != 0) {
                    top = child.getTop();
                } else {
                    // A zero-height child means views are not measured yet; leaving without a
                    // threshold lets the next layout pass start again from index 0 and overwrite
                    // the same keys.
                    return;
                }
                childTops.append(i, top);
                // Example: at 3x density 150dp is 450px, so bottoms of 200 then 500 record indices
                // 0 and 1 and set thresholdIndex to 1.
                if (child.getBottom() >= DPIUtil.dip2px(150f)) {
                    thresholdIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * thresholdIndex >= 0 时：position > thresholdIndex 的偏移不小于 maxAlphaHeight，
     * 否则按记录的 top 减去 itemHeight 计算
     *
     * @param offset 偏移
     * @return 最终实际偏移
     */
    public final int getAdjustedOffset(int offset, int position, int itemHeight) {
        if (thresholdIndex >= 0) {
            if (position > thresholdIndex) {
                // Past the threshold, an offset at or below maxAlphaHeight becomes maxAlphaHeight,
                // and larger offsets pass through unchanged.
                if (offset <= maxAlphaHeight) {
                    offset = maxAlphaHeight;
                }
            } else {
                //<thresholdIndex or ==
                int top = childTops.get(position, -1);
                // A missing entry reads as -1, so it and any negative top fall through to the
                // unchanged offset; with a recorded top of 300 and itemHeight 100, the result is
                // 200.
                if (top >= 0) {
                    return top - itemHeight;
                }
            }
        }
        return offset;
    }

    public final void reset() {
        thresholdIndex = -1;
        childTops.clear();
    }


    /**
     * Empty override, so the parent's detach handling is not run.
     */
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    }


    /**
     * Maps a first-visible adapter position to the height of child 0 when that position was first
     * seen; entries are never replaced, and reset leaves this map alone.
     */
    private Map<Integer, Integer> heightByPosition = new HashMap<>();

    /**
     * @param targetWidth 750设计稿下的参考值
     * @return 滚动进度，范围0~1
     */
    public final float getScrollProgress(int targetWidth) {
        int firstVisibleItemPosition = ChannelViewUtils.findMin(findFirstVisibleItemPositions(new int[getSpanCount()]));
        View firstChild = getChildAt(0);
        int height = firstChild == null ? 0 : firstChild.getHeight();
        // Both branches store only when the position is new, so the first recorded height wins.
        if (heightByPosition.size() == 0) {
            heightByPosition.put(firstVisibleItemPosition, height);
        } else if (!heightByPosition.containsKey(firstVisibleItemPosition)) {
            heightByPosition.put(firstVisibleItemPosition, height);
        }
        int top = firstChild == null ? 0 : firstChild.getTop();
        // Adds the cached heights of all earlier positions and stops at the first gap, so
        // positions never seen as first leave the distance short.
        for (int i = 0; i < firstVisibleItemPosition; i++) {
            if (heightByPosition.containsKey(i)) {
                scrolledHeight += heightByPosition.get(i);
            } else {
                break;
            }
        }
        // Child 0's top is zero or negative once scrolled, so subtracting it adds the hidden part;
        // heights 300 and 400 with top -50 give 750, which over a 1000px converted width gives
        // 0.75.
        int totalScrolledHeight = scrolledHeight - top;
        // Must be zeroed here so the next call does not add to this call's sum.
        scrolledHeight = 0;
        float progress = (float) (totalScrolledHeight * 1.0 / DPIUtil.getWidthByDesignValue750(targetWidth));
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

}
