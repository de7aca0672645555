package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Forwards only successful loads. The callback is never told of failure or cancel, and it must be
 * non-null.
 */
final class CallbackForwardListener implements JDImageLoadingListener {
    final ChannelViewUtils.ImageLoadCallback callback;

    CallbackForwardListener(ChannelViewUtils.ImageLoadCallback callback) {
        this.callback = callback;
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
        // Passes the loader's url and bitmap through unchanged.
        callback.onImageLoaded(url, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }
}
