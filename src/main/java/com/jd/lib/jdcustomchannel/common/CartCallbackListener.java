/*
 * Turns a cart request callback into two runnables. A response with result code 0 posts the
 * success runnable to the owner's handler. Any other code, or an error, posts the failure
 * runnable, and the ready callback does nothing.
 */
package com.jd.lib.jdcustomchannel.common;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

final class CartCallbackListener
extends ShoppingBaseController.ShoppingSingleListener {
    final AddToCartClickListener owner;
    final Runnable onFailure;
    final Runnable onSuccess;

    CartCallbackListener(AddToCartClickListener addToCartClickListener, Runnable onFailure, Runnable onSuccess) {
        this.owner = addToCartClickListener;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onEnd(CartResponse cartResponse) {
        // The base listener's end handling runs first, before either runnable is queued.
        super.onEnd(cartResponse);
        // Only 0 counts as success; for example, a result code of 1 or -1 takes the failure path.
        if (cartResponse.getResultCode() == 0) {
            this.owner.handler.post(this.onSuccess);
        } else {
            this.owner.handler.post(this.onFailure);
        }
    }

    public final void onError(String message) {
        this.owner.handler.post(this.onFailure);
    }

    public final void onReady() {
    }
}
