/*
 * Opens the jump of the third tile. The element at index 2 is cast to HeadsBean; if it has a jump,
 * JumpUtil navigates and one AllGardens_NewWhole_Category event follows, carrying the
 * JDAllYardActivity class name, the jump's srv and AllGardens_Main.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Click handler for the head entry at index 2. The list must hold at least three HeadsBean items,
 * or the get call throws IndexOutOfBoundsException.
 */
final class CategorySku3ClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;
    /**
     * A raw List, so each read casts. A non-HeadsBean element throws ClassCastException on click.
     */
    final List heads;
    final Context context;

    /**
     * The list is kept by reference, so its contents at click time decide which head is used.
     */
    CategorySku3ClickListener(CategoryViewHolder holder, List heads, Context context) {
        this.holder = holder;
        this.heads = heads;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A null jump makes the click a no-op, so neither navigation nor tracking fires.
        if (((JDCustomChannelEntity.HeadsBean) heads.get(2)).jump != null) {

            // The third argument is 0, as in the other tile listeners.
            JumpUtil.execJump(context, ((JDCustomChannelEntity.HeadsBean) heads.get(
                    2)).jump, 0);


            // Tracking runs after the jump and reports the jump's srv value with the fixed
            // category event id.
            JDMtaUtils.sendCommonData(context, "AllGardens_NewWhole_Category", "", "", JDAllYardActivity.class.getName(), ((JDCustomChannelEntity.HeadsBean) heads.get(
                    2)).jump.srv, "", "", "AllGardens_Main");
        }
    }
}
