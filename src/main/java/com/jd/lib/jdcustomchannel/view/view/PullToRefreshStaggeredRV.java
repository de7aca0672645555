/*
 * Adapts the pull-to-refresh base to a RecyclerView laid out as a staggered grid, telling the base
 * when a vertical pull may start at the top or at the bottom. Each check returns false unless the
 * list has an adapter and its layout manager is a StaggeredGridLayoutManager. Any exception thrown
 * during a check is also turned into false.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;

public class PullToRefreshStaggeredRV extends PullToRefreshBase<RecyclerView> {

    /**
     * The RecyclerView is created bare. A StaggeredGridLayoutManager and an adapter must be set on
     * it later, or neither pull edge is ever ready.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    public PullToRefreshStaggeredRV(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredRV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshStaggeredRV(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshStaggeredRV(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Checks the first positions of every span. With 2 spans fully showing [0, 1], findMin gives 0
     * and a pull from the top is allowed. getChildAt(0) is the first attached child, and its
     * height decides whether partly or fully visible positions are used.
     */
    protected boolean isReadyForPullStart() {
        if(getRefreshableView().getLayoutManager() != null && getRefreshableView().getAdapter() != null) {
            try {
                int childHeight = 0;
                View firstChild = getRefreshableView().getChildAt(0);
                if(firstChild != null) {
                    childHeight = firstChild.getHeight();
                }

                RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
                if(layoutManager instanceof StaggeredGridLayoutManager) {
                    int spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
                    int[] positions = new int[spanCount];
                    // a first item taller than the list must also be scrolled to its top edge
                    return childHeight > getRefreshableView().getHeight()?(firstChild==null?0:firstChild.getTop()) == 0 && ChannelViewUtils.findMin(((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(positions)) == 0:ChannelViewUtils.findMin(((StaggeredGridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPositions(positions)) == 0;
                }
            } catch (Throwable e) {
            }
        }

        return false;
    }

    protected boolean isReadyForPullEnd() {
        if(getRefreshableView().getLayoutManager() != null && getRefreshableView().getAdapter() != null) {
            try {
                RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
                if(layoutManager instanceof StaggeredGridLayoutManager) {
                    int spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
                    int[] lastPositions = new int[spanCount];
                    ((StaggeredGridLayoutManager)layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
                    // Ready when the per-span value from findMax equals the adapter's last index,
                    // for example 19 for 20 items, so the last item must be completely visible.
                    return ChannelViewUtils.findMax(lastPositions) == getRefreshableView().getAdapter().getItemCount() - 1;
                }
            } catch (Throwable e) {
            }
        }

        return false;
    }
}
