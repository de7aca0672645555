package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

import com.jd.lib.jdcustomchannel.common.VideoPlayerManager;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PlayClickListener implements View.OnClickListener {

    final ItemVideoView owner;

    PlayClickListener(ItemVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.player) {
            // Any non-Wi-Fi condition, including no network, shows the mobile-data toast. Playback
            // then starts regardless.
            if (!NetUtils.isWifi()) {
                ToastUtils.shortToast("正在使用流量播放");
            }
            owner.player.start();
            owner.stateView.setState(4);
        } else {
            // The video has ended or failed and its player is released: it starts again as
            // autoplay starts it.
            owner.playVideo(owner, VideoPlayerManager.getInstance().currentPosition);
        }
    }
}
