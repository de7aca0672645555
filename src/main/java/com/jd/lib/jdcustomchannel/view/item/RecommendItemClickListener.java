/*
 * Handles a tap on a recommend card. When the item has a jump, JumpUtil.execJump runs it and one
 * click event is sent. The event uses the brand page event and page names when isBrandPage is set,
 * and the main page ones otherwise. With no jump, the tap does nothing and nothing is reported.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RecommendItemClickListener implements View.OnClickListener {
  final GridRecommendViewHolder holder;

  final JDCustomChannelEntity.ItemEntity entity;

  final Context context;

  RecommendItemClickListener(GridRecommendViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    // Every report below reads jump.srv, so the null check also keeps the reports from running
    // without a jump.
    if (this.entity.jump != null) {
      JumpUtil.execJump(this.context, this.entity.jump, 0);
      if (this.entity.isBrandPage) {
        JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_CapsuleWord", "", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
        return;
      }
    } else {
      return;
    }
    // Reached only after a jump ran on an item that is not a brand page; the early return above
    // keeps each tap to one report.
    JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_CapsuleWord", "", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
  }
}
