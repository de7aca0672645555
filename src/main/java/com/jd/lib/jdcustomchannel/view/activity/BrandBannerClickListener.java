/*
 * Follows a brand banner's jump target when it is clicked and sends a brand analytics event
 * carrying the activity's displayImpr.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.BannerEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandBannerClickListener implements View.OnClickListener {
    final JDBrandActivity activity;
    final BannerEntity banner;

    BrandBannerClickListener(JDBrandActivity activity, BannerEntity banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        // A banner without a jump target ignores clicks and reports nothing.
        if (banner.bannerJump != null) {
            JumpUtil.execJump(activity, banner.bannerJump, 0);
            JDMtaUtils.sendCommonData(activity, "AllGardens_Brand_Atmosphere", "", "", JDBrandActivity.class.getName(), activity.displayImpr, "", "", "AllGardens_Brand");
        }
    }
}
