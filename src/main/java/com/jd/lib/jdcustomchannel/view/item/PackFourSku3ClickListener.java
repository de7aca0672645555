/*
 * Opens the product of the lower right small tile and records one pack-product click. The list
 * passed in by PackBuyFourSkuViewHolder.bind is kept by reference, and index 2 is read on each
 * click.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.activity.JDBuyPack2Activity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * Click handler for tile 3. It always reads skuList index 2, which bind guarantees exists by
 * requiring four entries before attaching it.
 */
final class PackFourSku3ClickListener implements View.OnClickListener {
    final PackBuyFourSkuViewHolder holder;
    /**
     * The list is untyped, so every access casts to JDPackInfoEntity2.SkuInfoEntity. A wrong entry
     * type surfaces as ClassCastException at click time.
     */
    final ArrayList skuList;
    final Context context;

    PackFourSku3ClickListener(PackBuyFourSkuViewHolder holder, ArrayList skuList, Context context) {
        this.holder = holder;
        this.skuList = skuList;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A null jump makes the click do nothing, and no tracking event is sent. The tracking
        // event is sent only after the jump has been started.
        if (((JDPackInfoEntity2.SkuInfoEntity) this.skuList.get(2)).jump != null) {
            JumpUtil.execJump(this.context, ((JDPackInfoEntity2.SkuInfoEntity) this.skuList.get(2)).jump, 0);
            // The tracking call is identical to those of the other pack tiles apart from the srv
            // argument, which comes from index 2's jump.
            JDMtaUtils.sendCommonData(this.context, "AllGardens_Pack_Product", "", "", JDBuyPack2Activity.class.getName(), ((JDPackInfoEntity2.SkuInfoEntity) this.skuList.get(2)).jump.srv,
                    "", "", "AllGardens_Pack");
        }
    }
}
