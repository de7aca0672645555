/*
 * Handles a tap on a promo video product cell: if the item has a jump target, it navigates there
 * and then sends a brand or main product analytics event, depending on isBrandPage. The holder is
 * kept so that the event value can include the id of the video its controller is currently
 * playing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ItemLayoutClickListener implements View.OnClickListener {
    final PromoVideoProductHolder holder;
    final Context context;
    final JDCustomChannelEntity.ItemEntity item;
    ItemLayoutClickListener(PromoVideoProductHolder holder, JDCustomChannelEntity.ItemEntity item, Context context ){
        this.holder = holder;
        this.item = item;
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        // With a null jump, neither navigation nor analytics happens.
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            if (item.isBrandPage) {
                // The value is the plus flag, an underscore and the current video id, so it starts
                // with "0_" when isShowPlus is false.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoController.getCurrentVideoId(), "", JDBrandActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Brand");

            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoController.getCurrentVideoId(), "", JDFamilyActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
};
