/*
 * Replaces a floor's image title with its text name. It hides owner.titleImage, shows
 * owner.titleView and puts floor.floorName into it, reading both owner and floor from the listener
 * when it runs.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

/**
 * Switches a floor header from its title image to the plain floor name. It touches views, so it
 * must run on the UI thread.
 */
final class FloorNameOnCancelRunnable implements Runnable {
    final FloorImageListener listener;

    FloorNameOnCancelRunnable(FloorImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.titleImage.setVisibility(View.GONE);
        listener.owner.titleView.setVisibility(View.VISIBLE);
        listener.owner.titleView.setText(listener.floor.floorName);
    }
}
