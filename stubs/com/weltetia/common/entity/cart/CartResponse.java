// Stand-in for the vendor SDK's CartResponse: the answer to a cart request. Result code 0 means
// success; the message is meant to be shown to the user.
package com.weltetia.common.entity.cart;

public class CartResponse {
    private final int resultCode;
    private final String resultMsg;

    public CartResponse(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    @Override
    public String toString() {
        return "CartResponse{" + this.resultCode + ", " + this.resultMsg + "}";
    }
}
