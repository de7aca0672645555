/*
 * Toggles one product's selection when its checkbox image is tapped. Each tap flips the product's
 * isSelected flag and swaps the checkbox drawable. It then posts a selection event on the default
 * EventBus carrying the product's matId, its jdPrice and its list position, and sends a tracking
 * event that records the new state.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.view.View;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.activity.JDBuyPack2Activity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class PackSkuClickListener implements View.OnClickListener {

    final PackItemViewHolder parent;
    final JDPackInfoEntity2.ProductEntity product;
    final int position;
    final Context context;
    final int index;

    PackSkuClickListener(PackItemViewHolder parent, JDPackInfoEntity2.ProductEntity productEntity, int position, Context context, int index) {
        this.parent = parent;
        this.product = productEntity;
        this.position = position;
        this.context = context;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The image is reset to unselected first; the branch below then sets the final drawable.
        parent.selectImage.setBackgroundResource(R.drawable.unselect);
        if (product.isSelected) {
            product.isSelected = false;
            parent.selectImage.setBackgroundResource(R.drawable.unselect);
            // The position is posted as a string, so position 3 travels as "3", together with the
            // "del" action and the product's price.
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", product.matId, "del", product.skuInfo.jdPrice, position + ""));
            // The second argument joins index and new state: clearing index 2 sends "2_0", and
            // checking it sends "2_1".
            JDMtaUtils.sendCommonData(context, "AllGardens_Pack_CheckBox", index + "_0", "",
                    JDBuyPack2Activity.class.getName(), product.jump.srv, "", "", "AllGardens_Pack");
        } else {
            product.isSelected = true;
            parent.selectImage.setBackgroundResource(R.drawable.select);
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", product.matId, "add", product.skuInfo.jdPrice, position + ""));
            JDMtaUtils.sendCommonData(context, "AllGardens_Pack_CheckBox", index + "_1", "",
                    JDBuyPack2Activity.class.getName(), product.jump.srv, "", "", "AllGardens_Pack");
        }
    }
}
