/*
 * Opens the group item's jump and sends one Group tracking event, brand or main according to
 * itemEntity.isBrandPage, with the jump's srv as the value. The entity is captured when
 * GridGroupViewHolder binds, so the listener acts on that item until the holder replaces it on its
 * next bind.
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
 * Click handler for a group card. It opens the item's jump and then reports the click.
 */
final class GridGroupClickListener implements View.OnClickListener {
    final GridGroupViewHolder holder;
    /**
     * Must be non-null, because jump and isBrandPage are read from it at click time.
     */
    final JDCustomChannelEntity.ItemEntity itemEntity;
    final Context context;

    GridGroupClickListener(GridGroupViewHolder groupViewHolder2, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = groupViewHolder2;
        this.itemEntity = itemEntity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // If the item has no jump, the click does nothing and nothing is reported.
        if (this.itemEntity.jump != null) {
            JumpUtil.execJump(this.context, this.itemEntity.jump, 0);
            // Brand pages report the brand event and page. The return keeps the main event from
            // also firing.
            if (this.itemEntity.isBrandPage) {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Group", "", "", JDBrandActivity.class.getName(), this.itemEntity.jump.srv, "", "", "AllGardens_Brand");
                return;
            }
            // Reached only for non-brand items, and it uses JDFamilyActivity as the page class.
            JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Group", "", "", JDFamilyActivity.class.getName(), this.itemEntity.jump.srv, "", "", "AllGardens_Main");
        }
    }
}
