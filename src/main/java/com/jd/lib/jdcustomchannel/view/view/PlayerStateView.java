/*
 * A frame overlay for a player that inflates a layout holding a tap area and an error area, then
 * switches between them through setState codes. init must find the child views before calling
 * setState(0), since every state touches them. Three setters store the listeners, and each is
 * attached to the tap area only when its matching state is entered.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;

public class PlayerStateView extends FrameLayout {
    private View playClickLayout;
    private View errorLayout;
    private SimpleDraweeView playButton;
    private TextView errorTipText;
    private TextView playText;
    private OnClickListener playClickListener;
    private OnClickListener retryClickListener;
    private OnClickListener pausedClickListener;

    public PlayerStateView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.jdfamily_rv_player_state, this);

        playClickLayout = findViewById(R.id.play_click_layout);
        errorLayout = findViewById(R.id.error_layout);
        playButton = findViewById(R.id.play_btn);
        errorTipText = findViewById(R.id.error_tip_text);
        playText = findViewById(R.id.play_text);

        setState(0);
    }

    /**
     * Codes: 1 shows the error layout, and 2, 3 and 5 show the tap layout wired to the retry, play
     * and paused listeners. 4 hides the whole view, while 0 and unknown codes fall to the default.
     * Listeners are read at call time, so one set later takes effect only on the next setState.
     */
    public final void setState(int playerState) {
        switch (playerState) {
            case 0:
            default:
                showDefaultState();
                break;
            case 1:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                break;
            case 2:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                // A null stored listener still leaves the tap area clickable, because
                // setOnClickListener marks the view clickable; taps then do nothing.
                playClickLayout.setOnClickListener(retryClickListener);
                errorLayout.setVisibility(GONE);
                break;
            case 3:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                playClickLayout.setOnClickListener(playClickListener);
                errorLayout.setVisibility(GONE);
                break;
            case 4:
                // Only the outer view is hidden. The inner layouts keep their visibility until a
                // later state sets them again.
                setVisibility(GONE);
                break;
            case 5:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                playClickLayout.setOnClickListener(pausedClickListener);
                errorLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * setOnClickListener makes a view clickable even for a null listener. setClickable(false) must
     * therefore come after it to leave the tap area inert in the default state.
     */
    private void showDefaultState() {
        setVisibility(VISIBLE);
        playClickLayout.setVisibility(VISIBLE);
        playClickLayout.setOnClickListener(null);
        playClickLayout.setClickable(false);
        errorLayout.setVisibility(GONE);
    }

    public final void setPlayClickListener(OnClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    public final void setRetryClickListener(OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public final void setPausedClickListener(OnClickListener pausedClickListener) {
        this.pausedClickListener = pausedClickListener;
    }

}
