/*
 * Handles a tap on an add-to-cart control. When a sku id is set, it asks ShoppingBaseController to
 * add one unit of that sku to the cart, and it passes a CartCallbackListener that holds two
 * runnables: the failure toast and AddToCartToastRunnable. It then sends a tracking event built
 * from the MtaData fields.
 */
package com.jd.lib.jdcustomchannel.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.MtaData;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public final class AddToCartClickListener implements View.OnClickListener {
    private String skuId;
    private MtaData mtaData;
    Handler handler = new Handler(Looper.getMainLooper());
    Context context;

    public AddToCartClickListener(Context context, String skuId, MtaData mtaData) {
        this.context = context;
        this.skuId = skuId;
        this.mtaData = mtaData;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null sku id makes the tap do nothing at all, not even the tracking event.
        if (!TextUtils.isEmpty(skuId)) {
            CartSkuSummary cartSkuSummary = new CartSkuSummary(skuId, 1);
            Runnable showFailToastTask = new ShowToastRunnable(AddToCartClickListener.this);
            Runnable showGoToCartToastTask = new AddToCartToastRunnable(AddToCartClickListener.this);

            // Without an IMyActivity context no cart request is made, yet the tracking event below
            // is still sent.
            if (context instanceof IMyActivity) {
                ShoppingBaseController.addSingleProductToCart((IMyActivity) context, cartSkuSummary, true, false, false, new CartCallbackListener(this, showFailToastTask, showGoToCartToastTask));
            }

            // Any Throwable, including one from a null mtaData, is caught so tracking cannot break
            // the tap; the trace prints only when Log.E is on.
            try {
                JDMtaUtils.sendCommonData(context, mtaData.eventId, mtaData.eventParam, mtaData.eventFunc,
                        mtaData.pageName, mtaData.pageParam, mtaData.nextClassName, "", mtaData.pageId);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }

        }
    }
}
