/*
 * Turns a tap on one capsule word of an item into navigation followed by a CapsuleWord tracking
 * event. entity.swInfo.words is looked up again on every click. Replacing swInfo or that array
 * after the listener is built therefore changes what the next click opens and reports.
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
 * Click handler for the capsule word at fixed index 4 of the entity's swInfo.words.
 */
final class FifthWordClickListener implements View.OnClickListener {
    final RecommendViewHolder holder;
    final Context context;
    /**
     * Kept by reference, so later changes to its swInfo or isBrandPage are seen on the next click.
     */
    final JDCustomChannelEntity.ItemEntity entity;

    FifthWordClickListener(RecommendViewHolder holder, JDCustomChannelEntity.ItemEntity itemEntity, Context context) {
        this.holder = holder;
        this.entity = itemEntity;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Needs swInfo non-null and words to hold at least five entries with index 4 non-null, or
        // the click throws. A null jump makes the click do nothing.
        if (this.entity.swInfo.words[4].jump != null) {
            JumpUtil.execJump(this.context, this.entity.swInfo.words[4].jump, 0);
            // Navigation runs before tracking. isBrandPage picks the event id, page id and page
            // class, and the jump's srv is sent with the event.
            if (this.entity.isBrandPage) {
                // Unlike the product listeners, the second and third tracking arguments are empty
                // strings, so no plus flag or video id is sent.
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_CapsuleWord", "", "", JDBrandActivity.class.getName(), this.entity.swInfo.words[4].jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_CapsuleWord", "", "", JDFamilyActivity.class.getName(), this.entity.swInfo.words[4].jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
