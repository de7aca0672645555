/*
 * Cancels auto-scroll by removing every queued message and callback; the null token matches all of
 * them. Does nothing before the first bind.
 */
package com.jd.lib.jdcustomchannel.view.item;

final class StopAutoScrollTask implements Runnable {
    final CarouselHolder holder;

    StopAutoScrollTask(CarouselHolder carouselHolder) {
        this.holder = carouselHolder;
    }

    @Override
    public final void run() {
        if (this.holder.autoScrollHandler != null) {
            this.holder.autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }
}
