package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

/**
 * Switches a floor header from its title image to the plain floor name. It touches views, so it
 * must run on the UI thread.
 */
final class FloorNameUpdater2 implements Runnable {
    final FloorImageListener holder;

    FloorNameUpdater2(FloorImageListener listener) {
        holder = listener;
    }

    @Override
    public void run() {
        holder.owner.titleImage.setVisibility(View.GONE);
        holder.owner.titleView.setVisibility(View.VISIBLE);
        holder.owner.titleView.setText(holder.floor.floorName);
    }
}
