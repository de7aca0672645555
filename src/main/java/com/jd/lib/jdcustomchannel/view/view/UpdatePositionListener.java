/*
 * Listens for playback position updates on behalf of an item video view. Its override passes every
 * update to the superclass unchanged, so the base listener's handling applies.
 */
package com.jd.lib.jdcustomchannel.view.view;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

final class UpdatePositionListener extends CustomIjkPlayer.OnUpdatePositionListener {

    final ItemVideoView owner;

    UpdatePositionListener(ItemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void updatePosition(boolean isInPlaybackState, long currentPos, long totalDur, boolean isFullScreen) {
        super.updatePosition(isInPlaybackState, currentPos, totalDur, isFullScreen);
    }
}
