/*
 * Pauses the carousel's auto-scroll while a finger is on it and resumes it when the gesture ends,
 * by forwarding touch actions to the holder.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.view.MotionEvent;
import android.view.View;

final class CarouselTouchListener implements View.OnTouchListener {
    final CarouselHolder holder;

    CarouselTouchListener(CarouselHolder carouselHolder) {
        this.holder = carouselHolder;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP and ACTION_CANCEL resume; every other action, listed or not, pauses.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.holder.pauseScroll();
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.holder.resumeScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                this.holder.pauseScroll();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.holder.resumeScroll();
                break;
            }
            case MotionEvent.ACTION_SCROLL: {
                this.holder.pauseScroll();
                break;
            }
            default: {
                this.holder.pauseScroll();
            }
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
