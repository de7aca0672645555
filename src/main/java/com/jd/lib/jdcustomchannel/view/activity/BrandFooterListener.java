/*
 * Footer callbacks for the brand list. Retry reloads page 1 and sets the footer back to normal; a
 * footer click requests the next page and shows the loading state.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;

final class BrandFooterListener implements JDFamilyFooterView.FooterListener {
    final JDBrandActivity activity;

    BrandFooterListener(JDBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.getPresenter().loadThemeInfo(activity, activity.themeId, 1, activity.babelChannel, activity.innerLink, activity.innerIndex, false);
        activity.footerView.setState("STATE_NORMAL");
    }

    @Override
    public final void onFooterClick() {
        // Requests activity.page + 1, for example page 3 when page 2 is shown. The loading state
        // keeps the scroll preloader from repeating the request.
        activity.getPresenter().loadThemeInfo(activity, activity.themeId, activity.page + 1, activity.babelChannel, activity.innerLink, activity.innerIndex, false);
        activity.footerView.setState("STATE_LOADING");
    }
}
