// Stand-in for the vendor SDK's CartSkuSummary: one SKU and its quantity for a cart request.
package com.weltetia.common.entity.cart;

public class CartSkuSummary {
    private final String skuId;
    private final int num;

    public CartSkuSummary(String skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public int getNum() {
        return this.num;
    }

    @Override
    public String toString() {
        return this.skuId + "x" + this.num;
    }
}
