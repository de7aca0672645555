/*
 * Adds a top gap of 20 units of a 750-wide design to every item except the first, but only under a
 * StaggeredGridLayoutManager. No other side gets a gap, and other layout managers get none at all.
 */
package com.jd.lib.jdcustomchannel.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Item layout management.
 *
 */

public final class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

    private final BaseActivity activity;

    public StaggeredSpacingDecoration(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();

            // Adapter position 0, and -1 for a view with no adapter position, get no top gap.
            if (position > 0) {
                outRect.top = DPIUtil.getWidthByDesignValue750(activity, 20);
            }
        }

    }

}
