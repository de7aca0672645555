/*
 * Reacts to a tap on an inventory card by running the item's jump and then sending one click
 * event, using the holder, item and Context fixed when the listener is built.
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
 * Click handler for the whole card, using the item-level jump rather than a sku's. Event parameter
 * "0_null" separates card clicks from the tile clicks "1_1" to "1_3". When jump is null, the click
 * does nothing and sends no event.
 */
final class InventoryClickListener implements View.OnClickListener {
    final InventoryViewHolder outerHolder;
    /**
     * The listener keeps this reference and reads jump on each tap, so it acts on whatever jump
     * the item holds at tap time, not at construction.
     */
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    InventoryClickListener(InventoryViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.outerHolder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (entity.jump != null) {
            JumpUtil.execJump(context, entity.jump, 0);

            // Both branches pass jump.srv in the same argument position; only the event id, page
            // class name and page id differ, and exactly one event is sent per tap.
            if (entity.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_List",
                        "0_null", "", JDBrandActivity.class.getName(),
                        entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_List",
                        "0_null", "", JDFamilyActivity.class.getName(),
                        entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
