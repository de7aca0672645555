/*
 * Click handler that navigates with the sku's jump and logs a product event. Its tracking
 * parameter is only the plus flag and a fixed 0. PromoVideoSimilarClickListener, by contrast,
 * appends the controller's current video id.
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
 * Handler for the "similar" button of VideoProductHolder, matching ProductSimilarClickListener. With no
 * skuInfo.jump it neither jumps nor tracks. Otherwise it jumps, then sends the brand or main
 * product event chosen by isBrandPage, with "1_0" or "0_0" from isShowPlus.
 */
final class VideoProductSimilarClickListener implements View.OnClickListener {
    /**
     * All three are fixed at construction, so the listener is replaced whenever the holder is
     * rebound.
     */
    final VideoProductHolder holder; final JDCustomChannelEntity.ItemEntity item; final Context context;

    VideoProductSimilarClickListener(VideoProductHolder videoProductHolder, JDCustomChannelEntity.ItemEntity itemEntity, Context ctx) {this.holder = videoProductHolder;
        this.item = itemEntity;
        this.context = ctx;
    }
    
	@Override
	public final void onClick(View view) {
        // item.skuInfo must be non-null by tap time, because it is read with no check.
        if (item.skuInfo.jump != null) {
        	JumpUtil.execJump(context, item.skuInfo.jump, 0);
            // isBrandPage also picks the page class and page id, and jump.srv goes along as the
            // page parameter.
            if(item.isBrandPage)
         	   JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", item.skuInfo.isShowPlus?"1_0":"0_0", "", JDBrandActivity.class.getName(), item.skuInfo.jump.srv, "", "", "AllGardens_Brand"); 
            else
         	   JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", item.skuInfo.isShowPlus?"1_0":"0_0", "", JDFamilyActivity.class.getName(), item.skuInfo.jump.srv, "", "", "AllGardens_Main"); 
        }
    }
}
