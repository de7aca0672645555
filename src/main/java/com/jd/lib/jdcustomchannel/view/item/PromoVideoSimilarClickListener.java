/*
 * Built again on every bind of PromoVideoProductHolder. The listener keeps the item and context,
 * but reads the holder's controller only when tapped. So the reported video id is whatever the
 * shared controller holds at that moment, not what it held at bind time.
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
 * Handler for the "similar" button. It opens skuInfo.jump, not item.jump, then reports a product
 * click. The parameter is the plus flag plus the shared controller's current video id, e.g. "1_" +
 * video id.
 */
final class PromoVideoSimilarClickListener implements View.OnClickListener {
    final PromoVideoProductHolder holder;
    final Context context;
    final JDCustomChannelEntity.ItemEntity item;
    PromoVideoSimilarClickListener(PromoVideoProductHolder holder, JDCustomChannelEntity.ItemEntity item, Context context ){
        this.holder = holder;
        this.item = item;
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        // No sku jump means no navigation and no report.
        if (item.skuInfo.jump != null) {
            // Navigation starts before tracking. isBrandPage picks the event id, the page class
            // and the page id, and jump.srv is sent as the page parameter.
            JumpUtil.execJump(context, item.skuInfo.jump, 0);
            if (item.isBrandPage) {
                // The controller is reached through the holder, so the holder must have been built
                // with a non-null VideoAutoPlayController, or this call throws.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoController.getCurrentVideoId(), "", JDBrandActivity.class.getName(), item.skuInfo.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (item.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.videoController.getCurrentVideoId(), "", JDFamilyActivity.class.getName(), item.skuInfo.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
};
