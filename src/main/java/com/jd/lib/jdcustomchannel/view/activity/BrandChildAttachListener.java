package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Recomputes the sticky header whenever a child view is attached; detaching triggers no update.
 */
final class BrandChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final JDBrandActivity activity;

    BrandChildAttachListener(JDBrandActivity jDBrandActivity) {
        this.activity = jDBrandActivity;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        activity.stickyHelper.update(activity.recyclerView, activity.adapter);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {

    }
}
