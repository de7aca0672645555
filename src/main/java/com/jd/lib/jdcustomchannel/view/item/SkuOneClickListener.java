/*
 * Opens the first entry of a floor's biList when its tile is tapped. It runs the entry's jump
 * through JumpUtil, then reports it through JDMtaUtils.sendCommonData with the jump's srv value.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class SkuOneClickListener implements View.OnClickListener {

    final SkusViewHolder mHolder;
    final List mBiListBeans;
    final BaseActivity mActivity;

    SkuOneClickListener(SkusViewHolder holder, List biListBeans, BaseActivity activity) {
        mHolder = holder;
        mBiListBeans = biListBeans;
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is raw, so each access casts to BiListBean. SkusViewHolder attaches this
        // listener only after confirming at least three entries, so get(0) finds an element.
        if (((JDAllYardEntity.BiListBean) mBiListBeans.get(0)).jump != null) {
            JumpUtil.execJump(mActivity, ((JDAllYardEntity.BiListBean) mBiListBeans.get(0)).jump, 0);
            JDMtaUtils.sendCommonData(mActivity, "AllGardens_NewWhole_Automation", "", "", JDAllYardActivity.class.getName(), ((JDAllYardEntity.BiListBean) mBiListBeans.get(0)).jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
