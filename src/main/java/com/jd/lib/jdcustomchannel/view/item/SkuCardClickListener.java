/*
 * Click handler for a brand-header SKU card. It opens the bean's jump and logs the brand page's
 * Custom event through JDMtaUtils.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SkuCardClickListener implements View.OnClickListener {

    private final SkuCardHolder holder;
    /**
     * The bean is kept at construction, so a card rebound to another bean needs a new listener.
     */
    private final JDBrandHeaderEntity.SkuListBean bean;
    private final Context context;

    SkuCardClickListener(SkuCardHolder skuCardHolder, JDBrandHeaderEntity.SkuListBean skuListBean, Context cxt) {
        holder = skuCardHolder;
        bean = skuListBean;
        context = cxt;
    }

    @Override
    public final void onClick(View v) {
        // Without a jump, a tap does nothing and nothing is logged.
        if (bean.jump != null) {
            JumpUtil.execJump(context, bean.jump, 0);
            // Logged after the jump is started, with the jump's srv passed as the event parameter.
            JDMtaUtils.sendCommonData(context, "AllGardens_Brand_Custom",
                    "", "", JDBrandActivity.class.getName(), bean.jump.srv,
                    "", "", "AllGardens_Brand");
        }
    }

}
