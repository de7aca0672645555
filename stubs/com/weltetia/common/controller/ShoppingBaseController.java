// Stand-in for the vendor SDK's ShoppingBaseController: the host app's cart. The cart is not part
// of the module, so this keeps a small in-memory cart (CART, SKU id to quantity). The SKUs are
// copied when the call is made; the listener is answered later on the main looper.
package com.weltetia.common.controller;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShoppingBaseController {

    public interface ShoppingListener {
        void onReady();

        void onError(String message);

        void onEnd(CartResponse cartResponse);
    }

    public static abstract class ShoppingSingleListener implements ShoppingListener {

        public ShoppingSingleListener() {
        }

        @Override
        public void onEnd(CartResponse cartResponse) {
        }
    }

    /**
     * The cart contents: SKU id to quantity, in the order first added.
     */
    public static final Map<String, Integer> CART = Collections.synchronizedMap(new LinkedHashMap<String, Integer>());

    public static void addSingleProductToCart(IMyActivity activity, CartSkuSummary sku, boolean showToast,
                                              boolean isFromDetail, boolean isFromOther,
                                              ShoppingSingleListener listener) {
        List<CartSkuSummary> skus = new ArrayList<>();
        skus.add(sku);
        add(skus, listener);
    }

    /**
     * extra is host-app context for a multi-SKU add; the module always passes null.
     */
    public static void addMultiProductToCart(IMyActivity activity, ArrayList<CartSkuSummary> skus, Object extra,
                                             ShoppingListener listener, boolean showToast) {
        add(skus == null ? null : new ArrayList<>(skus), listener);
    }

    private static void add(final List<CartSkuSummary> skus, final ShoppingListener listener) {
        // Copy the ids and quantities now: the caller may clear or reuse its list right after.
        final List<String> ids = new ArrayList<>();
        final List<Integer> nums = new ArrayList<>();
        if (skus != null) {
            for (CartSkuSummary sku : skus) {
                ids.add(sku == null ? null : sku.getSkuId());
                nums.add(sku == null ? 0 : sku.getNum());
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReady();
                }
                if (ids.isEmpty() || ids.contains(null) || ids.contains("")) {
                    if (listener != null) {
                        listener.onError("商品编号为空，加入购物车失败");
                    }
                    return;
                }
                int added = 0;
                for (int i = 0; i < ids.size(); i++) {
                    String id = ids.get(i);
                    int num = nums.get(i);
                    synchronized (CART) {
                        Integer old = CART.get(id);
                        CART.put(id, (old == null ? 0 : old) + num);
                    }
                    added += num;
                }
                if (listener != null) {
                    listener.onEnd(new CartResponse(0, "已成功加入购物车" + added + "件商品"));
                }
            }
        });
    }
}
