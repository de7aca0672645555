/*
 * Handles taps on a goods card. When the item carries a jump target, it navigates there through
 * JumpUtil and then sends one analytics event. isBrandPage picks between the brand and main event
 * ids and the matching activity class name, and the jump's srv value goes along as event data.
 * Items without a jump ignore the click.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GoodsClickListener implements View.OnClickListener {
    final GoodsViewHolder owner;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    GoodsClickListener(GoodsViewHolder goodsViewHolder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.owner = goodsViewHolder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (entity.jump != null) {
            JumpUtil.execJump(context, entity.jump, 0);

            if (entity.isBrandPage) {
                // The activity class name is sent as the page value, so renaming or moving
                // JDBrandActivity or JDFamilyActivity changes what is reported.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Goods", "", "",
                        JDBrandActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Goods", "", "",
                        JDFamilyActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
