/*
 * Reissues the all-yard load through the presenter when retry is clicked, reusing the current
 * floor type, page, page version and source without changing the page.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

final class AllYardReloadClickListener implements View.OnClickListener {

    final JDAllYardActivity activity;

    AllYardReloadClickListener(JDAllYardActivity allYardActivity) {
        this.activity = allYardActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPresenter().loadAllYard(activity, activity.floorType, activity.page, activity.pageVersion, activity.source);
    }
}
