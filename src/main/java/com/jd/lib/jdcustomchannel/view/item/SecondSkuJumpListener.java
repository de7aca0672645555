/*
 * Click handler for the second product tile of a card. If subSku element 1 has a jump, it runs it
 * with JumpUtil.execJump and then sends a JDMtaUtils tracking event carrying the label "2" and
 * that jump's srv.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SecondSkuJumpListener implements View.OnClickListener {
    final SkuItemHolder holder;
    final JDAllYardEntity.ItemListBean item;
    final Context context;

    SecondSkuJumpListener(SkuItemHolder skuItemHolder, JDAllYardEntity.ItemListBean itemListBean, Context context) {
        this.holder = skuItemHolder;
        this.item = itemListBean;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // subSku needs at least two elements, or get(1) throws. A null jump leaves the click
        // without any effect.
        if (this.item.subSku.get(1).jump != null) {
            JumpUtil.execJump(this.context, this.item.subSku.get(1).jump, 0);
            JDMtaUtils.sendCommonData(this.context, "AllGardens_NewWhole_Operate", "2", "", JDAllYardActivity.class.getName(), this.item.subSku.get(1).jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
