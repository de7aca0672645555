/*
 * Handles a tap on the word at index 0 of swInfo.words. It runs that word's jump through
 * JumpUtil.execJump and sends one capsule-word click event, with brand page names when isBrandPage
 * is set and main page names otherwise. A word without a jump gives no navigation and no report.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RecommendWordClickListener0 implements View.OnClickListener {
  final GridRecommendViewHolder holder;

  final JDCustomChannelEntity.ItemEntity entity;

  final Context context;

  RecommendWordClickListener0(GridRecommendViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    // Reads slot 0 on every tap with no check, so it needs swInfo to be set and words to have at
    // least one entry.
    if (this.entity.swInfo.words[0].jump != null) {
      JumpUtil.execJump(this.context, this.entity.swInfo.words[0].jump, 0);
      if (this.entity.isBrandPage) {
        JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_CapsuleWord", "", "", JDBrandActivity.class.getName(), this.entity.swInfo.words[0].jump.srv, "", "", "AllGardens_Brand");
        return;
      }
    } else {
      return;
    }
    // Reached only when the jump ran and the item is not a brand page.
    JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_CapsuleWord", "", "", JDFamilyActivity.class.getName(), this.entity.swInfo.words[0].jump.srv, "", "", "AllGardens_Main");
  }
}
