/*
 * When run, posts an add-to-cart event on the default EventBus and then shows a short, centered
 * toast with a fixed message, using the context of the listener it was built with.
 */
package com.jd.lib.jdcustomchannel.common;

import android.widget.Toast;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

final class AddToCartToastRunnable implements Runnable {
    final AddToCartClickListener host;

    AddToCartToastRunnable(AddToCartClickListener addToCartClickListener) {
        this.host = addToCartClickListener;
    }

    @Override
    public final void run() {
        // The literal equals JDCustomChannelEvent.JDCUSTOMCHANNEL_ADDPRODUCTTOCAR, so subscribers
        // that compare against that constant receive this event.
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ADDPRODUCTTOCAR"));
        ToastUtils.showToastInCenter(this.host.context, (byte)2, "\u5546\u54c1\u5df2\u52a0\u5165\u8d2d\u7269\u8f66", Toast.LENGTH_SHORT);
    }
}
