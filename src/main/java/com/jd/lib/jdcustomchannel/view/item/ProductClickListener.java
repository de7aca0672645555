/*
 * Starts navigation for a tapped product row, then sends one click event to JDMtaUtils, choosing
 * the brand or main variant. The holder, item and context are fixed at construction, and the
 * item's fields are read at click time.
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
 * Row tap handler for ProductHolder. It opens the item-level jump, not skuInfo.jump, and sends
 * nothing when that is null. It reads skuInfo unchecked, so it is only attached after bindItem has
 * found skuInfo. Its event id matches ProductSimilarClickListener's.
 */
final class ProductClickListener implements View.OnClickListener {
    final ProductHolder holder; final JDCustomChannelEntity.ItemEntity item; final Context context;

    ProductClickListener(ProductHolder productHolder, JDCustomChannelEntity.ItemEntity itemEntity, Context ctx) {this.holder = productHolder;
        this.item = itemEntity;
        this.context = ctx;
    }
    
	@Override
	public final void onClick(View view) {
        if (item.jump != null) {
        	JumpUtil.execJump(context, item.jump, 0);
        	// Unlike ProductItemClickListener, this has no all-yard branch: any item not on the
        	// brand page is tracked as main. The second field is "1_0" when skuInfo.isShowPlus is
        	// true and "0_0" otherwise, and the page parameter is item.jump.srv.
        	if(item.isBrandPage)
        		JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", item.skuInfo.isShowPlus?"1_0":"0_0", "", JDBrandActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Brand");
        	else
        		JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", item.skuInfo.isShowPlus?"1_0":"0_0", "", JDFamilyActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Main");
        }
    }
}
