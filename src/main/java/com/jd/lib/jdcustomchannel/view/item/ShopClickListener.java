/*
 * Handles a tap on a whole shop card from ShopCardHolder. It keeps the shop entry and context of
 * the bind that created it. On a tap, if the entry has a jump, it runs the jump and then records
 * the click under "AllGardens_Brand_Selected" with the jump's srv value and JDBrandActivity's
 * class name.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopClickListener implements View.OnClickListener {
    final ShopCardHolder owner;
    final JDBrandHeaderEntity.ShopListBean shopListBean;
    final Context context;

    ShopClickListener(ShopCardHolder owner, JDBrandHeaderEntity.ShopListBean shopListBean, Context context) {
        this.owner = owner;
        this.shopListBean = shopListBean;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // With no jump, a tap does nothing: there is neither navigation nor a recorded click.
        if (shopListBean.jump != null) {
            JumpUtil.execJump(context, shopListBean.jump, 0);
            JDMtaUtils.sendCommonData(context,"AllGardens_Brand_Selected"
                    , "", "", JDBrandActivity.class.getName(),shopListBean.jump.srv,"", "", "AllGardens_Brand");
        }
    }
}
