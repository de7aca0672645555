/*
 * Click handler for the "similar" button on all-yard product cards. It opens the item's
 * skuInfo.jump and then sends one tracking event, whose ids and page class follow the item's page
 * flags. The brand flag wins over the all-yard flag, and an item with neither is reported as the
 * main page.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AllYardSimilarClickListener implements View.OnClickListener {
    final AllYardProductHolder holder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    AllYardSimilarClickListener(AllYardProductHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // When skuInfo.jump is null a click does nothing, with no jump and no event.
        if (entity.skuInfo.jump != null) {
            JumpUtil.execJump(context, entity.skuInfo.jump, 0);
            if (entity.isBrandPage) {
                // Brand and main pages send the plus flag with "_0", such as "1_0", while the
                // all-yard page sends matId.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_0"
                        , "", JDBrandActivity.class.getName(), entity.skuInfo.jump.srv, "", "", "AllGardens_Brand");
            } else if (entity.isAllYardPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_NewWhole_Product", entity.matId
                        , "", JDAllYardActivity.class.getName(), entity.skuInfo.jump.srv, "", "", "AllGardens_NewWhole");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_0"
                        , "", JDFamilyActivity.class.getName(), entity.skuInfo.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
