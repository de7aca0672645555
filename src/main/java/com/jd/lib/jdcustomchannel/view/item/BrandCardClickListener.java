/*
 * Handles a tap on one brand card: if the card's bean has a jump, it opens that target through
 * JumpUtil and then sends a click event carrying the brand activity's class name and the jump's
 * srv value. A card without a jump ignores the tap.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandCardClickListener implements View.OnClickListener {
    final BrandCardHolder holder;
    final JDBrandHeaderEntity.BrandListBean brandBean;
    final Context context;

    BrandCardClickListener(BrandCardHolder holder, JDBrandHeaderEntity.BrandListBean brandBean, Context context) {
        this.holder = holder;
        this.brandBean = brandBean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (brandBean.jump != null) {
            JumpUtil.execJump(context, brandBean.jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_Brand_BrandShow", "", "", JDBrandActivity.class.getName(), brandBean.jump.srv, "", "", "AllGardens_Brand");
        }
    }
}
