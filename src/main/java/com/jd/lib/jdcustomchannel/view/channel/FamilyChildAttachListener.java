/*
 * Starts autoplay of visible videos whenever a list child attaches, but only for the fragment in
 * tab 0; detaching a child does nothing.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表子节点 attach 监听
 */
final class FamilyChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final FamilyChannelFragment channelFragment;

    FamilyChildAttachListener(FamilyChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (channelFragment.tabPosition == 0) {
            channelFragment.videoController.playVisibleVideos(channelFragment.recyclerView, channelFragment.adapter);
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
