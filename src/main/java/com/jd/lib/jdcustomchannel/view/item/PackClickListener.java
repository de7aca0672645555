/*
 * Sends a tap on a pack card to the item's jump and records one main-page pack event. The item is
 * fixed at construction, so the listener always acts on the item that was bound when it was
 * attached.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Whole-card click for the pack on the main page. Without an item jump it neither navigates nor
 * sends tracking. The event is tagged with JDFamilyActivity as the page.
 */
final class PackClickListener implements View.OnClickListener {

    final PackViewHolder holder;
    final JDCustomChannelEntity.ItemEntity item;
    final Context context;

    PackClickListener(PackViewHolder holder, JDCustomChannelEntity.ItemEntity item, Context context) {
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            // The second argument is empty for this event, unlike the product events. The page
            // parameter is the srv of the jump that was just executed.
            JDMtaUtils.sendCommonData(context, "AllGardens_Main_Pack", "", "",
                    JDFamilyActivity.class.getName(), item.jump.srv, "", "", "AllGardens_Main");
        }
    }
}
