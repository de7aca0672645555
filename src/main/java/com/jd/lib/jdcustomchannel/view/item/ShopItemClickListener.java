/*
 * Handles a tap on a shop card using the item's own jump. JumpUtil.execJump runs it, then one shop
 * click event is sent, named for the brand page when isBrandPage is set and for the main page
 * otherwise. With no jump, the tap is ignored and nothing is reported.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopItemClickListener implements View.OnClickListener {
  final GridShopViewHolder holder;

  final JDCustomChannelEntity.ItemEntity entity;

  final Context context;

  ShopItemClickListener(GridShopViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    if (this.entity.jump != null) {
      JumpUtil.execJump(this.context, this.entity.jump, 0);
      if (this.entity.isBrandPage) {
        JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Shop", "", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
        return;
      }
    } else {
      return;
    }
    // Main page report; the brand branch returns first, so a tap is never counted under both
    // pages.
    JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Shop", "", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
  }
}
