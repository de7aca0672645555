package com.jd.lib.jdcustomchannel.view.activity;

import com.jd.lib.jdcustomchannel.view.navi.NaviListener;

/**
 * Each navigation button sends its own tracking event id.
 */
final class BrandNaviListener extends NaviListener {
    final JDBrandActivity activity;

    BrandNaviListener(JDBrandActivity jDBrandActivity) {
        this.activity = jDBrandActivity;
    }

    @Override
    public final void onCartClicked() {
        JDBrandActivity.sendMta(activity, "AllGardens_Brand_GoToCart");
    }

    @Override
    public final void onHomeClicked() {
        JDBrandActivity.sendMta(activity, "AllGardens_Brand_AppMain");
    }

    @Override
    public final void onSearchClicked() {
        JDBrandActivity.sendMta(activity, "AllGardens_Brand_Search");
    }

    /**
     * Share data is prepared before the share event is reported.
     */
    @Override
    public final void onShareClicked() {
        JDBrandActivity.prepareShare(activity);
        JDBrandActivity.sendMta(activity, "AllGardens_Brand_Share");
    }

    @Override
    public final void onMoreClicked() {
        JDBrandActivity.sendMta(activity, "AllGardens_Brand_QuickFunction");
    }
}
