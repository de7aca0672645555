/*
 * Handles pull-to-refresh on the all-yard list. It decides whether the pull continues paging or
 * restarts from the first page, asks the presenter to load that page, and ends the refresh spinner
 * a second later.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AllYardRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final JDAllYardActivity activity;

    AllYardRefreshListener(JDAllYardActivity allYardActivity) {
        this.activity = allYardActivity;
    }

    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        long currentTimeMillis = System.currentTimeMillis();
        // Pulls inside refreshInterval of pageStartTime move to the next page. A later pull starts
        // a new window and resets the page. For example, two quick pulls from page n request n+1
        // and then n+2.
        if (currentTimeMillis - activity.pageStartTime < JDAllYardActivity.refreshInterval) {
            activity.page++;
        } else {
            activity.pageStartTime = currentTimeMillis;
            JDAllYardActivity.resetPage(activity);
        }
        activity.getPresenter().loadAllYard(activity, activity.floorType, activity.page, activity.pageVersion, activity.source);
        // The spinner stops after a fixed 1000 ms delay, not when the load returns.
        activity.post(new Runnable() {
            @Override
            public final void run() {
            	AllYardRefreshListener.this.activity.refreshLayout.onRefreshComplete();
            }
        }, 1000);
    }
}
