/*
 * On each animation frame, scrolls the fragment's list so its last visible item sits at the
 * animated offset, which rises from 0 to the footer's top plus 50 dp.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.animation.ValueAnimator;

final class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChannelFragment fragment;

    ScrollAnimatorUpdateListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        fragment.layoutManager.scrollToPositionWithOffset(fragment.lastVisiblePosition, value);
    }
}
