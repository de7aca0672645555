package com.jd.lib.jdcustomchannel.view.item;

/**
 * Shows the holder's title image (0 is VISIBLE) and hides its text title (8 is GONE). It touches
 * views, so it must run on the main thread.
 */
final class ShowContentRunnable implements Runnable {
    final FloorImageListener listener;

    ShowContentRunnable(FloorImageListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.owner.titleImage.setVisibility(0);
        this.listener.owner.titleView.setVisibility(8);
    }
}
