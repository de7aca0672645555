/*
 * Mirrors ProductItemClickListener event for event: the same three event ids, activity classes and
 * second fields, chosen in the same order. The only difference is which jump is executed and whose
 * srv is reported. The card tap and this button can therefore open different destinations while
 * being tracked under the same ids. The item and context are fixed at construction.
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
 * Handles taps on the "看相似" button. It follows skuInfo.jump and sends one click event tagged with
 * the current page.
 */
final class ProductItemSimilarClickListener implements View.OnClickListener {
    final ProductItemHolder owner;
    final ItemEntity item;
    final Context context;

    ProductItemSimilarClickListener(ProductItemHolder owner, ItemEntity item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null jump means neither navigation nor tracking happens. skuInfo is dereferenced
        // without a check; bindItem only attaches this listener after confirming skuInfo is not
        // null.
        if (item.skuInfo.jump != null) {
            // skuInfo.jump is read again after the check. It is used both to navigate and as the
            // srv page parameter in each branch below.
            JumpUtil.execJump(context, item.skuInfo.jump, 0);
            // Brand is checked before all-yard. The brand and main pages send the plus flag with
            // "_0", e.g. "1_0", while the all-yard page sends matId.
            if (item.isBrandPage) {
                // This id is the same one a tap on the card itself sends, so only the srv
                // parameter can differ between the two buttons on a brand page.
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Brand_Product",
                        (item.skuInfo.isShowPlus ? "1" : "0") + "_0",
                        "",
                        JDBrandActivity.class.getName(),
                        item.skuInfo.jump.srv,
                        "",
                        "",
                        "AllGardens_Brand");
            } else if (item.isAllYardPage) {
                // On this page matId replaces the plus flag, and isShowPlus is never read.
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_NewWhole_Product",
                        item.matId,
                        "",
                        JDAllYardActivity.class.getName(),
                        item.skuInfo.jump.srv,
                        "",
                        "",
                        "AllGardens_NewWhole");
            } else {
                // This is the default branch for any card that is neither brand nor all-yard, and
                // it uses the same id as the main-page card tap.
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Main_Product",
                        (item.skuInfo.isShowPlus ? "1" : "0") + "_0",
                        "",
                        JDFamilyActivity.class.getName(),
                        item.skuInfo.jump.srv,
                        "",
                        "",
                        "AllGardens_Main");
            }
        }
    }
}
