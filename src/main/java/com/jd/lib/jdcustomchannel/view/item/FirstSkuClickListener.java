/*
 * Handles a tap on BrandThreeSkuHolder's first product column. It keeps the entity and context of
 * the bind that created it. On a tap it reads the first SKU's jump; if that jump is present, it
 * runs the jump and then records the click with the SKU's srv value and JDBrandActivity's class
 * name.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FirstSkuClickListener implements View.OnClickListener {
    final BrandThreeSkuHolder owner;
    final JDBrandHeaderEntity entity;
    final Context context;

    FirstSkuClickListener(BrandThreeSkuHolder owner, JDBrandHeaderEntity entity, Context context) {
        this.owner = owner;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // With no jump, a tap does nothing: there is neither navigation nor a recorded click.
        if (entity.skuList.get(0).jump != null) {
            JumpUtil.execJump(context, entity.skuList.get(0).jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Recommend",
                    "", "", JDBrandActivity.class.getName(),entity.skuList.get(0).jump.srv,"", "", "AllGardens_Brand");
        }
    }
}
