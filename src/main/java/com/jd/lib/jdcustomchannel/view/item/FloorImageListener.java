/*
 * Receives image-loading callbacks for a floor image and turns each outcome into work posted
 * through the activity. Failure, completion and cancellation each post a different runnable that
 * receives this listener, so it can reach owner, activity and floor. The start callback does
 * nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.graphics.Bitmap;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseActivity;

final class FloorImageListener implements JDImageLoadingListener {
    final SelectViewHolder owner;
    final BaseActivity activity;
    final JDAllYardEntity.FloorListBean floor;

    FloorImageListener(SelectViewHolder owner, BaseActivity activity, JDAllYardEntity.FloorListBean floor) {
        this.owner = owner;
        this.activity = activity;
        this.floor = floor;
    }

    public final void onLoadingStarted(String url, View view) {
    }

    public final void onLoadingFailed(String url, View view, JDFailReason reason) {
        // Posting through the activity defers the work instead of running it inside the loader's
        // callback.
        activity.post(new FloorNameOnFailRunnable(this));
    }

    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        activity.post(new ShowContentRunnable(this));
    }

    public final void onLoadingCancelled(String url, View view) {
        activity.post(new FloorNameOnCancelRunnable(this));
    }
}
