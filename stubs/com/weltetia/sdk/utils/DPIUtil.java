// Stand-in for the vendor SDK's sdk.utils.DPIUtil: dp and design-width conversions computed from
// the display metrics. Without a context (or before SDK init) it uses Resources.getSystem().
package com.weltetia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.weltetia.jdsdk.JdSdk;

public class DPIUtil {

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = JdSdk.getInstance().getApplicationContext();
        }
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * value on a 750 px wide design, scaled to the app width in px.
     */
    public static int getWidthByDesignValue750(Context context, int value) {
        return getWidthByDesignValue(context, value, 750);
    }

    /**
     * value on a 720 px wide design, scaled to the app width in px.
     */
    public static int getWidthByDesignValue720(Context context, int value) {
        return getWidthByDesignValue(context, value, 720);
    }

    private static int getWidthByDesignValue(Context context, int value, int designWidth) {
        return (int) ((float) value * metrics(context).widthPixels / designWidth + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /**
     * The current window width in px; the activity's resources follow configuration changes.
     */
    public static int getAppWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getAppHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
