// Stand-in for the vendor SDK's DeepLinkCommonHelper: deep links into host-app screens (home, cart)
// that are not part of the module. It only records each request in REQUESTS.
package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeepLinkCommonHelper {

    /**
     * One entry per request: the method name, then ":" and the calling activity's class name.
     */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    private static String name(BaseActivity activity) {
        return activity == null ? "null" : activity.getClass().getName();
    }

    public static void startMainFrameClearAllTask(BaseActivity activity) {
        REQUESTS.add("startMainFrameClearAllTask:" + name(activity));
    }

    public static void startShoppingCartActivity(BaseActivity activity, Bundle bundle, boolean clearTop) {
        REQUESTS.add("startShoppingCartActivity:" + name(activity));
    }
}
