/*
 * Drives one step of the one-at-a-time icon download that ProductViewHolder.loadIcon starts. When
 * the download for position index ends, the response is decoded to a bitmap, appended to the
 * holder's shared bitmaps list, and loadIcon is called for the next position. Only onEnd and
 * onError do anything; the other callbacks are empty. Each step first checks that its callback is
 * still the holder's current iconCallback, so a chain left over from an earlier bind stops instead
 * of adding bitmaps.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

final class IconDownloadListener implements HttpGroup.OnAllAndPauseListener {

    final ProductViewHolder owner;
    final int index;
    final BaseActivity activity;
    final ProductViewHolder.IconCallback callback;

    IconDownloadListener(ProductViewHolder productViewHolder, int index, BaseActivity activity, ProductViewHolder.IconCallback iconCallback) {
        this.owner = productViewHolder;
        this.index = index;
        this.activity = activity;
        this.callback = iconCallback;
    }

    @Override
    public final void onEnd(HttpResponse httpResponse) {
        // The holder was bound again and started another chain: this one ends here.
        if (callback != owner.iconCallback) {
            return;
        }
        try {
            Bitmap bitmap = null;
            // A response saved to a file is decoded from its path; otherwise the in-memory bytes
            // are used. A response with neither, or with data that does not decode, adds no
            // bitmap, but the chain still moves on to the next icon.
            File saveFile = httpResponse.getSaveFile();
            if (saveFile != null) {
                bitmap = BitmapFactory.decodeFile(saveFile.getPath());
            } else {
                byte[] inputData = httpResponse.getInputData();
                if (inputData != null) {
                    bitmap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length);
                }
            }
            if (bitmap != null) {
                owner.bitmaps.add(bitmap);
            }
            if (index < owner.icons.length) {
                owner.loadIcon(activity, index + 1, callback);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onProgress(int max, int progress) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(HttpError httpError) {
        // A failed icon is skipped, not retried here, so the remaining icons still load. A stale
        // chain ends here too.
        if (callback == owner.iconCallback && index < owner.icons.length) {
            owner.loadIcon(activity, index + 1, callback);
        }
    }
}
