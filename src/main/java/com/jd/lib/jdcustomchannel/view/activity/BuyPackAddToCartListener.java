/*
 * Adds every SKU of the currently shown buy pack to the cart in one request, refreshes the
 * navigator's cart count, then builds a tracking string for the pack and sends it as an analytics
 * event. The activity's cartBuffer and cartSkus are shared scratch state: they fill during a click
 * and are cleared at the end so the next click starts empty.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class BuyPackAddToCartListener implements View.OnClickListener {
    final JDBuyPack2Activity activity;

    BuyPackAddToCartListener(JDBuyPack2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each skuMap key adds one unit to the cart list and appends a '#'-terminated entry to the
        // buffer.
        for (String skuId : activity.packDetails.get(activity.currentPosition).skuMap.keySet()) {
            activity.cartBuffer.append(skuId + "#");
            activity.cartSkus.add(new CartSkuSummary(skuId, 1));
        }
        ShoppingBaseController.addMultiProductToCart(activity, activity.cartSkus, null, new AddToCartCallback(this), false);
        activity.navigator.updateCartCount();
        // When nothing was appended, the tracking string is skipped and no event is sent.
        if (activity.cartBuffer.length() > 0) {
            // Replaces the final '#' with '_' to separate the SKU list from the item entries; for
            // example, "a#b#" becomes "a#b_".
            activity.cartBuffer.replace(activity.cartBuffer.length() - 1, activity.cartBuffer.length(), "_");
            List<JDPackInfoEntity2.SkuInfoEntity> skuInfos = activity.packDetails.get(activity.currentPosition).skuInfo;
            for (int i = 0; i < skuInfos.size(); i++) {
                if (i == skuInfos.size() - 1) {
                    // Each entry is packId-cid-matId-1-(index+1)@@dbinfo. The last skuInfo entry
                    // gets a trailing '~' only when skuMap is non-empty.
                    activity.cartBuffer.append(activity.packDetails.get(activity.currentPosition).packId + "-" + skuInfos.get(i).cid + "-" + skuInfos.get(i).matId + "-1-" + (i + 1) + "@@" + skuInfos.get(i).dbinfo + (activity.packDetails.get(activity.currentPosition).skuMap.size() == 0 ? "" : "~"));
                } else {
                    activity.cartBuffer.append(activity.packDetails.get(activity.currentPosition).packId + "-" + skuInfos.get(i).cid + "-" + skuInfos.get(i).matId + "-1-" + (i + 1) + "@@" + skuInfos.get(i).dbinfo + "~");
                }
            }
            List<JDPackInfoEntity2.ProductEntity> products = activity.packDetails.get(activity.currentPosition).product;
            for (int i = 0; i < products.size(); i++) {
                // Only selected products are logged. They carry 2 in the field where skuInfo
                // entries carry 1, plus their one-based index in the product list.
                if (products.get(i).isSelected) {
                    activity.cartBuffer.append(activity.packDetails.get(activity.currentPosition).packId + "-" + products.get(i).cid + "-" + products.get(i).matId + "-2-" + (i + 1) + "@@" + products.get(i).dbinfo + "~");
                }
            }
            // Drops the last character, normally the trailing '~' left by the loops above.
            activity.cartBuffer.replace(activity.cartBuffer.length() - 1, activity.cartBuffer.length(), "");
            JDMtaUtils.sendCommonData(activity.getBaseContext(), "AllGardens_Pack_Addtocart", activity.cartBuffer.toString(), "", JDBuyPack2Activity.class.getName(), TextUtils.isEmpty(activity.biDisplayImpr) ? "" : activity.biDisplayImpr, "", "", "AllGardens_Pack");
            // Clearing both shared structures keeps the next click from resending these SKUs.
            activity.cartBuffer.delete(0, activity.cartBuffer.length());
            activity.cartSkus.clear();
        }
    }
}
