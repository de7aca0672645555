/*
 * Drives the brand list while it scrolls. Each step updates the header alpha and the visible items
 * and may preload the next page; each stop rechecks which videos play. A preload needs the footer
 * to be normal and hasNext to be true.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;

final class BrandScrollListener extends RecyclerView.OnScrollListener {

    final JDBrandActivity activity;

    BrandScrollListener(JDBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Visible videos are rechecked only once scrolling stops, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.videoController.playVisibleVideos(recyclerView, activity.adapter);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        JDBrandActivity.updateHeaderAlpha(activity);
        activity.updateVisibleItems();
        if (activity.footerView.getState() == "STATE_NORMAL" && activity.hasNext) {
            // The layout reports one last position per span, so the array is sized to the span
            // count and findMax picks the furthest position.
            int[] lastPositions = new int[activity.layoutManager.getSpanCount()];
            activity.layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            int lastCompletelyVisiblePosition = ChannelViewUtils.findMax(lastPositions);
            // Preload the next page when the last few items become visible
            if (lastCompletelyVisiblePosition >= recyclerView.getAdapter().getItemCount() - 4) {
                // With 20 items, reaching position 16 triggers the load. Switching the footer to
                // loading then blocks repeat requests.
                activity.getPresenter().loadThemeInfo(activity, activity.themeId, activity.page + 1, activity.babelChannel, activity.innerLink, activity.innerIndex, false);
                activity.footerView.setState("STATE_LOADING");
            }
        }
    }
}
