/*
 * HttpBitmapListener posts this after a successful decode. It sets the bitmap as the owner's
 * TextView background, wrapped in a BitmapDrawable built without Resources.
 */
package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class SetBitmapBackgroundRunnable implements Runnable {
    final HttpBitmapListener owner;
    final Bitmap bitmap;

    SetBitmapBackgroundRunnable(HttpBitmapListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        owner.view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
