/*
 * Calls startTipAnimation on the task's holder with the task's manuList and the floor's
 * extInfo.animOrder.
 */
package com.jd.lib.jdcustomchannel.view.item;

final class AnimOrderRunnable implements Runnable {
    final AnimOrderTask task;

    AnimOrderRunnable(AnimOrderTask animOrderTask) {
        task = animOrderTask;
    }

    @Override
    public final void run() {
        task.holder.startTipAnimation(task.manuList, task.floor.extInfo.animOrder);
    }
}
