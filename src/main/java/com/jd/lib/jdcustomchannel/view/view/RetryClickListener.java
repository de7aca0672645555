/*
 * A retry click shows state 4 and re-initialises the owner's player, but only while that player
 * still exists; otherwise the click does nothing.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final PlayerStateListener outer;

    RetryClickListener(PlayerStateListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (null != outer.owner.player) {
            outer.owner.stateView.setState(4);
            outer.owner.initPlayer();
        }
    }
}
