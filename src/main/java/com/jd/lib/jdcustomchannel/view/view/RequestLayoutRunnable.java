/*
 * Requests a new layout of the view given at construction when run, so a caller can post it to run
 * later.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class RequestLayoutRunnable implements Runnable {

    final ItemVideoView owner;
    final View view;

    RequestLayoutRunnable(ItemVideoView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestLayout();
    }
}
