/*
 * Shows the server's result message as a toast once a multi-product add-to-cart request ends; the
 * ready and error callbacks show nothing.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.utils.ToastUtil;

final class AddToCartCallback implements ShoppingBaseController.ShoppingListener {
    final BuyPackAddToCartListener listener;

    AddToCartCallback(BuyPackAddToCartListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onError(String msg) {
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        // Reads the message straight from the response, so a null response is not handled here.
        ToastUtil.showToast(cartResponse.getResultMsg());
    }
}
