/*
 * When the footer scroll animation started by updateVisibleItems ends, posts
 * JDALLYARD_LOADNEXTDATA carrying the fragment's tab position.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;

import de.greenrobot.event.EventBus;

final class LoadNextAnimatorListener extends AnimatorListenerAdapter {
    final ChannelFragment fragment;

    LoadNextAnimatorListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_LOADNEXTDATA", fragment.position));//取到当前位置
    }
}
