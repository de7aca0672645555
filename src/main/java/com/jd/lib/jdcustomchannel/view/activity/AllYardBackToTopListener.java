/*
 * Handles taps on the all-yard page's back-to-top button. It resets the nested scroll state,
 * broadcasts an event so subscribers can react, and smoothly scrolls the list to position 0.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;

import de.greenrobot.event.EventBus;

final class AllYardBackToTopListener implements View.OnClickListener {

    final JDAllYardActivity activity;

    AllYardBackToTopListener(JDAllYardActivity allYardActivity) {
        this.activity = allYardActivity;
    }

    @Override
    public final void onClick(View view) {
        // Taps count only while the button is visible.
        if (activity.upTopButton.getVisibility() == View.VISIBLE) {
            // The bottom flag and scroll state are cleared before the smooth scroll, so the nested
            // layout manager starts the scroll from a reset state.
            activity.nestLayoutManager.setScrolledToBottom(false);
            activity.nestLayoutManager.resetScroll();
            EventBus.getDefault().post(
                    new JDCustomChannelEvent("JDALLYARD_UPTOTOP"));
            activity.nestLayoutManager.smoothScrollToPosition(activity.recyclerView, null, 0);
        }
    }
}
