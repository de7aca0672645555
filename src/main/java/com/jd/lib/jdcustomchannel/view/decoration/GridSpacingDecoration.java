/*
 * Sets item gaps for grid and staggered layouts, in values from a 750-wide design scaled to the
 * screen. Items with view type above 2000 or equal to -1 get no gap. One-column layouts get 20 on
 * the sides and bottom. Two-column layouts get 20 on the outer edge and 8 on the inner edge, so
 * the middle gap totals 16, with 16 below each item. Rows judged to be last lose their bottom gap,
 * and other layout managers or span counts get no gap.
 */
package com.jd.lib.jdcustomchannel.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Item layout management.
 *
 */

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final BaseActivity activity;

    public GridSpacingDecoration(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 for other layout managers, so neither layout branch below applies.
        int spanCount = -1;

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }


        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        // hidden items get no offsets.
        if (view.getVisibility() == View.GONE) {
            // Returns before any gap is set, so hidden views take no space around them.
            return;
        }

        int itemType = parent.getAdapter().getItemViewType(position);
        // These view types get an empty rect and skip the column rules.
        if (itemType > 2000 || itemType == -1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // single column grid style
        if (spanCount == 1) {
            outRect.bottom = DPIUtil.getWidthByDesignValue750(activity, 20);
            outRect.left = DPIUtil.getWidthByDesignValue750(activity, 20);
            outRect.right = DPIUtil.getWidthByDesignValue750(activity, 20);

            // The last item has no gap below it.
            if (position == count - 1) {
                outRect.bottom = 0;
            }

        } else if (spanCount == 2){ // 2 columns grid style

            // Two-column mode expects StaggeredGridLayoutManager layout params on each child.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            outRect.top = 0;
            outRect.bottom = DPIUtil.getWidthByDesignValue750(activity, 16);

            // The row is estimated from the adapter position, not from where the staggered layout
            // actually placed the item.
            int row = position / spanCount;

            // An even span index means the left column: outer 20 on the left, inner 8 on the
            // right; the right column mirrors this.
            if (params.getSpanIndex() % 2 == 0) {

                outRect.left = DPIUtil.getWidthByDesignValue750(activity, 20);
                outRect.right = DPIUtil.getWidthByDesignValue750(activity, 8);
            } else {
                outRect.left = DPIUtil.getWidthByDesignValue750(activity, 8);
                outRect.right = DPIUtil.getWidthByDesignValue750(activity, 20);
            }

            // The last row is estimated from positions: with 9 items (9 - 1) / 2 = 4, so position 8
            // gets no bottom gap; with 10 items, positions 8 and 9.
            if ((count - 1) / spanCount == row) {
                outRect.bottom = 0;
            }
        }
    }

}
