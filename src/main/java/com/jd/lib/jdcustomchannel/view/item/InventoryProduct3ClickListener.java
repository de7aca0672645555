/*
 * Turns a tap on the third inventory tile into one navigation through JumpUtil, followed by one
 * tracking call through JDMtaUtils. The entity and context are captured when the listener is
 * built, and entity.invInfo.skus[2] is read fresh on every click rather than at construction.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click handler for the third product tile. When that sku has no jump, nothing happens and no
 * click event is sent. Event parameter "1_3" marks the third tile. isBrandPage picks the brand or
 * main event and page names. The skus[2] access relies on bindItem's three-entry check.
 */
final class InventoryProduct3ClickListener implements View.OnClickListener {
    final InventoryViewHolder outerHolder;
    final JDCustomChannelEntity.ItemEntity entity;
    final Context context;

    InventoryProduct3ClickListener(InventoryViewHolder holder, JDCustomChannelEntity.ItemEntity entity, Context context) {
        this.outerHolder = holder;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The jump is read again on each click, so a change to skus[2].jump after construction is
        // seen. invInfo and skus[2] must be non-null here, since they are dereferenced before the
        // null test.
        if (entity.invInfo.skus[2].jump != null) {
            JumpUtil.execJump(context, entity.invInfo.skus[2].jump, 0);

            if (entity.isBrandPage) {
                // The srv of the same jump that was just executed becomes the page parameter, so
                // the event names the destination actually opened.
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_List",
                        "1_3", "", JDBrandActivity.class.getName(),
                        entity.invInfo.skus[2].jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_List",
                        "1_3", "", JDFamilyActivity.class.getName(),
                        entity.invInfo.skus[2].jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
