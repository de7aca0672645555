/*
 * Routes a tap on a product's similar button to skuInfo.jump and then reports it, with
 * entity.isBrandPage choosing the event id, page class and page id. entity.skuInfo is read before
 * any check, so a null skuInfo throws at click time. holder.callback must be non-null whenever a
 * jump is present, because the video id is read from it.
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
 * Click on the similar button: opens skuInfo.jump, then reports the click for the brand or main
 * page.
 */
final class FamilyProductSimilarClickListener implements View.OnClickListener {
    final FamilyProductHolder holder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    FamilyProductSimilarClickListener(FamilyProductHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Without a jump nothing happens, and no report is sent either.
        if (entity.skuInfo.jump != null) {
            // This opens skuInfo.jump, not entity.jump, and the srv sent below comes from the same
            // skuInfo.jump object.
            JumpUtil.execJump(context, entity.skuInfo.jump, 0);
            if (entity.isBrandPage) {
                // The video id is read from the holder's controller at click time, not taken from
                // this item.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.callback.getCurrentVideoId()
                        , "", JDBrandActivity.class.getName(), entity.skuInfo.jump.srv, "", "", "AllGardens_Brand");
            } else {
                // The value has the form flag_videoId. For example, isShowPlus false and video id
                // 7 give 0_7.
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (entity.skuInfo.isShowPlus ? "1" : "0") + "_" + holder.callback.getCurrentVideoId()
                        , "", JDFamilyActivity.class.getName(), entity.skuInfo.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
