/*
 * Tap handler that keeps an item and a context from construction. On click it opens the item's
 * jump through JumpUtil and then sends one JDMtaUtils event. It reads entity.jump directly, unlike
 * SixthWordClickListener, which reads a word from swInfo, so it works for items without swInfo.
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
 * Click handler that follows the item's own jump but reports under the same CapsuleWord event ids
 * as the capsule word listeners.
 */
final class RecommendClickListener implements View.OnClickListener {
    final RecommendViewHolder holder;
    final Context context;
    final JDCustomChannelEntity.ItemEntity entity;

    RecommendClickListener(RecommendViewHolder holder, JDCustomChannelEntity.ItemEntity itemEntity, Context mContext) {
        this.holder = holder;
        this.entity = itemEntity;
        this.context = mContext;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A null jump makes the click a no-op, with no tracking event.
        if (this.entity.jump != null) {
            JumpUtil.execJump(this.context, this.entity.jump, 0);
            // Navigation fires before tracking. isBrandPage picks the event id, page id and page
            // class, and jump.srv is sent along.
            if (this.entity.isBrandPage) {
                // The second and third arguments stay empty. Only the page class, jump.srv and the
                // page id vary between the two branches.
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Brand_CapsuleWord", "", "", JDBrandActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(this.context, "AllGardens_Main_CapsuleWord", "", "", JDFamilyActivity.class.getName(), this.entity.jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
