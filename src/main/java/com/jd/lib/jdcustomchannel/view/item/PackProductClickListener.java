/*
 * Handles a tap on one product inside a pack. If the product has a jump target, it runs the jump
 * and sends a single pack-product click event tagged with the buy-pack activity and the jump's srv
 * value. A product with no jump ignores the tap.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.activity.JDBuyPack2Activity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PackProductClickListener implements View.OnClickListener {

    final PackItemViewHolder parent;
    final JDPackInfoEntity2.ProductEntity product;
    final Context context;

    PackProductClickListener(PackItemViewHolder parent, JDPackInfoEntity2.ProductEntity productEntity, Context context) {
        this.parent = parent;
        this.product = productEntity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (product.jump != null) {
            JumpUtil.execJump(context, product.jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_Pack_Product", "", "",
                    JDBuyPack2Activity.class.getName(), product.jump.srv, "", "", "AllGardens_Pack");
        }
    }
}
