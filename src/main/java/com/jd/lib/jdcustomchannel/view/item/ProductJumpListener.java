/*
 * Handles a tap on a VideoProductHolder card. When the item has a jump, the jump runs first and
 * then a click event is sent for the brand or main page, chosen by isBrandPage. The event
 * parameter joins "1" or "0", from the isShowPlus flag that bindPlusLabel records, with the id
 * from the holder's videoCallback.getCurrentVideoId(). For example, it is "1_" followed by that id
 * when the plus label stayed visible. An item without a jump ignores the tap.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductJumpListener implements View.OnClickListener {

    final VideoProductHolder holder;
    final JDCustomChannelEntity.ItemEntity item;
    final Context context;

    ProductJumpListener(VideoProductHolder videoProductHolder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = videoProductHolder;
        this.item = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            if (item.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoCallback.getCurrentVideoId(),
                        "", JDBrandActivity.class.getName(), item.jump.srv, "", "",
                        "AllGardens_Brand");

            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoCallback.getCurrentVideoId(),
                        "", JDFamilyActivity.class.getName(), item.jump.srv, "", "",
                        "AllGardens_Main");
            }
        }
    }
}
