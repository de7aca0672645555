/*
 * Maps the brand page's navigation buttons to analytics click events, one event id per button. The
 * share button also starts the activity's share action.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import com.jd.lib.jdcustomchannel.view.navi.NaviListener;

final class BrandNaviListener extends NaviListener {
    final JDBrandActivity activity;

    BrandNaviListener(JDBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCartClicked() {
        JDBrandActivity.sendClickEvent(activity, "AllGardens_Brand_GoToCart");
    }

    @Override
    public final void onHomeClicked() {
        JDBrandActivity.sendClickEvent(activity, "AllGardens_Brand_AppMain");
    }

    @Override
    public final void onSearchClicked() {
        JDBrandActivity.sendClickEvent(activity, "AllGardens_Brand_Search");
    }

    @Override
    public final void onShareClicked() {
        // Share is the only button that does more than log, and it starts the share before sending
        // the click event.
        JDBrandActivity.share(activity);
        JDBrandActivity.sendClickEvent(activity, "AllGardens_Brand_Share");
    }

    @Override
    public final void onMoreClicked() {
        JDBrandActivity.sendClickEvent(activity, "AllGardens_Brand_QuickFunction");
    }
}
