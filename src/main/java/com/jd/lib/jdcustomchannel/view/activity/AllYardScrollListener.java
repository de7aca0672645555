/*
 * Keeps the all-yard header and parent scrolling in step with the list. Each scroll step refreshes
 * the header alpha and forwards a parent scroll, and each stop records whether the list has
 * reached its bottom.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

final class AllYardScrollListener extends RecyclerView.OnScrollListener {

    final JDAllYardActivity activity;

    AllYardScrollListener(JDAllYardActivity allYardActivity) {
        this.activity = allYardActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        JDAllYardActivity.updateHeaderAlpha(activity);
        activity.postParentScroll();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The check runs only at idle, so the flag is set once per stop. When canScrollVertically
        // with direction 1 is false, the list is at its bottom.
        if (activity.nestLayoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            boolean atBottom;
            if (ViewCompat.canScrollVertically(recyclerView, 1)) {
                atBottom = false;
            } else {
                atBottom = true;
            }
            activity.nestLayoutManager.setScrolledToBottom(atBottom);
        }
    }
}
