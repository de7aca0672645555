/*
 * Handles a tap on the third recommended word chip, the last of the first row. If words[2] has a
 * jump target, it runs that jump and then sends one click event, labelled for the brand or main
 * page by the item's isBrandPage flag. RecommendViewHolder attaches it only after checking for six
 * words, which keeps index 2 in range.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThirdWordClickListener implements View.OnClickListener {

    final RecommendViewHolder holder;
    final JDCustomChannelEntity.ItemEntity item;
    final Context context;

    ThirdWordClickListener(RecommendViewHolder holder, JDCustomChannelEntity.ItemEntity item, Context context) {
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A word without a jump ignores the tap, and no tracking is sent.
        if (item.swInfo.words[2].jump != null) {
            JumpUtil.execJump(context, item.swInfo.words[2].jump, 0);
            // Brand items report against the brand activity and main items against the family
            // activity, each with the jump's srv value.
            if (item.isBrandPage) {
                JDMtaUtils.sendCommonData(context, "AllGardens_Brand_CapsuleWord", "", "",
                        JDBrandActivity.class.getName(), item.swInfo.words[2].jump.srv, "", "", "AllGardens_Brand");
            } else {
                JDMtaUtils.sendCommonData(context, "AllGardens_Main_CapsuleWord", "", "",
                        JDFamilyActivity.class.getName(), item.swInfo.words[2].jump.srv, "", "", "AllGardens_Main");
            }
        }
    }
}
