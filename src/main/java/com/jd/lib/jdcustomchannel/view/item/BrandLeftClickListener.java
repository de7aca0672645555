/*
 * Handles a tap on a left-variant brand product card. When the bound product has jump data, it
 * runs that jump through JumpUtil with the stored context. It then sends a tracking event tagged
 * with JDBrandActivity's class name and the jump's srv value.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandLeftClickListener implements View.OnClickListener {
    final BrandLeftViewHolder holder;
    final JDBrandHeaderEntity.SkuListBean sku;
    final Context context;

    BrandLeftClickListener(BrandLeftViewHolder holder, JDBrandHeaderEntity.SkuListBean sku, Context context) {
        this.holder = holder;
        this.sku = sku;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A product without jump data makes the tap a no-op, so no tracking event is sent either.
        if (sku.jump != null) {
            JumpUtil.execJump(context, sku.jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Custom", "", "", JDBrandActivity.class.getName(), sku.jump.srv, "", "", "AllGardens_Brand");
        }
    }
}
