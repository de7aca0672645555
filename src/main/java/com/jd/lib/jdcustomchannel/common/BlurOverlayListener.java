package com.jd.lib.jdcustomchannel.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Each successful load starts a new BlurBitmapTask. Failure and cancel leave the view unchanged.
 */
final class BlurOverlayListener implements JDImageLoadingListener {
    final Context context;
    final SimpleDraweeView view;

    BlurOverlayListener(Context context, SimpleDraweeView view) {
        this.context = context;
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
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        ChannelViewUtils.BlurBitmapTask task = new ChannelViewUtils.BlurBitmapTask();
        // Must come before execute, because the task reads context and view while running.
        task.setParams(context, this.view);
        task.execute(bitmap);
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        // Do nothing by default, no need to do anything here.
    }
}
