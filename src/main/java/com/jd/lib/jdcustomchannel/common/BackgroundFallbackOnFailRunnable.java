/*
 * Sets the owner's text view background to its fallback resource; HttpBitmapListener posts this
 * when decoding a download throws.
 */
package com.jd.lib.jdcustomchannel.common;

final class BackgroundFallbackOnFailRunnable implements Runnable {
    final HttpBitmapListener owner;

    BackgroundFallbackOnFailRunnable(HttpBitmapListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.view.setBackgroundResource(owner.fallbackResId);
    }
}
