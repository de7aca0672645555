/*
 * Handles a tap on the matching-set card that SkuPositionHolder binds. When the item carries a
 * jump target, it runs that jump and then reports the click through JDMtaUtils. Whether the item
 * is on the brand page picks the event and page identifiers that are reported.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MatchClickListener implements View.OnClickListener {
    final SkuPositionHolder owner;
    final ItemEntity item;
    final Context context;

    MatchClickListener(SkuPositionHolder owner, ItemEntity item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null jump makes the tap do nothing, with no navigation and no reported event.
        if (item.jump != null) {
            JumpUtil.execJump(context, item.jump, 0);
            // Only isBrandPage switches to the brand identifiers. Every other item is reported
            // under the main family page identifiers, and item.jump.srv goes along in both cases.
            if (item.isBrandPage) {
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Brand_Match",
                        "",
                        "",
                        JDBrandActivity.class.getName(),
                        item.jump.srv,
                        "",
                        "",
                        "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(
                        context,
                        "AllGardens_Main_Match",
                        "",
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
