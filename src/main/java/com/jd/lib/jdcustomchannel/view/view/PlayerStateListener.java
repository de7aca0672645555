/*
 * Turns player lifecycle callbacks into changes on the owning item view. Player creation sets
 * playStatus to "1" and notifies the owner. Preparing shows the placeholder, and completion stops
 * playback and resets the view. An error hides the placeholder and picks a state view state by
 * network availability, installing a retry click handler when there is no network.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

import com.weltetia.jdsdk.utils.NetUtils;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

final class PlayerStateListener implements IPlayerControl.OnPlayerStateListener {

    final ItemVideoView owner;

    PlayerStateListener(ItemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onCreatePlayer() {
        owner.playStatus = "1";
        owner.notifyCallback();
    }

    @Override
    public void onPrepared(long duration) {
        if (null != owner.placeholderView) {
            owner.placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Returns false, so no info event is marked as consumed.
        return false;
    }

    @Override
    public void onCompletion() {
        // Completion is acted on only while a player exists.
        if (null != owner.player) {
            owner.stopPlayback();
            owner.resetState();
            owner.stateView.setState(3);
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        owner.stateView.setState(3);
        if (null != owner.placeholderView && owner.placeholderView.getVisibility() == View.VISIBLE) {
            owner.placeholderView.setVisibility(View.GONE);
        }
        // With no player it returns false after setting state 3. With a network it sets state 1
        // and returns true; without one it installs the retry handler, sets state 2 and returns
        // false.
        return null != owner.player
                && (NetUtils.isNetworkAvailable()
                ? onOtherError()
                : onNoNetError());
    }

    @Override
    public void onSeekComplete() {

    }

    boolean onNoNetError() {
        owner.stateView.setRetryClickListener(new RetryClickListener(this));
        owner.stateView.setState(2);
        return false;
    }

    boolean onOtherError() {
        owner.stateView.setState(1);
        return true;
    }
}
