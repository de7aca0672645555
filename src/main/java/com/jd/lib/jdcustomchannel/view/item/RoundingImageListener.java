/*
 * Adjusts a drawee image after it loads, based on its shape. The short side divided by the long
 * side, computed by ChannelViewUtils.divide2, is compared with ratio. An image with a smaller
 * proportion than ratio is scaled to fit inside the view with a transparent rounding overlay
 * colour. A squarer image is stretched to fill the view, with rounding applied to the bitmap only.
 * Both branches act only when the hierarchy already has rounding params, and started, failed and
 * cancelled loads change nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class RoundingImageListener implements JDImageLoadingListener {

    final ProductViewHolder owner;
    final float ratio;
    final SimpleDraweeView view;

    RoundingImageListener(ProductViewHolder productViewHolder, float ratio, SimpleDraweeView imageView) {
        this.owner = productViewHolder;
        this.ratio = ratio;
        this.view = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUrl, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUrl, View view, JDFailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        int width = loadedImage.getWidth();
        int height = loadedImage.getHeight();

        // Dividing min by max makes the test independent of orientation: 300x400 and 400x300 both
        // give 0.75.
        int min = Math.min(width, height);
        int max = Math.max(width, height);
        float proportion = (float) ChannelViewUtils.divide2(min, max);
        if (proportion < ratio) {
            // The existing rounding params are changed and then set back on the hierarchy so the
            // new settings take effect.
            RoundingParams roundingParams = this.view.getHierarchy().getRoundingParams();
            if (roundingParams != null) {
                roundingParams.setOverlayColor(Color.TRANSPARENT);
                GenericDraweeHierarchy hierarchy = this.view.getHierarchy();
                hierarchy.setRoundingParams(roundingParams);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }
        } else {
            RoundingParams roundingParams = this.view.getHierarchy().getRoundingParams();
            if (roundingParams != null) {
                roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
                GenericDraweeHierarchy hierarchy = this.view.getHierarchy();
                hierarchy.setRoundingParams(roundingParams);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            }
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUrl, View view) {

    }
}
