// Stand-in for the vendor SDK's ShareUtil: the host app's share panel. It only records each
// request in REQUESTS; a null ShareInfo is recorded as it is.
package com.weltetia.common.utils;

import android.app.Activity;

import com.weltetia.common.entity.ShareInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareUtil {

    /**
     * One recorded panel request: the calling activity's class name and what it shares.
     */
    public static final class Request {
        public final String activity;
        public final ShareInfo shareInfo;

        Request(String activity, ShareInfo shareInfo) {
            this.activity = activity;
            this.shareInfo = shareInfo;
        }

        @Override
        public String toString() {
            return "Request{" + this.activity + ", " + this.shareInfo + "}";
        }
    }

    public static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<Request>());

    public static void panel(Activity activity, ShareInfo shareInfo) {
        REQUESTS.add(new Request(activity == null ? null : activity.getClass().getName(), shareInfo));
    }
}
