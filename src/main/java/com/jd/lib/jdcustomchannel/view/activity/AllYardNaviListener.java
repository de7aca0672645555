/*
 * Navigator callback for the all-yard page. Only the share click is overridden, and it delegates
 * to the static JDAllYardActivity.share with the activity given at construction.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import com.jd.lib.jdcustomchannel.view.navi.NaviListener;

/**
 * Forwards the navigator's share click to the JDAllYardActivity it was built with.
 */
final class AllYardNaviListener extends NaviListener {
    final JDAllYardActivity activity;

    AllYardNaviListener(JDAllYardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareClicked() {
        JDAllYardActivity.share(activity);
    }
}
