/*
 * A process-wide singleton that holds the shared player plus the current and last positions read
 * and written by the auto-play controller. release() stops the player and detaches it from its
 * parent view.
 */
package com.jd.lib.jdcustomchannel.common;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.jd.lib.jdcustomchannel.view.view.ItemVideoView;
import com.weltetia.common.widget.custom.CustomIjkPlayer;

public final class VideoPlayerManager {
    public CustomIjkPlayer player;
    public int currentPosition = -1;
    public int lastPosition = -1;

    public static VideoPlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Only the player reference is cleared, and both positions keep their values.
     */
    public final void release() {
        if (player != null) {
            player.releaseInThread();
            ViewParent parent = player.getParent();
            if (parent != null) {
                if (parent instanceof ItemVideoView) {
                    ((ItemVideoView) parent).releasePlayer();
                } else {
                    ((ViewGroup) parent).removeView(player);
                }
            }
        }
        player = null;
    }

    /**
     * Holder idiom: the instance is created once, when this class is first initialised on the
     * first getInstance() call.
     */
    static final class InstanceHolder {
        static VideoPlayerManager instance = new VideoPlayerManager();
    }
}
