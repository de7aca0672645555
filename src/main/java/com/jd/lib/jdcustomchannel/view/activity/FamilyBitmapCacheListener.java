/*
 * Collects loaded images into the family activity's soft-referenced map from URL to bitmap,
 * creating the map on first use so the memory can be reclaimed under pressure.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class FamilyBitmapCacheListener implements ChannelViewUtils.ImageLoadCallback {
    final JDFamilyActivity activity;

    FamilyBitmapCacheListener(JDFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageLoaded(String imgUrl, Bitmap bitmap) {
        // Drops empty URLs and missing bitmaps.
        if (TextUtils.isEmpty(imgUrl) || bitmap == null) {
            return;
        }
        if (activity.bitmapCache != null) {
            HashMap<String, Bitmap> map = activity.bitmapCache.get();
            // An existing entry for a URL is kept, not replaced. If the soft reference has been
            // cleared, the bitmap is simply not cached.
            if (map != null && !map.containsKey(imgUrl)) {
                map.put(imgUrl, bitmap);
                return;
            }
            return;
        }
        activity.bitmapCache = new SoftReference(new HashMap());
        if (activity.bitmapCache != null) {
            HashMap<String, Bitmap> map = activity.bitmapCache.get();
            if (map != null) {
                map.put(imgUrl, bitmap);
            }
        }
    }
}
