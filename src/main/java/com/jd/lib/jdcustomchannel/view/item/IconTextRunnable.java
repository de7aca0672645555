/*
 * Runs the failure end of an icon chain: the item name is set as plain text, but only while the
 * title view's tag still equals matId.
 */
package com.jd.lib.jdcustomchannel.view.item;

final class IconTextRunnable implements Runnable {

    final IconCallbackImpl callback;

    IconTextRunnable(IconCallbackImpl iconCallbackImpl) {
        callback = iconCallbackImpl;
    }

    @Override
    public final void run() {
        if (callback.entity.matId.equals(callback.titleView.getTag())) {
            callback.titleView.setText(callback.entity.matName);
        }
    }
}
