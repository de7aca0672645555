/*
 * Timer task that does no view work itself. On each tick it wraps itself in an AnimOrderRunnable
 * and hands that to activity.post, and the runnable then reads the holder, manuList and floor
 * stored here.
 */
package com.jd.lib.jdcustomchannel.view.item;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.weltetia.common.BaseActivity;

import java.util.List;
import java.util.TimerTask;

final class AnimOrderTask extends TimerTask {
    final ManuViewHolder holder;
    final BaseActivity activity;
    final List manuList;
    final JDAllYardEntity.FloorListBean floor;

    AnimOrderTask(ManuViewHolder manuViewHolder, BaseActivity baseActivity, List list, JDAllYardEntity.FloorListBean floorListBean) {
        holder = manuViewHolder;
        activity = baseActivity;
        manuList = list;
        floor = floorListBean;
    }

    @Override
    public final void run() {
        activity.post(new AnimOrderRunnable(this));
    }
}
