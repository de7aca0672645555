/*
 * Sends a tap on a family product card to the item's jump and records it, with entity.isBrandPage
 * choosing the brand or main event, page class and page id. The tracked value joins a plus flag
 * with the current video id from holder.callback. The flag is "1" when skuInfo.isShowPlus is true
 * and "0" otherwise. Both skuInfo and holder.callback must therefore be non-null whenever jump is
 * set.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click on the whole card: opens the item's own jump, then reports it like the similar button.
 */
final class FamilyProductClickListener implements View.OnClickListener {
    final FamilyProductHolder holder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    FamilyProductClickListener(FamilyProductHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Without a jump, nothing opens and nothing is reported.
        if (entity.jump != null) {
            // Navigation runs before tracking, so if execJump throws, no event is sent for this
            // click.
            JumpUtil.execJump(context, entity.jump, 0);
            if (entity.isBrandPage) {
                // skuInfo is non-null here, because the holder sets this listener only after its
                // null check.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.callback.getCurrentVideoId()
                        , "", JDBrandActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                // For example, isShowPlus true and video id 42 give the value 1_42. The srv sent
                // is the card's own jump.srv, not skuInfo.jump.srv.
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.callback.getCurrentVideoId()
                        , "", JDFamilyActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
