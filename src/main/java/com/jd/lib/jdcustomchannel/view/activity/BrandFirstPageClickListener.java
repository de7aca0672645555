package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

import com.jd.lib.jdcustomchannel.presenter.ThemeInfoPresenter;

/**
 * Reloads page 1. Unlike the footer and scroll loads, this passes true as the final argument.
 */
final class BrandFirstPageClickListener implements View.OnClickListener {
    final JDBrandActivity activity;

    BrandFirstPageClickListener(JDBrandActivity jDBrandActivity) {
        this.activity = jDBrandActivity;
    }

    @Override
    public final void onClick(View v) {
        ((ThemeInfoPresenter) activity.getPresenter()).loadThemeInfo(activity, activity.themeId, 1, activity.babelChannel, activity.innerLink, activity.innerIndex, true);
    }
}
