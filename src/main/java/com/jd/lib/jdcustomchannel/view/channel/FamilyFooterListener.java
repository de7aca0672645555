/*
 * Handles footer taps. Retry reloads the feed from page 1 with the fragment's request parameters,
 * and a footer click loads the page after the last one delivered.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;

/**
 * 加载更多监听
 */
final class FamilyFooterListener implements JDFamilyFooterView.FooterListener {
    final FamilyChannelFragment channelFragment;

    FamilyFooterListener(FamilyChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    @Override
    public void onRetry() {
        // Retry restarts from page 1 rather than from the failed page, and the footer returns to
        // "STATE_NORMAL" at once; showChannel or showPosition sets the footer again when the
        // result arrives.
        channelFragment.getPresenter().requestChannel(channelFragment.thisActivity, 1, channelFragment.themeId,
                channelFragment.babelChannel, channelFragment.innerLink, channelFragment.innerIndex, true);
        channelFragment.footerView.setState("STATE_NORMAL");
    }

    @Override
    public void onFooterClick() {
        channelFragment.getPresenter().loadChannel(channelFragment.thisActivity, channelFragment.page + 1,
                channelFragment.themeId, channelFragment.babelChannel, channelFragment.innerLink, channelFragment.innerIndex);
        // "STATE_LOADING" keeps the scroll listener from requesting the same page again until a
        // result resets the footer.
        channelFragment.footerView.setState("STATE_LOADING");
    }
}
