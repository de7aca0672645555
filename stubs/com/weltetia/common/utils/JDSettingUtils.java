// Stand-in for the vendor SDK's JDSettingUtils: the user's settings, read from the app's
// SharedPreferences (file PREFS_NAME).
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;

public class JDSettingUtils {

    public static final String PREFS_NAME = "jd_settings";
    public static final String KEY_WIFI_VIDEO_AUTO_PLAY = "wifiVideoAutoPlay";

    /**
     * Whether videos may play by themselves on Wi-Fi; true unless the user turned it off.
     */
    public static boolean isWifiVideoAutoPlay() {
        Context context = JdSdk.getInstance().getApplicationContext();
        if (context == null) {
            return true;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_WIFI_VIDEO_AUTO_PLAY, true);
    }
}
