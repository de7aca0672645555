package com.jd.lib.jdcustomchannel.view.view;

import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.jdsdk.utils.NetUtils;

final class NetChangeListener extends CustomIjkPlayer.MtaListener {

    final ItemVideoView owner;

    NetChangeListener(ItemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void netChange() {
        // Fires only on a non-Wi-Fi connection that is up. Losing the network entirely does not
        // pause the player.
        if (!NetUtils.isWifi() && NetUtils.isNetworkAvailable()) {
            ItemVideoView.pausePlayer(owner);
        }
    }
}
