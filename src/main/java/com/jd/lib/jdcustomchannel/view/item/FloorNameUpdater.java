package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

/**
 * Swaps the floor title image for a text title showing floorName. It changes views, so it must run
 * on the UI thread.
 */
final class FloorNameUpdater implements Runnable {
    final FloorImageListener holder;

    FloorNameUpdater(FloorImageListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.owner.titleImage.setVisibility(View.GONE);
        holder.owner.titleView.setVisibility(View.VISIBLE);
        holder.owner.titleView.setText(holder.floor.floorName);
    }
}
