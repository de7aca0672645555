/*
 * Handles a tap on a pack card. With no jump target the tap is ignored. Otherwise it runs the jump
 * and sends exactly one click event: the brand-page variant when isBrandPage is set, and the
 * main-page variant otherwise.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PackItemClickListener implements View.OnClickListener {
  final PackItemHolder holder;

  final JDCustomChannelEntity.ItemEntity entity;

  final Context context;

  PackItemClickListener(PackItemHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    if (this.entity.jump != null) {
      JumpUtil.execJump(this.context, this.entity.jump, 0);
      if (this.entity.isBrandPage) {
        JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Pack", "", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
        // Returning here stops the main-page event below from also firing for brand items.
        return;
      }
    } else {
      return;
    }
    // Reached only when jump is non-null and the item is not a brand page, so jump.srv is safe to
    // read.
    JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Pack", "", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
  }
}
