/*
 * Links an article cell's tap to navigation and tracking: it opens entity.jump, then sends an
 * Article event whose event id, page class and page id follow entity.isBrandPage.
 * GridArticleViewHolder builds a new listener on each bind, so each listener stays tied to the
 * item bound when it was created.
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
 * Click handler for article cells. It passes "1" in the second tracking slot, where the other
 * listeners pass an empty string.
 */
final class GridArticleClickListener implements View.OnClickListener {
    final GridArticleViewHolder holder;
    final Context context;
    /**
     * Must be non-null, because jump and isBrandPage are read from it on every click.
     */
    final JDCustomChannelEntity.ItemEntity entity;

    GridArticleClickListener(GridArticleViewHolder holder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = holder;
        this.entity = itemEntity;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null jump means no navigation and no event.
        if (this.entity.jump != null) {
            JumpUtil.execJump(this.context, this.entity.jump, 0);
            // Navigation runs first. isBrandPage picks the event id, page id and page class, and
            // jump.srv is sent as the parameter.
            if (this.entity.isBrandPage) {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_Article", "1", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                // Both branches send the same srv and the same "1" second argument. Only the event
                // id, page class and page id differ.
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_Article", "1", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
