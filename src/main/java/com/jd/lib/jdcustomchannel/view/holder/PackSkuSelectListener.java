/*
 * Click listener made per SKU view by PackItemViewHolder.bind. It holds the bean itself, so a
 * toggle changes the shared model that refresh and clearSelection later read.
 */
package com.jd.lib.jdcustomchannel.view.holder;

import android.view.View;
import android.widget.ImageView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;

import de.greenrobot.event.EventBus;

/**
 * Toggles one SKU in or out of the selection: the flag, the icon and the "add"/"del" event flip
 * together.
 */
final class PackSkuSelectListener implements View.OnClickListener {

    final ImageView selectImage;
    final JDPackInfoEntity.SkuInfoBean sku;

    PackSkuSelectListener(ImageView selectImage, JDPackInfoEntity.SkuInfoBean sku) {
        this.selectImage = selectImage;
        this.sku = sku;
    }

    @Override
    public final void onClick(View view) {
        // Each branch changes the flag and icon and posts exactly one event with matId, so a
        // subscriber counting add and del stays in step with the flags.
        if (sku.skuInfo.isSelected) {
            sku.skuInfo.isSelected = false;
            selectImage.setImageResource(R.drawable.unselect);
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACKSKU", sku.matId, "del"));
        } else {
            sku.skuInfo.isSelected = true;
            selectImage.setImageResource(R.drawable.select);
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACKSKU", sku.matId, "add"));
        }
    }
}
