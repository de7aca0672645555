/*
 * Image-loading callback for the navigator's title image that only reacts to failure. On failure
 * it switches the title back to text, using the text, default text and colour captured when
 * setTitleImage started the load. Start, success and cancel do nothing, so a successful load keeps
 * the image the navigator already made visible.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ImageLoadFallbackListener implements JDImageLoadingListener {
    final JDCustomChannelNavigator navigator;

    final String primaryText;

    final String fallbackText;
    final int textColor;

    ImageLoadFallbackListener(JDCustomChannelNavigator navigator, String primaryText, String fallbackText, int textColor) {
        this.navigator = navigator;
        this.primaryText = primaryText;
        this.fallbackText = fallbackText;
        this.textColor = textColor;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        navigator.setTitleText(primaryText, fallbackText, textColor);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
