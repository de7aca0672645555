/*
 * Handles taps on a group card. When the item has a jump target, it navigates there through
 * JumpUtil and then sends one analytics event. isBrandPage chooses the brand or main group event
 * id and the matching activity class name, and the jump's srv is passed as event data. A null jump
 * makes the click do nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GroupClickListener implements View.OnClickListener {
    final GroupViewHolder owner;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    GroupClickListener(GroupViewHolder groupViewHolder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.owner = groupViewHolder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (entity.jump != null) {
            JumpUtil.execJump(context, entity.jump, 0);

            // The activity class name is sent as the page value, so renaming or moving
            // JDBrandActivity or JDFamilyActivity changes what is reported.
            if (entity.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Group", "", "",
                        JDBrandActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_Group", "", "",
                        JDFamilyActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
