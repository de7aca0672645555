/*
 * Click handler for the first of the three menu cells. When element 0 of manuList has a jump, it
 * runs that jump through JumpUtil and then sends a tracking event that carries the jump's srv.
 * When the jump is null, a click does nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class ManuFirstClickListener implements View.OnClickListener {
    final ManuViewHolder holder;
    final List manuList;
    final BaseActivity activity;

    ManuFirstClickListener(ManuViewHolder manuViewHolder, List list, BaseActivity baseActivity) {
        holder = manuViewHolder;
        manuList = list;
        activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // bindFloor attaches this listener only after checking that manuList holds at least three
        // entries, so element 0 exists at that point.
        if (((JDAllYardEntity.ManuListBean) manuList.get(0)).jump != null) {
            JumpUtil.execJump(activity, ((JDAllYardEntity.ManuListBean) manuList.get(0)).jump, 0);
            JDMtaUtils.sendCommonData(activity, "AllGardens_NewWhole_Automation", "", "", JDAllYardActivity.class.getName(), ((JDAllYardEntity.ManuListBean) manuList.get(0)).jump.srv, "", "", "AllGardens_NewWhole");
        }
    }
}
