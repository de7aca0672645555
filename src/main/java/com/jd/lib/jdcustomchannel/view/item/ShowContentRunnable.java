package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

/**
 * Shows the holder's title image and hides its text title. It touches
 * views, so it must run on the main thread.
 */
final class ShowContentRunnable implements Runnable {
    final FloorImageListener listener;

    ShowContentRunnable(FloorImageListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.owner.titleImage.setVisibility(View.VISIBLE);
        this.listener.owner.titleView.setVisibility(View.GONE);
    }
}
