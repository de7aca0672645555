/*
 * Drives the fragment while its list scrolls: it updates banner progress on every scroll, reports
 * exposure while the tab is visible, and requests the next page near the end of the list. When
 * scrolling settles to idle, it plays the visible videos.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;

/**
 * 列表滚动监听
 */
final class FamilyScrollListener extends RecyclerView.OnScrollListener {
    final FamilyChannelFragment channelFragment;

    FamilyScrollListener(FamilyChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 当前滚动结束
            channelFragment.videoController.playVisibleVideos(recyclerView, channelFragment.adapter);  // 播放可见视频
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        channelFragment.updateScrollProgress();

        if (channelFragment.userVisible) {
            channelFragment.reportVisibleItems();
        }

        // Loads only when the footer is in "STATE_NORMAL" and another page exists. Switching to
        // "STATE_LOADING" stops the following onScrolled calls from sending duplicate requests.
        if (channelFragment.footerView.getState() == "STATE_NORMAL" && channelFragment.hasNextPage) {
            int[] lastPositions = new int[channelFragment.layoutManager.getSpanCount()];
            // The call fills lastPositions with the last completely visible position of each span,
            // so its return value is not needed.
            channelFragment.layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            int lastVisiblePosition = ChannelViewUtils.findMax(lastPositions);
            // Triggers within four items of the end: with 30 items, a last completely visible
            // position of 26 or more loads the next page.
            if (lastVisiblePosition >= (recyclerView.getAdapter().getItemCount() - 4)) {
                channelFragment.getPresenter().loadChannel(channelFragment.thisActivity, channelFragment.page + 1, channelFragment.themeId,
                        channelFragment.babelChannel, channelFragment.innerLink, channelFragment.innerIndex);
                channelFragment.footerView.setState("STATE_LOADING");
            }
        }
    }
}
