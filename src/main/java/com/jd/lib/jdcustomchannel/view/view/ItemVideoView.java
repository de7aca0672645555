/*
 * Shows an inline video inside a list item. setData stores the item, the video and the size, and
 * bindViews attaches a state view and a placeholder. playVideo then creates a CustomIjkPlayer,
 * registers it in the VideoPlayerManager singleton and adds it as a centred child of this frame.
 * playVideo starts nothing while the manager already holds a player, so there is at most one
 * player at a time. stopPlayback, or the window turning GONE, asks the manager to release the
 * player, and releasePlayer removes the child and sets the state view back to 0.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.jdcustomchannel.callback.RefreshCallback;
import com.jd.lib.jdcustomchannel.common.VideoMtaReporter;
import com.jd.lib.jdcustomchannel.common.VideoPlayerManager;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDSettingUtils;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

public class ItemVideoView extends FrameLayout {
    CustomIjkPlayer player;
    PlayerStateView stateView;
    View placeholderView;
    public JDCustomChannelEntity.VideoEntity videoEntity;
    JDCustomChannelEntity.ItemEntity itemEntity;

    private RefreshCallback callback;

    private int edgeMarginX = DPIUtil.dip2px(0.0F);
    private int edgeMarginY = DPIUtil.dip2px(0.0F);
    /**
     * Zero means no size was given; setData only overwrites these with nonzero values, so a later
     * call that passes 0 keeps the earlier size.
     */
    private int playerWidth = 0;
    private int playerHeight = 0;
    /**
     * Value returned by getPlayStatus; stopPlayback and resetState both set it back to "0".
     */
    String playStatus = "0";

    /**
     * 拼接条目参数（分别以-0、-1结尾）并上报
     */
    static void reportVideoMta(ItemVideoView view) {
        JDCustomChannelEntity.ItemEntity item = view.itemEntity;
        // Without an item or its skuInfo nothing is reported at all.
        if (item == null || item.skuInfo == null) return;
        // Example: matStyle 2, matId 15, ord 3, isShowPlus true and no video entity give the
        // prefix "2-15-3-1-0", so the two reported strings end in "-0@@" and "-1@@", each followed
        // by biinfo.
        String prefix = item.matStyle + "-" + item.matId + "-" + item.skuInfo.ord + "-"
                + (item.skuInfo.isShowPlus ? "1" : "0") + "-"
                + (item.skuInfo.video == null ? "0" : item.skuInfo.video.hasVideo);
        String first = prefix + "-0@@" + item.biinfo;
        String second = prefix + "-1@@" + item.biinfo;
        VideoMtaReporter.getInstance().report(first, second);
    }

    /**
     * 暂停播放，并显示暂停状态
     */
    static void pausePlayer(ItemVideoView view) {
        // A null player means this view is not playing, so there is nothing to pause; stateView is
        // used without a check and must come from bindViews.
        if (view.player == null) return;
        view.player.pause();
        // After pausing, a click on the state view resumes playback through PlayClickListener,
        // which state 5 wires to the tap layout.
        view.stateView.setPausedClickListener(new PlayClickListener(view));
        view.stateView.setState(5);
    }

    public ItemVideoView(@NonNull Context context) {
        super(context);
    }

    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindViews(PlayerStateView stateView, View placeholderView) {
        Log.D = true;
        this.stateView = stateView;
        this.placeholderView = placeholderView;
        // State 3 (ended or failed) offers play: a tap there starts this video again.
        stateView.setPlayClickListener(new PlayClickListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE stops playback; INVISIBLE keeps the player running.
        if (visibility == GONE) {
            stopPlayback();
        }
    }

    public void setData(JDCustomChannelEntity.ItemEntity itemEntity, JDCustomChannelEntity.VideoEntity videoEntity, int width, int height) {
        // If the item, the video or its path is missing, the call returns early and every earlier
        // value, including the size, stays as it was.
        if (itemEntity == null || videoEntity == null || videoEntity.videoPath == null) return;
        this.itemEntity = itemEntity;
        this.videoEntity = videoEntity;
        if (width != 0) {
            playerWidth = width;
        }
        if (height != 0) {
            playerHeight = height;
        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }


    /**
     * 加载视频可以播放
     */
    public boolean playVideo(View relayoutView, int position) {
        // The check reads the shared manager, not this view's own field, so a player started by
        // any other item blocks this one until it is released.
        boolean isPlayerCreated = VideoPlayerManager.getInstance().player != null;
        if (videoEntity == null || videoEntity.videoPath == null || isPlayerCreated) {
            return false;
        }
        // Playback needs both the user's auto-play setting and a Wi-Fi connection; if either is
        // off, false is returned and the view is left untouched.
        if (!JDSettingUtils.isWifiVideoAutoPlay()) {//wifi视频自动播放开关
            return false;
        }
        if (!NetUtils.isWifi()) return false;
        // stateView is used without a null check, so bindViews must have run first.
        stateView.setState(4);
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        Context context = getContext();
        manager.release();
        // The player is built on the application context; the activity is passed on separately,
        // only so the screen can be kept on.
        manager.player = new CustomIjkPlayer(context.getApplicationContext());
        player = manager.player;
        player.setKeepScreenOnActivity(getContext() != null && getContext() instanceof Activity ? (Activity) getContext() : null);
        player.hideLineStyleProgressText();
        player.removeBottomControlView();
        player.hideControlView();
        player.setCouldAutoHide(false);
        player.showLoadingView();
        player.getLoadingText().setVisibility(GONE);
        // The frame is playerWidth by playerWidth, while the player child below is playerWidth by
        // playerHeight and centred in it. For example, 600 by 400 gives a 600 by 600 frame with
        // the video 100 px from its top and bottom.
        LayoutParams thisParams = new LayoutParams(playerWidth, playerWidth);
        thisParams.gravity = Gravity.CENTER;
        setLayoutParams(thisParams);//请求更新

        LayoutParams layoutParams = new LayoutParams(playerWidth, playerHeight);
        layoutParams.gravity = Gravity.CENTER;
        addView(player, layoutParams);
        VideoPlayerManager.getInstance().currentPosition = position;
        // The layout request is posted, so it runs after the new layout params and the child are
        // in place.
        post(new RequestLayoutRunnable(this,relayoutView));
        // The source is set before the listeners are attached, and it needs the player field
        // assigned just above.
        initPlayer();
        player.setOnPlayerStateListener(new PlayerStateListener(this));
        player.setOnUpdatePositionListener(new UpdatePositionListener(this));
        player.setMtaListener(new NetChangeListener(this));
        return true;
    }

    public void notifyCallback() {
        callback.onComplete();
    }

    /**
     * Needs a non-null player. It turns the voice state off and tells the player options not to
     * request audio focus, so other apps' audio is not interrupted.
     */
    void initPlayer() {
        if (videoEntity == null) return;
        player.setVideoPath(videoEntity.videoPath);
        player.initRenders();
        player.changeVoiceState(false);
        player.getVodPlayerOptions().setIsRequestAudioFocus(false);
    }

    /**
     * Does not clear the player field or remove the child view; releasePlayer does both.
     */
    public void stopPlayback() {
        playStatus = "0";
        if (placeholderView != null) placeholderView.setVisibility(View.GONE);
        if (player != null) {
            VideoPlayerManager.getInstance().release();
        }
    }

    /**
     * Called after a video has played to its end and been stopped: this view no longer holds a
     * player and reports status "0".
     */
    void resetState() {
        player = null;
        playStatus = "0";
    }

    /**
     * 释放播放器空间
     **/
    public void releasePlayer() {
        // stateView must have been bound by bindViews, since it is reset here without a check.
        if (player != null) removeView(player);
        player = null;
        stateView.setState(0);
    }

    public String getPlayStatus() {
        return playStatus;
    }
}
