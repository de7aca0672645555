/*
 * Runs the fourth sku's jump for an inventory item and then sends one click event tagged "1_4".
 * The item and Context come from the constructor and are the same on every tap, and the event and
 * page names switch on isBrandPage.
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
 * Click handler for the fourth product image. It opens that product's jump, then reports position
 * "1_4".
 */
final class InventoryItemSku4ClickListener implements View.OnClickListener {
    final InventoryItemHolder holder;
    /**
     * Read at tap time, so invInfo and its skus array must be non-null by then or the click throws
     * NullPointerException.
     */
    final JDCustomChannelEntity.ItemEntity itemEntity;
    final Context context;

    InventoryItemSku4ClickListener(InventoryItemHolder inventoryItemHolder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = inventoryItemHolder;
        this.itemEntity = itemEntity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // skus[3] exists because the card only binds with at least four skus. A null jump makes
        // the click do nothing.
        if (this.itemEntity.invInfo.skus[3].jump != null) {
            // Navigation starts before any event is sent. The same sku's jump.srv is then passed
            // as the fifth argument of whichever event fires.
            JumpUtil.execJump(this.context, this.itemEntity.invInfo.skus[3].jump, 0);
            // Brand pages report the brand event and page. The return keeps the main event from
            // also firing.
            if (this.itemEntity.isBrandPage) {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_List", "1_4", "", JDBrandActivity.class.getName(), this.itemEntity.invInfo.skus[3].jump.srv, "", "", "AllGardens_Brand");
                return;
            }
            JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_List", "1_4", "", JDFamilyActivity.class.getName(), this.itemEntity.invInfo.skus[3].jump.srv, "", "", "AllGardens_Main");
        }
    }
}
