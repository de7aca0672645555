/*
 * Static helpers for channel screens: two-decimal arithmetic, numeric and dotted-version
 * comparison, fonts and text colors, and rounded GradientDrawable backgrounds whose padding is
 * scaled from design units. The image helpers pass a URL to JDImageUtils, or to the activity's
 * HTTP pool, together with a small listener class (ImageResourceFallbackListener,
 * ColorFallbackListener, BackgroundDrawableListener, BlurOverlayListener, CallbackForwardListener,
 * HttpBitmapListener). That listener applies the result or a fallback to the view when loading
 * ends. loadBlurredImage pairs BlurOverlayListener with the nested BlurBitmapTask, which shrinks
 * and blurs the bitmap off the main thread and then sets it on the drawee view.
 */
package com.jd.lib.jdcustomchannel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

public final class ChannelViewUtils {
    /**
     * Matches '#' plus six hex digits, with two optional leading alpha digits, e.g. '#FF0000' or
     * '#80FF0000'; isHexColor uses it.
     */
    private static Pattern hexColorPattern = Pattern.compile("^#([a-fA-F0-9]{2})?[a-fA-F0-9]{6}$");

    /**
     * Returns Integer.MAX_VALUE for an empty array, because the loop never runs.
     */
    public static int findMin(int[] values) {
        int min = Integer.MAX_VALUE;
        for (int value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Mirrors findMin: an empty array yields Integer.MIN_VALUE.
     */
    public static int findMax(int[] values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Double.toString keeps the decimal form each double prints as, so 1.1 stays exactly 1.1
     * rather than its binary expansion. The quotient is rounded half-up to two places: divide2(10,
     * 3) gives 3.33 and divide2(2, 3) gives 0.67. A zero divisor throws ArithmeticException.
     */
    public static double divide2(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Adds exactly in decimal, then rounds half-up to two places: add2(0.1, 0.2) gives 0.3 rather
     * than 0.30000000000000004, and add2(1.005, 0) gives 1.01.
     */
    public static double add2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Compares two dotted version strings: returns 1, 0 or -1, or -2 if either is not a valid version.
     */
    public static int compareVersion(String currentversion, String thisversion) {
        // Each string needs a first part with no leading zero and at least three dot-separated
        // numeric parts, so '1.2' or '01.2.3' make the method return -2.
        if (currentversion != null && currentversion.matches("^[1-9][0-9]*(\\.[0-9]+){2,}$") && thisversion != null && thisversion.matches("^[1-9][0-9]*(\\.[0-9]+){2,}$")) {
            String[] version1Array = currentversion.split("\\.");
            String[] version2Array = thisversion.split("\\.");
            int result = 0;
            int length = Math.min(version1Array.length, version2Array.length);

            for (int i = 0; i < length; i++) {
                // A longer part counts as larger before any character comparison, so '1.10.0'
                // beats '1.9.0'. Parts of equal length fall to String.compareTo, which orders
                // same-length digit strings numerically.
                result = version1Array[i].length() - version2Array[i].length();
                if (result != 0) {
                    break;
                }
                result = version1Array[i].compareTo(version2Array[i]);
                if (result != 0) {
                    break;
                }
            }
            if (result == 0) {
                result = version1Array.length - version2Array.length;
            }
            // Length and compareTo differences can exceed 1, so only the sign is kept.
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }
            return result;
        } else {
            return -2;
        }
    }

    /**
     * Accepts only an optional leading + or - followed by digits, so '12.0' and '1e3' are
     * rejected.
     */
    public static boolean isInteger(String input) {
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(input).matches();
    }

    /**
     * Passes each view to FontsUtil.changeTextFont in turn; a call with no views returns at once.
     */
    public static void applyFont(TextView... textViews) {
        if (textViews.length == 0) {
            return;
        }
        for (TextView current : textViews) {
            FontsUtil.changeTextFont(current);
        }
    }

    /**
     * Same loop as applyFont, but it passes style 4097 to FontsUtil.
     */
    public static void applyFontWithStyle(TextView... textViews) {
        if (textViews.length == 0) {
            return;
        }
        for (TextView current : textViews) {
            FontsUtil.changeTextFont(current, 4097);
        }
    }

    /**
     * An empty url with a nonzero resId sets the resource directly. Otherwise the url is loaded
     * and ImageResourceFallbackListener sets resId if the load fails or is cancelled. An empty url
     * with resId 0 does nothing.
     */
    public static void loadImage(String url, ImageView imageView, int resId) {
        if (imageView != null && (!TextUtils.isEmpty(url) || resId != 0)) {
            if (imageView != null && TextUtils.isEmpty(url) && resId != 0) {
                imageView.setImageResource(resId);
                return;
            }
            JDImageUtils.displayImage(url, imageView, new ImageResourceFallbackListener(imageView, resId));
        }
    }

    /**
     * Makes the same choice as loadImage, with a ColorDrawable of fallbackColor as the fallback; a
     * color value of 0 counts as no fallback.
     */
    public static void loadImageWithColor(String url, ImageView imageView, int fallbackColor) {
        if (imageView != null && (!TextUtils.isEmpty(url) || fallbackColor != 0)) {
            if (imageView != null && TextUtils.isEmpty(url) && fallbackColor != 0) {
                imageView.setImageDrawable(new ColorDrawable(fallbackColor));
                return;
            }
            JDImageUtils.displayImage(url, imageView, new ColorFallbackListener(imageView, fallbackColor));
        }
    }

    /**
     * The context is cast to Activity for DPIUtil, which scales dpText from design units into the
     * paint's text size. Empty or null text measures 0, and the float width is truncated to int.
     */
    public static int measureTextWidth(Context context, String text, int dpText) {
        int result;
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint();
            paint.setTextSize(DPIUtil.getWidthByDesignValue750((Activity) context, dpText));
            result = (int) paint.measureText(text);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * An empty url sets resId at once. Otherwise a request is queued on the activity's async HTTP
     * pool with two attempts and breakpoint transmission off, and HttpBitmapListener applies the
     * decoded bitmap or the fallback through the activity.
     */
    public static void loadBackground(final BaseActivity activity, final TextView textView, String url, final int resId) {
        if (textView != null) {
            if (textView != null && TextUtils.isEmpty(url)) {
                textView.setBackgroundResource(resId);
                return;
            }
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUrl(url);
            httpSetting.setListener(new HttpBitmapListener(activity, textView, resId));
            httpSetting.setType(5000);
            httpSetting.setBreakpointTransmission(false);
            httpSetting.setAttempts(2);
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Null and empty strings return false before the pattern is tried.
     */
    public static boolean isHexColor(String color) {
        return !TextUtils.isEmpty(color) && hexColorPattern.matcher(color).matches();
    }

    /**
     * Each view gets its own GradientDrawable: corner radius 30, stroke 1 and padding 10 on every
     * side, all in design units converted by DPIUtil. hexColor goes straight to Color.parseColor,
     * so an invalid value throws.
     */
    public static void applyBorderStyle(Activity activity, String hexColor, TextView... textViews) {
        if (textViews.length != 0) {
            for (TextView current : textViews) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DPIUtil.getWidthByDesignValue750(activity, 30));
                gradientDrawable.setStroke(DPIUtil.getWidthByDesignValue750(activity, 1), Color.parseColor(hexColor));
                current.setPadding(DPIUtil.getWidthByDesignValue750(activity, 10), DPIUtil.getWidthByDesignValue750(activity, 10), DPIUtil.getWidthByDesignValue750(activity, 10), DPIUtil.getWidthByDesignValue750(activity, 10));
                current.setBackgroundDrawable(gradientDrawable);
            }
        }
    }

    /**
     * Radii are raw pixels and are not scaled.
     */
    @Deprecated
    public static void applyCornerOverlay(SimpleDraweeView simpleDraweeView, int overlayColor, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (simpleDraweeView != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // GradientDrawable takes x/y radius pairs clockwise from top-left, so bottom-right
            // comes before bottom-left here.
            gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomLeft, bottomLeft, bottomRight, bottomRight});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(overlayColor);
            simpleDraweeView.getHierarchy().setOverlayImage(gradientDrawable);
        }
    }

    /**
     * Same overlay as applyCornerOverlay, with every corner fixed at 1dp converted to pixels.
     */
    public static void applyDefaultCornerOverlay(SimpleDraweeView simpleDraweeView, int overlayColor) {
        if (simpleDraweeView != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadii(new float[]{DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F), DPIUtil.dip2px(1.0F)});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(overlayColor);
            simpleDraweeView.getHierarchy().setOverlayImage(gradientDrawable);
        }
    }

    /**
     * Does nothing for a null view or an empty uri. On success BackgroundDrawableListener sets the
     * bitmap as the view background; a failure leaves the background unchanged.
     */
    public static void loadBackgroundImage(View view, String backgroundUri) {
        if (view != null && !TextUtils.isEmpty(backgroundUri)) {
            JDImageUtils.loadImage(backgroundUri, new BackgroundDrawableListener(view));
        }
    }

    /**
     * radii holds four corner radii in pixels. Its last two entries are swapped into
     * GradientDrawable's clockwise order. paddings holds left, top, right and bottom padding in
     * design units. Both arrays need at least 4 entries.
     */
    public static void applyShapeBackground(Context context, View view, int color, int[] radii, int[] paddings) {
        if (view != null) {
            // The Activity cast lets buildShapeDrawable scale the paddings with DPIUtil.
            Drawable drawable = buildShapeDrawable((Activity) context, view, color, radii, paddings, 0, 0);
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Builds the same drawable as applyShapeBackground, but scales paddings with the context-free
     * DPIUtil variant, so no Activity is needed.
     */
    public static void applyShapeBackgroundNoContext(View view, int color, int[] radii, int[] paddings) {
        if (view != null) {
            GradientDrawable drawable;
            if (view == null) {
                drawable = null;
            } else {
                drawable = new GradientDrawable();
                // Example: radii {8, 8, 0, 4} rounds both top corners by 8 px, bottom-right by 4,
                // and leaves bottom-left square.
                drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[3], radii[3], radii[2], radii[2]});
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                // A zero stroke width draws no border.
                drawable.setStroke(0, 0);
                view.setPadding(com.weltetia.jdsdk.utils.DPIUtil.getWidthByDesignValue750(paddings[0]),
                        com.weltetia.jdsdk.utils.DPIUtil.getWidthByDesignValue750(paddings[1]),
                        com.weltetia.jdsdk.utils.DPIUtil.getWidthByDesignValue750(paddings[2]),
                        com.weltetia.jdsdk.utils.DPIUtil.getWidthByDesignValue750(paddings[3]));
            }
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * strokeWidth is in pixels. radii and paddings are as in applyShapeBackground.
     */
    @Deprecated
    public static void applyStrokeBackground(Context context, View view, int fillColor, int strokeWidth, int strokeColor, int[] radii, int[] paddings) {
        if (view != null) {
            // Same as applyShapeBackground, plus a border strokeWidth pixels wide in strokeColor.
            Drawable drawable = buildShapeDrawable((Activity) context, view, fillColor, radii, paddings, strokeWidth, strokeColor);
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Returns null only for a null view. Otherwise it also sets the view's padding as a side
     * effect, before the caller sets the background.
     */
    @Deprecated
    private static Drawable buildShapeDrawable(Activity activity, View view, int color, int[] radii, int[] paddings, int strokeWidth, int strokeColor) {
        GradientDrawable drawable;
        if (view == null) {
            drawable = null;
        } else {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[3], radii[3], radii[2], radii[2]});
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            drawable.setStroke(strokeWidth, strokeColor);
            view.setPadding(DPIUtil.getWidthByDesignValue750(activity, paddings[0]),
                    DPIUtil.getWidthByDesignValue750(activity, paddings[1]),
                    DPIUtil.getWidthByDesignValue750(activity, paddings[2]),
                    DPIUtil.getWidthByDesignValue750(activity, paddings[3]));
        }
        return drawable;
    }

    /**
     * Unlike applyShapeBackground, radii are in design units here too and go through DPIUtil like
     * the paddings.
     */
    public static void applyScaledShapeBackground(Context context, View view, int color, int[] radii, int[] paddings) {
        if (view != null) {
            Activity activity = (Activity) context;
            GradientDrawable drawable;
            if (view == null) {
                drawable = null;
            } else {
                drawable = new GradientDrawable();
                drawable.setCornerRadii(new float[]{DPIUtil.getWidthByDesignValue750(activity, radii[0]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[0]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[1]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[1]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[3]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[3]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[2]),
                        DPIUtil.getWidthByDesignValue750(activity, radii[2])});
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                drawable.setStroke(0, 0);
                view.setPadding(DPIUtil.getWidthByDesignValue750(activity, paddings[0]),
                        DPIUtil.getWidthByDesignValue750(activity, paddings[1]),
                        DPIUtil.getWidthByDesignValue750(activity, paddings[2]),
                        DPIUtil.getWidthByDesignValue750(activity, paddings[3]));
            }

            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * An empty mainTextColor falls back to defaultColor, and any value that fails isHexColor
     * becomes black. So ('red', '#FFFFFF') gives black, not white, because only an empty main
     * color uses the default.
     */
    public static void setTextColorOrDefault(TextView textView, String mainTextColor, String defaultColor) {
        if (textView != null) {
            if (TextUtils.isEmpty(mainTextColor)) {
                textView.setTextColor(Color.parseColor(isHexColor(defaultColor) ? defaultColor : "#000000"));
            } else {
                textView.setTextColor(Color.parseColor(isHexColor(mainTextColor) ? mainTextColor : "#000000"));
            }
        }
    }

    /**
     * Returns -2 when either side fails isNumeric; otherwise it returns the Double.compare result.
     * For example, ('2.50', '2.5') gives 0 and ('10', '9') gives 1.
     */
    public static int compareNumeric(String o1, String o2) {
        int result;
        if (!isNumeric(o1) || !isNumeric(o2)) {
            result = -2;
        } else {
            result = Double.compare(Double.parseDouble(o1), Double.parseDouble(o2));
        }
        return result;
    }

    /**
     * Null and empty return false. Only an optional sign, digits and at most one dot with a digit
     * beside it are allowed, so "1e5", "1.2.3", "." and "-" are rejected.
     */
    private static boolean isNumeric(String str) {
        return str != null && !"".equals(str) && Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$").matcher(str).matches();

    }

    /**
     * Does no null checks. When the load completes, BlurOverlayListener starts a BlurBitmapTask
     * that sets the blurred image on container; a failed load leaves the view as it is.
     */
    public static void loadBlurredImage(Context context, String bgImg, SimpleDraweeView container) {
        JDImageUtils.loadImage(bgImg, new BlurOverlayListener(context, container));
    }

    /**
     * Draws values in 0..2 and retries any value already placed, until all three slots differ. The
     * result is therefore always an ordering of 0, 1 and 2, and the -1 start values can never
     * match a draw.
     */
    public static int[] randomPermutation() {
        int[] result = new int[]{-1, -1, -1};
        for (int i = 0; i < 3; ) {
            int ran = (new Random()).nextInt(3);
            boolean unused = true;
            for (int j = 0; j < 3; ++j) {
                if (ran == result[j]) {
                    unused = false;
                    break;
                }
            }

            if (unused) {
                result[i++] = ran;
            }
        }

        return result;
    }

    /**
     * Content of four or more characters is cut to its first four ('abcdef' shows 'abcd'). Empty
     * or null content hides the view instead of setting text.
     */
    public static void setTruncatedText(TextView textView, String content) {
        if (textView != null && !TextUtils.isEmpty(content)) {
            if (content.length() >= 4) {
                textView.setText(content.substring(0, 4));
            } else {
                textView.setText(content);
            }
        }
        if (textView != null && TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The offset equals the status bar height only when the activity has status bar tint enabled;
     * otherwise it is 0.
     */
    public static int getStatusBarOffset(BaseActivity activity) {
        return activity.isStatusBarTintEnable() ? activity.getStatusHeight() : 0;
    }

    /**
     * Asks for ARGB_8888 bitmaps. The callback fires only on a completed load, never on failure or
     * cancel.
     */
    public static void loadImageWithCallback(String url, final ImageLoadCallback callback) {
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        options.bitmapConfig(Bitmap.Config.ARGB_8888);
        JDImageUtils.loadImage(url, options, new CallbackForwardListener(callback));
    }

    /**
     * Expects exactly one Bitmap. setParams must run before execute, because doInBackground reads
     * context and onPostExecute reads view.
     */
    static final class BlurBitmapTask extends AsyncTask<Bitmap, Integer, Drawable> {
        private Context context;
        private SimpleDraweeView view;

        @Override
        protected final Drawable doInBackground(Bitmap[] params) {
            // Two or more bitmaps yield null, which onPostExecute ignores. A null bitmap yields an
            // empty BitmapDrawable, which is still set on the view.
            if (params.length >= 2) {
                return null;
            }
            Bitmap bitmap = params[0];
            if (bitmap == null) {
                return new BitmapDrawable();
            }
            // The bitmap is re-encoded as JPEG at quality 20 and decoded with inSampleSize 10, so
            // the blur works on a much smaller, lossy copy.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 10;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // Below Lollipop the shrunken bitmap is returned without blur.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RenderScript rs = RenderScript.create(context);
                final Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
                final Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
                final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blur.setInput(overlayAlloc);
                // ScriptIntrinsicBlur accepts radii above 0 up to 25; 2 pixels is used here.
                blur.setRadius(2.0F);
                blur.forEach(outAlloc);
                outAlloc.copyTo(bitmap);
                rs.destroy();
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        /**
         * AsyncTask runs this on the main thread, so the drawable can be set on the view here.
         */
        @Override
        protected final void onPostExecute(Drawable result) {
            if (result != null) {
                view.setImageDrawable(result);
            }
        }

        public final void setParams(Context context, SimpleDraweeView view) {
            this.context = context;
            this.view = view;
        }
    }

    /**
     * CallbackForwardListener calls this with the url and bitmap after a successful load.
     */
    public interface ImageLoadCallback {
        void onImageLoaded(String url, Bitmap loadedImage);
    }
}
