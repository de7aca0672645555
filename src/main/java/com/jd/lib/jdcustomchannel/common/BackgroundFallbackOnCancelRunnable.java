package com.jd.lib.jdcustomchannel.common;

/**
 * Posted from onError. It applies the fallback resource.
 */
final class BackgroundFallbackOnCancelRunnable implements Runnable {
    final HttpBitmapListener owner;

    BackgroundFallbackOnCancelRunnable(HttpBitmapListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.view.setBackgroundResource(owner.fallbackResId);
    }
}
