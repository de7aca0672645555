// Stand-in for the vendor SDK's JDSimpleImageLoadingListener: a JDImageLoadingListener whose
// callbacks do nothing, for subclasses that override only some.
package com.weltetia.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;

public class JDSimpleImageLoadingListener implements JDImageLoadingListener {

    public JDSimpleImageLoadingListener() {
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, JDFailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
