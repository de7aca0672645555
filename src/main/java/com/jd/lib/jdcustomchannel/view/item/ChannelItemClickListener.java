/*
 * Handles a tap on a product cell: if the item has a jump target, it navigates there and then
 * sends one analytics event chosen by the item's page. The brand flag is checked before the
 * all-yard flag, so an item with both flags set reports as a brand product. An item with neither
 * flag reports as a main product.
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

final class ChannelItemClickListener implements View.OnClickListener {
    final Context context;
    final AllYardProductHolder holder;
    final JDCustomChannelEntity.ItemEntity item;
    ChannelItemClickListener(AllYardProductHolder holder, JDCustomChannelEntity.ItemEntity item, Context context ){
        this.holder = holder;
        this.item = item;
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        // Without a jump target the tap does nothing, not even analytics.
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            if (item.isBrandPage) {
                // The event value joins the plus flag with a fixed zero, giving "1_0" when
                // isShowPlus is true and "0_0" otherwise.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Product", (item.skuInfo.isShowPlus? "1": "0") + "_" +0, "", JDBrandActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Brand");
            } else if (item.isAllYardPage) {
                // All-yard events carry the item's matId as their value instead of the plus flag.
                JDMtaUtils.sendCommonData(context, "AllGardens_NewWhole_Product", item.matId, "", JDAllYardActivity.class.getName(),
                        item.jump.srv, "", "", "AllGardens_NewWhole");

            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Product", (item.skuInfo.isShowPlus? "1": "0") + "_" +0 , "", JDFamilyActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
};
