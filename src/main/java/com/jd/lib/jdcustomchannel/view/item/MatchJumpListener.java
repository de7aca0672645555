/*
 * Handles a tap on a match card. When the item has a jump, the jump runs first and then a click
 * event is sent with the jump's srv value. Its event name and page class are chosen by
 * isBrandPage: JDBrandActivity for brand pages and JDFamilyActivity otherwise. An item without a
 * jump ignores the tap.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MatchJumpListener implements View.OnClickListener {

    final MatchViewHolder owner;
    final JDCustomChannelEntity.ItemEntity item;
    final Context context;

    MatchJumpListener(MatchViewHolder matchViewHolder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.owner = matchViewHolder;
        this.item = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            if (item.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Match", "",
                        "", JDBrandActivity.class.getName(), item.jump.srv, "", "",
                        "AllGardens_Brand");

            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Match", "",
                        "", JDFamilyActivity.class.getName(), item.jump.srv, "", "",
                        "AllGardens_Main");
            }
        }
    }
}
