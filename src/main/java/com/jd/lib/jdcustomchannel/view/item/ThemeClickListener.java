/*
 * Opens a theme item's own jump target when its card is tapped. It then logs the click under the
 * AllGardens_NewWhole event, with JDAllYardActivity as the page and the jump's srv as the
 * parameter.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThemeClickListener implements View.OnClickListener {

    final ThemeViewHolder holder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    ThemeClickListener(ThemeViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null jump makes the tap inert. Unlike the shop listeners there is no brand or main
        // branch, so every theme click reports the same event names.
        if (entity.jump != null) {
            JumpUtil.execJump(context, entity.jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_NewWhole_Theme", "", "", JDAllYardActivity.class.getName(), entity.jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
