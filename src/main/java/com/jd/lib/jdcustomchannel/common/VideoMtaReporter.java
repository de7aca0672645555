/*
 * Stateless eager singleton. report makes two tracking calls with the application context and
 * leaves every other parameter empty.
 */
package com.jd.lib.jdcustomchannel.common;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 视频条目上报
 * Sends a video item's two parameter strings (the "-0" and the "-1" form) through JDMtaUtils, one
 * event each, in the order given, with eventId "video".
 */
public final class VideoMtaReporter {
    private static final VideoMtaReporter instance = new VideoMtaReporter();

    private VideoMtaReporter() {
    }

    public static VideoMtaReporter getInstance() {
        return instance;
    }

    public void report(String first, String second) {
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), "video", first, "", "", "", "", "", "");
        // Both calls always run. The strings are sent as given, with no dedup and no null check.
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), "video", second, "", "", "", "", "", "");
    }
}
