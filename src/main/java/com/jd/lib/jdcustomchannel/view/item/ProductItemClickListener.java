/*
 * Turns a tap on a product card into one navigation and one tracking call. The card's page type
 * picks the event: brand is tested first, then all-yard, and main is the fallback. Each event is
 * tagged with its own activity class and event group. The item and context are fixed at
 * construction, and their fields are read when the tap happens.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Handles taps on the whole product card. It navigates via the item-level jump, not skuInfo.jump,
 * so the page param is item.jump.srv.
 */
final class ProductItemClickListener implements View.OnClickListener {
    final ProductItemHolder owner;
    final ItemEntity item;
    final Context context;

    ProductItemClickListener(ProductItemHolder owner, ItemEntity item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null item.jump makes the tap a no-op, with no tracking.
        if (item.jump != null) {
            // Navigation is started before tracking, so a failure inside sendCommonData comes only
            // after the jump has been requested.
            JumpUtil.execJump(context, item.jump, 0);
            // The brand and main branches read skuInfo.isShowPlus. This listener is attached only
            // after bindItem has checked skuInfo for null.
            if (item.isBrandPage) {
                // If isBrandPage and isAllYardPage are both true, only the brand event is sent,
                // because brand is tested first.
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Brand_Product",
                        (item.skuInfo.isShowPlus ? "1" : "0") + "_0",
                        "",
                        JDBrandActivity.class.getName(),
                        item.jump.srv,
                        "",
                        "",
                        "AllGardens_Brand");
            } else if (item.isAllYardPage) {
                // The all-yard event puts matId where the other pages put the plus flag, and it
                // does not read skuInfo at all.
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_NewWhole_Product",
                        item.matId,
                        "",
                        JDAllYardActivity.class.getName(),
                        item.jump.srv,
                        "",
                        "",
                        "AllGardens_NewWhole");
            } else {
                // Any card flagged neither brand nor all-yard lands here. For example, isShowPlus
                // true gives "1_0" and false gives "0_0".
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Main_Product",
                        (item.skuInfo.isShowPlus ? "1" : "0") + "_0",
                        "",
                        JDFamilyActivity.class.getName(),
                        item.jump.srv,
                        "",
                        "",
                        "AllGardens_Main");
            }
        }
    }
}
