// Stand-in for the vendor SDK's pull-to-refresh RecyclerView, built on the real pull-to-refresh
// library's PullToRefreshBase: a vertical list that can be pulled when scrolled to its top (or
// bottom).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * The refreshable list, for subclasses outside this package (the base field is package-private).
     */
    protected RecyclerView mRefreshableView;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        this.mRefreshableView = getRefreshableView();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRefreshableView = getRefreshableView();
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    /** Ready when the list cannot scroll further up. */
    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    /** Ready when the list cannot scroll further down. */
    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
