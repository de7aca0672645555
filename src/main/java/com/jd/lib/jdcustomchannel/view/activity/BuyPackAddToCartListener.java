package com.jd.lib.jdcustomchannel.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * Adds every SKU of the current pack to the cart, then builds and sends a tracking string.
 */
final class BuyPackAddToCartListener implements View.OnClickListener {
    final JDBuyPack2Activity activity;

    BuyPackAddToCartListener(JDBuyPack2Activity jDBuyPack2Activity) {
        this.activity = jDBuyPack2Activity;
    }

    @Override
    public final void onClick(View v) {
        // Each SKU key is added with quantity 1 and appended to cartBuffer followed by '#'.
        for (String str : ((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).skuMap.keySet()) {
            activity.cartBuffer.append(str + "#");
            CartSkuSummary cartSkuSummary = new CartSkuSummary(str, 1);
            activity.cartSkus.add(cartSkuSummary);
        }
        ShoppingBaseController.addMultiProductToCart(activity, activity.cartSkus, null, new AddToCartCallback(this), false);
        activity.navigator.updateCartCount();
        if (activity.cartBuffer.length() > 0) {
            // The trailing '#' becomes '_', separating the SKU list from the item entries.
            activity.cartBuffer.replace(activity.cartBuffer.length() - 1, activity.cartBuffer.length(), "_");
            List arrayList2 = ((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).skuInfo;
            // Each skuInfo entry is packId-cid-matId-1-index@@dbinfo, where index is 1-based, and
            // each entry ends with '~'.
            for (int i = 0; i < arrayList2.size(); i++) {
                if (i == arrayList2.size() - 1) {
                    activity.cartBuffer.append(((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).packId + "-" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).cid + "-" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).matId + "-1-" + (i + 1) + "@@" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).dbinfo + (((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).skuMap.size() == 0 ? "" : "~"));
                } else {
                    activity.cartBuffer.append(((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).packId + "-" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).cid + "-" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).matId + "-1-" + (i + 1) + "@@" + ((JDPackInfoEntity2.SkuInfoEntity) arrayList2.get(i)).dbinfo + "~");
                }
            }
            List arrayList3 = ((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).product;
            // Only selected products are appended, marked with type 2 and their 1-based position
            // in the product list.
            for (int i = 0; i < arrayList3.size(); i++) {
                if (((JDPackInfoEntity2.ProductEntity) arrayList3.get(i)).isSelected) {
                    activity.cartBuffer.append(((JDPackInfoEntity2.PackDetailBean) activity.packDetails.get(activity.currentPosition)).packId + "-" + ((JDPackInfoEntity2.ProductEntity) arrayList3.get(i)).cid + "-" + ((JDPackInfoEntity2.ProductEntity) arrayList3.get(i)).matId + "-2-" + (i + 1) + "@@" + ((JDPackInfoEntity2.ProductEntity) arrayList3.get(i)).dbinfo + "~");
                }
            }
            // Drops the final character. Example: SKUs A and B plus one skuInfo entry give
            // "A#B_P-C-M-1-1@@D~", which becomes "A#B_P-C-M-1-1@@D".
            activity.cartBuffer.replace(activity.cartBuffer.length() - 1, activity.cartBuffer.length(), "");
            JDMtaUtils.sendCommonData(activity.getBaseContext(), "AllGardens_Pack_Addtocart", activity.cartBuffer.toString(), "", JDBuyPack2Activity.class.getName(), TextUtils.isEmpty(activity.biDisplayImpr) ? "" : activity.biDisplayImpr, "", "", "AllGardens_Pack");
            // The buffer and SKU list are emptied so the next click starts fresh.
            activity.cartBuffer.delete(0, activity.cartBuffer.length());
            activity.cartSkus.clear();
        }
    }
}
