/*
 * Image-loading listener that loadImageWithColor passes to JDImageUtils. When loading fails or is
 * cancelled, it fills the stored ImageView with a ColorDrawable of the fallback color. Start and
 * success leave the view alone. The callback's own view argument is ignored in favor of the view
 * given to the constructor.
 */
package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ColorFallbackListener implements JDImageLoadingListener {
    final ImageView view;
    final int fallbackColor;

    ColorFallbackListener(ImageView view, int fallbackColor) {
        this.view = view;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingFailed(String url, View view, JDFailReason failReason) {
        this.view.setImageDrawable(new ColorDrawable(fallbackColor));
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // Do nothing by default, no need to do anything here.
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        // A cancelled load gets the same color fallback as a failed one.
        this.view.setImageDrawable(new ColorDrawable(fallbackColor));
    }
}
