/*
 * Image-loading listener that ChannelViewUtils.loadImage passes to displayImage. A failed or
 * cancelled load sets the fallback drawable resource on the stored ImageView. Started and
 * completed loads do nothing here, and the callback's view argument is ignored.
 */
package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ImageResourceFallbackListener implements JDImageLoadingListener {
    final ImageView view;
    final int fallbackResId;

    ImageResourceFallbackListener(ImageView view, int fallbackResId) {
        this.view = view;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingFailed(String url, View view, JDFailReason failReason) {
        this.view.setImageResource(fallbackResId);
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        // A cancelled load gets the same resource fallback as a failed one.
        this.view.setImageResource(fallbackResId);
    }
}
