/*
 * Click handler set on a whole card's item view, behaving exactly like the first tile's click. If
 * subSku element 0 has a jump, it runs it with JumpUtil.execJump and then sends a JDMtaUtils event
 * labelled "1" with that jump's srv.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ItemFirstJumpListener implements View.OnClickListener {
    final SkuItemHolder holder;
    final JDAllYardEntity.ItemListBean item;
    final Context context;

    ItemFirstJumpListener(SkuItemHolder skuItemHolder, JDAllYardEntity.ItemListBean itemListBean, Context context) {
        this.holder = skuItemHolder;
        this.item = itemListBean;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A null jump means no navigation and no event; subSku needs an element 0, or get throws.
        if (this.item.subSku.get(0).jump != null) {
            JumpUtil.execJump(this.context, this.item.subSku.get(0).jump, 0);
            JDMtaUtils.sendCommonData(this.context, "AllGardens_NewWhole_Operate", "1", "", JDAllYardActivity.class.getName(), this.item.subSku.get(0).jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
