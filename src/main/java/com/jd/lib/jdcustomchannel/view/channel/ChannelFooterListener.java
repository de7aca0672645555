/*
 * Footer callbacks that read the paging parameters from ChannelFragment's fields at click time and
 * ask its presenter for data. The two presenter methods take source and pageSize in different
 * orders.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;

/**
 * Processing operations on footView:
 * refresh data from the first page,
 * loading the next page
 */
final class ChannelFooterListener implements JDFamilyFooterView.FooterListener {
    final ChannelFragment fragment;

    ChannelFooterListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        // Retry always restarts at page 1, not at page + 1. The footer returns to normal right
        // after the request is issued.
        fragment.getPresenter().requestThemes(fragment.thisActivity, 1, fragment.themeId, fragment.categoryId, fragment.apiVersion, fragment.pageSize, fragment.source, true);
        fragment.footerView.setState("STATE_NORMAL");
    }

    @Override
    public final void onFooterClick() {
        // The next page is page + 1, so page 3 requests 4. The footer switches to loading only
        // after the request is issued.
        fragment.getPresenter().loadThemes(fragment.thisActivity, (fragment.page) + 1, fragment.themeId, fragment.categoryId, fragment.apiVersion, fragment.source, fragment.pageSize);
        fragment.footerView.setState("STATE_LOADING");
    }
}
