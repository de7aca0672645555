/*
 * Reloads the brand theme from page 1 through the presenter, passing true as the last argument
 * where the footer and scroll paths pass false.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

final class BrandFirstPageClickListener implements View.OnClickListener {
    final JDBrandActivity activity;

    BrandFirstPageClickListener(JDBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getPresenter().loadThemeInfo(activity, activity.themeId, 1, activity.babelChannel, activity.innerLink, activity.innerIndex, true);
    }
}
