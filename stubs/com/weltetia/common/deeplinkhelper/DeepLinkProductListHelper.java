// Stand-in for the vendor SDK's DeepLinkProductListHelper: the deep link into the host app's
// search screen, which is not part of the module. It only records each request in REQUESTS.
package com.weltetia.common.deeplinkhelper;

import android.os.Bundle;

import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeepLinkProductListHelper {

    /**
     * One entry per request: the method name, then ":" and the calling activity's class name.
     */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    public static void startSearchActivity(BaseActivity activity, Bundle bundle) {
        REQUESTS.add("startSearchActivity:" + (activity == null ? "null" : activity.getClass().getName()));
    }
}
