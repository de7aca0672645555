/*
 * Sizes and fills the family page's header image from the result of an image load. A loaded bitmap
 * is shown full width with a height of app width times ratio. Failure or cancellation falls back
 * to a bundled drawable at a fixed design height.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.lib.jdcustomchannel.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.sdk.utils.DPIUtil;

final class FamilyHeaderImageListener implements JDImageLoadingListener {
    final JDFamilyActivity activity;
    final double ratio;

    FamilyHeaderImageListener(JDFamilyActivity activity, double ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // The fallback height is DPIUtil.getWidthByDesignValue750 applied to 524, the same height
        // used on cancel.
        activity.headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(activity, 524)));
        activity.headerImage.setImageResource(R.drawable.jdfamily_header);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.headerImage.setImageBitmap(loadedImage);
        // An app width of 1080 px and a ratio of 0.5 give a 540 px header; the int cast drops any
        // fraction.
        activity.headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DPIUtil.getAppWidth(activity) * ratio)));
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        activity.headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(activity, 524)));
        activity.headerImage.setImageResource(R.drawable.jdfamily_header);
    }
}
