/*
 * Reads owner and floor from the given FloorImageListener when run() executes, not when the
 * runnable is built. The name shown is therefore that of the floor the listener holds at that
 * moment.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

/**
 * Swaps the floor title image for a text title showing floorName. It changes views, so it must run
 * on the UI thread.
 */
final class FloorNameOnFailRunnable implements Runnable {
    final FloorImageListener listener;

    FloorNameOnFailRunnable(FloorImageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.titleImage.setVisibility(View.GONE);
        listener.owner.titleView.setVisibility(View.VISIBLE);
        listener.owner.titleView.setText(listener.floor.floorName);
    }
}
