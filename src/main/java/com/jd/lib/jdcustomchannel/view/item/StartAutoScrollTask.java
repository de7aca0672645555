/*
 * Schedules one auto-scroll step, message 0 after 3000 ms. It is skipped when the holder has no
 * handler yet or a step is already queued, so repeated resumes never stack.
 */
package com.jd.lib.jdcustomchannel.view.item;

final class StartAutoScrollTask implements Runnable {
    final CarouselHolder holder;

    StartAutoScrollTask(CarouselHolder carouselHolder) {
        this.holder = carouselHolder;
    }

    @Override
    public final void run() {
        if (this.holder.autoScrollHandler != null && !this.holder.autoScrollHandler.hasMessages(0)) {
            this.holder.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }
}
