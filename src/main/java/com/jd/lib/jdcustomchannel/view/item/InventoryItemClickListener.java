/*
 * Handles a tap on a whole inventory card: when the item has a jump target it runs that navigation
 * and then sends one tracking event, choosing the brand-page or main-list event ids and page class
 * by isBrandPage and passing the jump's srv value.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InventoryItemClickListener implements View.OnClickListener {
    final InventoryItemHolder holder;
    final JDCustomChannelEntity.ItemEntity itemEntity;
    final Context context;

    InventoryItemClickListener(InventoryItemHolder inventoryItemHolder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = inventoryItemHolder;
        this.itemEntity = itemEntity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // With no jump target the tap does nothing, with neither navigation nor tracking.
        if (this.itemEntity.jump != null) {
            JumpUtil.execJump(this.context, this.itemEntity.jump, 0);
            // The return stops the main-list event from also being sent after the brand event, so
            // each tap reports exactly one event.
            if (this.itemEntity.isBrandPage) {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_List", "0_null", "", JDBrandActivity.class.getName(), this.itemEntity.jump.srv, "", "", "AllGardens_Brand");
                return;
            }
            JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_List", "0_null", "", JDFamilyActivity.class.getName(), this.itemEntity.jump.srv, "", "", "AllGardens_Main");
        }
    }
}
