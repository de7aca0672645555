package com.jd.lib.jdcustomchannel.view.item;

/**
 * Shows the holder's title (0 is VISIBLE) and hides its placeholder (8 is GONE). It touches views,
 * so it must run on the main thread.
 */
final class ShowContentRunnable implements Runnable {
    final FloorImageListener listener;

    ShowContentRunnable(FloorImageListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.holder.title.setVisibility(0);
        this.listener.holder.placeholderView.setVisibility(8);
    }
}
