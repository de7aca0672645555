/*
 * Runs the success end of an icon chain. If the title view is still tagged with this item's matId,
 * its text becomes what UnSpannaleUtils.getImageSpan builds from the activity, the holder's
 * bitmaps and the item name; a view rebound to another item is left alone.
 */
package com.jd.lib.jdcustomchannel.view.item;

import com.weltetia.common.unification.uniconfig.UnSpannaleUtils;

final class IconSpanRunnable implements Runnable {
    final IconCallbackImpl callback;

    IconSpanRunnable(IconCallbackImpl iconCallbackImpl) {
        callback = iconCallbackImpl;
    }

    @Override
    public final void run() {
        if (callback.entity.matId.equals(callback.titleView.getTag())) {
            callback.titleView.setText(UnSpannaleUtils.getImageSpan(callback.activity, callback.owner.bitmaps, callback.entity.matName));
        }
    }
}
