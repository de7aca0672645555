/*
 * Connects a goods cell's tap to entity.jump, then reports a Goods event whose event id, page
 * class and page id follow entity.isBrandPage. The listener keeps the entity captured at bind time
 * and reads jump again for the srv, so navigation and tracking refer to the same jump within one
 * click.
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
 * Click handler for goods cells, reporting under the Goods event ids.
 */
final class GridGoodsClickListener implements View.OnClickListener {
    final GridGoodsViewHolder holder;
    final Context context;
    /**
     * Must be non-null, or the first line of onClick throws.
     */
    final JDCustomChannelEntity.ItemEntity entity;

    GridGoodsClickListener(GridGoodsViewHolder holder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = holder;
        this.entity = itemEntity;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null jump means no navigation and no event.
        if (this.entity.jump != null) {
            JumpUtil.execJump(this.context, this.entity.jump, 0);
            // Navigation first, then tracking. isBrandPage selects the event id, page id and page
            // class, with jump.srv as the parameter.
            if (this.entity.isBrandPage) {
                // The second and third tracking arguments are empty here, unlike the article
                // listener, which passes "1".
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Goods", "", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Goods", "", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
