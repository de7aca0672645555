/*
 * Handles a tap on BrandThreeSkuHolder's third product column. It keeps the entity and context of
 * the bind that created it. On a tap it reads index 2's jump; if that jump is present, it runs the
 * jump and then records the click under the "AllGardens_Brand_Recommend" event with the SKU's srv
 * value.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThirdSkuClickListener implements View.OnClickListener {
    final BrandThreeSkuHolder owner;
    final JDBrandHeaderEntity entity;
    final Context context;

    ThirdSkuClickListener(BrandThreeSkuHolder owner, JDBrandHeaderEntity entity, Context context) {
        this.owner = owner;
        this.entity = entity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // With no jump, a tap does nothing: there is neither navigation nor a recorded click.
        if (entity.skuList.get(2).jump != null) {
            JumpUtil.execJump(context, entity.skuList.get(2).jump, 0);
            JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Recommend"
                    , "", "", JDBrandActivity.class.getName(),entity.skuList.get(2).jump.srv,"", "", "AllGardens_Brand");
        }
    }
}
