/*
 * Shows a short centered toast through ToastUtils saying that adding to cart failed and pointing
 * to the product page; AddToCartClickListener creates it for the cart callback.
 */
package com.jd.lib.jdcustomchannel.common;

import android.widget.Toast;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowToastRunnable implements Runnable {
    final AddToCartClickListener owner;

    ShowToastRunnable(AddToCartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ToastUtils.showToastInCenter(owner.context, (byte) 1, "加购失败，请前往商详查看", Toast.LENGTH_SHORT);
    }
}
