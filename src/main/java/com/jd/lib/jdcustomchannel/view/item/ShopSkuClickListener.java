/*
 * Handles a tap on the first product of a shop card. It follows the jump of shopInfo.skus[0]
 * rather than the item's own jump. It reports under the same shop event names as a tap on the
 * card, brand or main by isBrandPage. A missing sku jump skips both navigation and report.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopSkuClickListener implements View.OnClickListener {
  final GridShopViewHolder holder;

  final JDCustomChannelEntity.ItemEntity entity;

  final Context context;

  ShopSkuClickListener(GridShopViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
    this.holder = holder;
    this.entity = entity;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    // Expects shopInfo to be set with at least one sku, since index 0 is read here without a
    // check.
    if (this.entity.shopInfo.skus[0].jump != null) {
      JumpUtil.execJump(this.context, this.entity.shopInfo.skus[0].jump, 0);
      if (this.entity.isBrandPage) {
        JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Shop", "", "", JDBrandActivity.class.getName(), this.entity.shopInfo.skus[0].jump.srv, "", "", "AllGardens_Brand");
        return;
      }
    } else {
      return;
    }
    JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Shop", "", "", JDFamilyActivity.class.getName(), this.entity.shopInfo.skus[0].jump.srv, "", "", "AllGardens_Main");
  }
}
