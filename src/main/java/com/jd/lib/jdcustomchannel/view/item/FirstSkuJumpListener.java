/*
 * Click handler for the first product tile of a card. If subSku element 0 has a jump, it runs it
 * with JumpUtil.execJump and then sends a JDMtaUtils tracking event carrying the label "1" and
 * that jump's srv.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FirstSkuJumpListener implements View.OnClickListener {
    final SkuItemHolder holder;
    final JDAllYardEntity.ItemListBean item;
    final Context context;

    FirstSkuJumpListener(SkuItemHolder skuItemHolder, JDAllYardEntity.ItemListBean itemListBean, Context context) {
        this.holder = skuItemHolder;
        this.item = itemListBean;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A null jump makes the click do nothing, with no navigation and no event. subSku needs an
        // element 0, or get throws.
        if (this.item.subSku.get(0).jump != null) {
            JumpUtil.execJump(this.context, this.item.subSku.get(0).jump, 0);
            JDMtaUtils.sendCommonData(this.context, "AllGardens_NewWhole_Operate", "1", "", JDAllYardActivity.class.getName(), this.item.subSku.get(0).jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
