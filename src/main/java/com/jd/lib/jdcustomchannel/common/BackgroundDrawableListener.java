package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Only success sets the background. Failure and cancel keep the previous one.
 */
final class BackgroundDrawableListener implements JDImageLoadingListener {
    final View view;

    BackgroundDrawableListener(View view) {
        this.view = view;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingFailed(String url, View view, JDFailReason failReason) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        // Uses the captured view, not the callback parameter. The bitmap stretches to the view's
        // bounds.
        this.view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }
}
