/*
 * Handles a tap on the first SKU of a shop item. When that SKU has a jump target, the listener
 * opens it with JumpUtil.execJump and then reports the click with JDMtaUtils.sendCommonData,
 * passing the jump's srv value as the event parameter. The entity and context are fixed when the
 * listener is built, so a holder bound to a different item needs a new listener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopFirstClickListener implements View.OnClickListener {

    final ShopViewHolder holder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    ShopFirstClickListener(ShopViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Only SKU index 0 is read here. A null jump makes the tap do nothing: there is no
        // navigation and no tracking.
        if (entity.shopInfo.skus[0].jump != null) {
            // Navigation runs before the tracking call, and both use the same jump object.
            JumpUtil.execJump(context, entity.shopInfo.skus[0].jump, 0);

            // isBrandPage picks the brand event pair with JDBrandActivity as the page name;
            // otherwise the main event pair is sent with JDFamilyActivity.
            if (entity.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Shop", "", "",
                        JDBrandActivity.class.getName(), entity.shopInfo.skus[0].jump.srv, "", "",
                        "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Shop", "", "",
                        JDFamilyActivity.class.getName(), entity.shopInfo.skus[0].jump.srv, "", "",
                        "AllGardens_Main");
            }

        }
    }
}
