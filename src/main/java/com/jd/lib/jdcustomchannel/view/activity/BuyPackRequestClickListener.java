package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

import com.jd.lib.jdcustomchannel.presenter.PackInfoPresenter;
import com.weltetia.common.BaseActivity;

/**
 * Requests the pack info again, passing the separately supplied BaseActivity instead of the pack
 * activity itself.
 */
final class BuyPackRequestClickListener implements View.OnClickListener {
    final JDBuyPack2Activity activity;

    final BaseActivity baseActivity;

    BuyPackRequestClickListener(JDBuyPack2Activity jDBuyPack2Activity, BaseActivity baseActivity) {
        this.activity = jDBuyPack2Activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        ((PackInfoPresenter) activity.getPresenter()).requestPackInfo(this.baseActivity, activity.packId, activity.themeId, activity.babelChannel);
    }
}
