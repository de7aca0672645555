/*
 * Asks the presenter to request pack info again for the activity's pack id, theme id and channel.
 * It passes the separately supplied BaseActivity rather than the pack activity itself.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

import com.weltetia.common.BaseActivity;

final class BuyPackRequestClickListener implements View.OnClickListener {
    final JDBuyPack2Activity activity;

    final BaseActivity baseActivity;

    BuyPackRequestClickListener(JDBuyPack2Activity activity, BaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPresenter().requestPackInfo(this.baseActivity, activity.packId, activity.themeId, activity.babelChannel);
    }
}
