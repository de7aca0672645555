// Stand-in for the vendor SDK's jdsdk.utils.DPIUtil: the context-free conversions, computed from
// the app's display metrics (Resources.getSystem() before SDK init).
package com.weltetia.jdsdk.utils;

import com.weltetia.jdsdk.JdSdk;

public class DPIUtil {

    /**
     * value on a 750 px wide design, scaled to the screen width in px.
     */
    public static int getWidthByDesignValue750(int value) {
        return com.weltetia.sdk.utils.DPIUtil.getWidthByDesignValue750(JdSdk.getInstance().getApplicationContext(), value);
    }

    public static int dip2px(float dp) {
        return com.weltetia.sdk.utils.DPIUtil.dip2px(JdSdk.getInstance().getApplicationContext(), dp);
    }
}
