// Stand-in for the vendor SDK's video player view. Nothing is decoded: the player walks through its
// states on the main looper as a real one would (created, prepared, playing, completed) and times
// playback against a short nominal duration, reporting the position while it plays.
package com.weltetia.common.widget.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;

public class CustomIjkPlayer extends FrameLayout {

    /** Every video lasts this long, since none is really decoded. */
    public static final long NOMINAL_DURATION_MS = 5000L;

    static final long POSITION_INTERVAL_MS = 500L;

    /** MediaPlayer's MEDIA_ERROR_UNKNOWN, reported for a missing path. */
    static final int MEDIA_ERROR_UNKNOWN = 1;

    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_COMPLETED = 4;
    static final int STATE_ERROR = 5;
    static final int STATE_RELEASED = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView loadingText;
    private final VodPlayerOptions vodPlayerOptions = new VodPlayerOptions();

    private volatile int state = STATE_IDLE;
    private boolean startWhenPrepared = true;
    private String videoPath;
    private boolean voiceOn = true;
    private long positionMs;
    private long playingSince;
    private Activity keepScreenOnActivity;
    private BroadcastReceiver networkReceiver;

    private IPlayerControl.OnPlayerStateListener onPlayerStateListener;
    private OnUpdatePositionListener onUpdatePositionListener;
    private MtaListener mtaListener;

    private final Runnable createTask = this::onCreated;
    private final Runnable prepareTask = this::onPrepared;
    private final Runnable positionTask = this::onPositionTick;
    private final Runnable stopTask = this::stopPlayingEffects;

    public CustomIjkPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        this.loadingText = new TextView(context);
        this.loadingText.setText("加载中…");
        this.loadingText.setTextColor(Color.WHITE);
        this.loadingText.setVisibility(GONE);
        addView(this.loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    /**
     * Creates the player and prepares the path; playback starts once prepared unless paused first.
     * The listeners hear about it asynchronously, on the main looper.
     */
    public void initRenders() {
        if (this.state != STATE_IDLE) return;
        this.state = STATE_PREPARING;
        this.handler.post(this.createTask);
    }

    public void start() {
        switch (this.state) {
            case STATE_PREPARING:
                this.startWhenPrepared = true;
                break;
            case STATE_COMPLETED:
                this.positionMs = 0;
                startPlaying();
                break;
            case STATE_PREPARED:
                startPlaying();
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (this.state == STATE_PREPARING) {
            this.startWhenPrepared = false;
        } else if (this.state == STATE_PLAYING) {
            advancePosition();
            this.state = STATE_PREPARED;
            this.handler.removeCallbacks(this.positionTask);
            stopPlayingEffects();
        }
    }

    /**
     * Stops the player for good. Safe in any state and from any thread: no callback follows it.
     */
    public void releaseInThread() {
        this.state = STATE_RELEASED;
        this.handler.removeCallbacksAndMessages(null);
        this.handler.post(this.stopTask);
    }

    /** false mutes the sound. */
    public void changeVoiceState(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public VodPlayerOptions getVodPlayerOptions() {
        return this.vodPlayerOptions;
    }

    /** The window of this activity (may be null) is kept on while playing. */
    public void setKeepScreenOnActivity(Activity activity) {
        this.keepScreenOnActivity = activity;
    }

    public void setOnPlayerStateListener(IPlayerControl.OnPlayerStateListener listener) {
        this.onPlayerStateListener = listener;
    }

    public void setOnUpdatePositionListener(OnUpdatePositionListener listener) {
        this.onUpdatePositionListener = listener;
    }

    public void setMtaListener(MtaListener listener) {
        this.mtaListener = listener;
    }

    // This player has no progress text, bottom bar or control overlay: there is nothing to hide.
    public void hideLineStyleProgressText() {
    }

    public void removeBottomControlView() {
    }

    public void hideControlView() {
    }

    public void setCouldAutoHide(boolean couldAutoHide) {
    }

    /** Shows the loading text until the video is prepared. */
    public void showLoadingView() {
        this.loadingText.setVisibility(VISIBLE);
    }

    public TextView getLoadingText() {
        return this.loadingText;
    }

    private void onCreated() {
        if (this.state != STATE_PREPARING) return;
        if (this.onPlayerStateListener != null) {
            this.onPlayerStateListener.onCreatePlayer();
        }
        if (this.state != STATE_PREPARING) return;
        if (TextUtils.isEmpty(this.videoPath)) {
            this.state = STATE_ERROR;
            if (this.onPlayerStateListener != null) {
                this.onPlayerStateListener.onError(MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        this.handler.post(this.prepareTask);
    }

    private void onPrepared() {
        if (this.state != STATE_PREPARING) return;
        this.state = STATE_PREPARED;
        this.positionMs = 0;
        this.loadingText.setVisibility(GONE);
        if (this.onPlayerStateListener != null) {
            this.onPlayerStateListener.onPrepared(NOMINAL_DURATION_MS);
        }
        if (this.state == STATE_PREPARED && this.startWhenPrepared) {
            startPlaying();
        }
    }

    private void startPlaying() {
        this.state = STATE_PLAYING;
        this.playingSince = SystemClock.uptimeMillis();
        if (this.keepScreenOnActivity != null) {
            this.keepScreenOnActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (this.networkReceiver == null) {
            this.networkReceiver = new NetworkChangeReceiver(this);
            getContext().registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        this.handler.postDelayed(this.positionTask, POSITION_INTERVAL_MS);
    }

    private void onPositionTick() {
        if (this.state != STATE_PLAYING) return;
        advancePosition();
        if (this.onUpdatePositionListener != null) {
            this.onUpdatePositionListener.updatePosition(true, this.positionMs, NOMINAL_DURATION_MS, false);
        }
        if (this.state != STATE_PLAYING) return;
        if (this.positionMs >= NOMINAL_DURATION_MS) {
            this.state = STATE_COMPLETED;
            stopPlayingEffects();
            if (this.onPlayerStateListener != null) {
                this.onPlayerStateListener.onCompletion();
            }
        } else {
            this.handler.postDelayed(this.positionTask, POSITION_INTERVAL_MS);
        }
    }

    private void advancePosition() {
        long now = SystemClock.uptimeMillis();
        this.positionMs = Math.min(NOMINAL_DURATION_MS, this.positionMs + (now - this.playingSince));
        this.playingSince = now;
    }

    private void stopPlayingEffects() {
        if (this.keepScreenOnActivity != null) {
            this.keepScreenOnActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (this.networkReceiver != null) {
            getContext().unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
    }

    void onNetworkChanged() {
        if (this.state == STATE_PLAYING && this.mtaListener != null) {
            this.mtaListener.netChange();
        }
    }

    /** Tells the player of connectivity changes while it plays. */
    static final class NetworkChangeReceiver extends BroadcastReceiver {
        final CustomIjkPlayer player;

        NetworkChangeReceiver(CustomIjkPlayer player) {
            this.player = player;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering delivers the last sticky broadcast at once; only later ones are changes.
            if (!isInitialStickyBroadcast()) {
                this.player.onNetworkChanged();
            }
        }
    }

    /** Playback options; only recorded, as this player plays no sound. */
    public static class VodPlayerOptions {
        private boolean isRequestAudioFocus = true;

        public void setIsRequestAudioFocus(boolean isRequestAudioFocus) {
            this.isRequestAudioFocus = isRequestAudioFocus;
        }
    }

    /** Told when the network changes during playback. */
    public static class MtaListener {
        public MtaListener() {
        }

        public void netChange() {
        }
    }

    /** Told the playback position while the video plays. */
    public static class OnUpdatePositionListener {
        public OnUpdatePositionListener() {
        }

        public void updatePosition(boolean isInPlaybackState, long currentPos, long totalDur, boolean isFullScreen) {
        }
    }
}
