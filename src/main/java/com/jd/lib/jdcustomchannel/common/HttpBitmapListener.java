/*
 * Receives the download that ChannelViewUtils.loadBackground queues and turns it into a TextView
 * background. onEnd decodes the saved file when the response has one, else the in-memory bytes,
 * and posts SetBitmapBackgroundRunnable through the activity. An exception in onEnd posts
 * BackgroundFallbackOnFailRunnable, and an HTTP error posts BackgroundFallbackOnErrorRunnable.
 * Start, progress and pause are ignored.
 */
package com.jd.lib.jdcustomchannel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

final class HttpBitmapListener implements HttpGroup.OnAllAndPauseListener {
    final BaseActivity activity;
    final TextView view;
    final int fallbackResId;

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        try {
            Bitmap bitmap = null;
            File saveFile = httpResponse.getSaveFile();
            if (saveFile != null) {
                bitmap = BitmapFactory.decodeFile(saveFile.getPath());
            } else {
                byte[] inputData = httpResponse.getInputData();
                if (inputData != null) {
                    bitmap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length);
                }
            }
            // If decoding returns null, such as for non-image bytes, neither the image nor the
            // fallback is set.
            if (bitmap != null) {
                activity.post(new SetBitmapBackgroundRunnable(this, bitmap));
            }
        } catch (Exception e) {
            activity.post(new BackgroundFallbackOnFailRunnable(this));
        }
    }

    @Override
    public final void onError(HttpError httpError) {
        // A network error is handled apart from a decode exception, through a runnable posted on
        // the activity.
        activity.post(new BackgroundFallbackOnErrorRunnable(this));
    }

    HttpBitmapListener(BaseActivity activity, TextView view, int fallbackResId) {
        this.activity = activity;
        this.view = view;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onPause() {
    }
}
