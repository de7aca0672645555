/*
 * Runnable that, when run, sets the owner listener's view background to its fallbackResId, reading
 * both fields at run time rather than when it was built.
 */
package com.jd.lib.jdcustomchannel.common;

/**
 * Posted from onError. It applies the fallback resource.
 */
final class BackgroundFallbackOnErrorRunnable implements Runnable {
    final HttpBitmapListener owner;

    BackgroundFallbackOnErrorRunnable(HttpBitmapListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.view.setBackgroundResource(owner.fallbackResId);
    }
}
