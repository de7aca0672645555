/*
 * Turns each navigation button on the family page into an event bus broadcast with one
 * JDCustomChannelEvent key per button. The actual cart, home, search, share and more actions are
 * left to whichever subscribers handle those keys, and no analytics are sent here.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.view.navi.NaviListener;

import de.greenrobot.event.EventBus;

final class FamilyNaviListener extends NaviListener {
    final JDFamilyActivity activity;

    FamilyNaviListener(JDFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCartClicked() {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONCARTCLICKED"));
    }

    @Override
    public final void onHomeClicked() {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONHOMECLICKED"));
    }

    @Override
    public final void onSearchClicked() {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONSEARCHCLICKED"));
    }

    @Override
    public final void onShareClicked() {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONSHARECLICKED"));
    }

    @Override
    public final void onMoreClicked() {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONMORECLICKED"));
    }
}
