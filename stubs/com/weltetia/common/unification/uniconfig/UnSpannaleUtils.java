// Stand-in for the vendor SDK's UnSpannaleUtils: puts icon bitmaps in front of a title as
// ImageSpans. Each icon is scaled to ICON_HEIGHT_DP high, keeping its aspect ratio, and followed
// by a space.
package com.weltetia.common.unification.uniconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;

public class UnSpannaleUtils {

    private static final float ICON_HEIGHT_DP = 14f;

    public static SpannableString getImageSpan(Context context, ArrayList<Bitmap> bitmaps, String text) {
        StringBuilder builder = new StringBuilder();
        int icons = 0;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    // One placeholder character for the image, then a space.
                    builder.append("i ");
                    icons++;
                }
            }
        }
        if (text != null) {
            builder.append(text);
        }
        SpannableString spannable = new SpannableString(builder);
        if (icons == 0) {
            return spannable;
        }
        int height = DPIUtil.dip2px(context, ICON_HEIGHT_DP);
        int start = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null) {
                continue;
            }
            BitmapDrawable drawable = context == null ? new BitmapDrawable(null, bitmap)
                    : new BitmapDrawable(context.getResources(), bitmap);
            int width = bitmap.getHeight() <= 0 ? height
                    : Math.round((float) bitmap.getWidth() * height / bitmap.getHeight());
            drawable.setBounds(0, 0, width, height);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start += 2;
        }
        return spannable;
    }
}
