package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Rechecks the visible videos whenever a child view is attached; detaching triggers no update.
 */
final class BrandChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final JDBrandActivity activity;

    BrandChildAttachListener(JDBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        activity.videoController.playVisibleVideos(activity.recyclerView, activity.adapter);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {

    }
}
