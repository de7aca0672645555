/*
 * Row holder for one pack. bind fills the title and benefit, inflates one SKU view per skuInfo
 * entry with its own PackSkuSelectListener, then calls refresh. refresh walks the same list by
 * index, so container child i must be the view of SKU i. Selection lives in the SKU beans, which
 * the listener and the content adapter change; refresh turns that state into icons and EventBus
 * posts.
 */
package com.jd.lib.jdcustomchannel.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * One pack of the pack page: its category name, its benefit and a horizontal row of SKUs, each
 * with a select toggle.
 */
public final class PackItemViewHolder extends RecyclerView.ViewHolder {

    private TextView titleText;
    private TextView benefitText;
    private LinearLayout skuContainer;
    /**
     * Set only by bind and kept so refresh can run again without new data.
     */
    private JDPackInfoEntity.PackDetailBean packDetail;

    public PackItemViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.pack_title);
        benefitText = itemView.findViewById(R.id.pack_benefit);
        skuContainer = itemView.findViewById(R.id.pack_sku_container);
    }

    /**
     * Every SKU needs a non-null inner skuInfo, which holds its price and selection.
     */
    public final void bind(Context context, JDPackInfoEntity.PackDetailBean packDetail) {
        this.packDetail = packDetail;
        // A null titleInfo gives an empty title and a hidden benefit.
        String benefit = packDetail.titleInfo == null ? null : packDetail.titleInfo.benefit;
        titleText.setText(packDetail.titleInfo == null ? "" : packDetail.titleInfo.cidName);
        benefitText.setText(benefit);
        // isEmpty treats null and "" alike, so either hides the benefit view.
        benefitText.setVisibility(TextUtils.isEmpty(benefit) ? View.GONE : View.VISIBLE);
        // Holders are recycled. Without this, SKU views from an earlier pack would remain and
        // refresh would read the wrong children.
        skuContainer.removeAllViews();
        if (packDetail.skuInfo != null) {
            for (JDPackInfoEntity.SkuInfoBean sku : packDetail.skuInfo) {
                // Inflated with attachToRoot false and added below, so the container supplies the
                // layout params.
                View skuView = LayoutInflater.from(context).inflate(R.layout.jdbuypack_sku_item, skuContainer, false);
                JDImageUtils.displayImage(sku.matImg, (SimpleDraweeView) skuView.findViewById(R.id.sku_image));
                ((TextView) skuView.findViewById(R.id.sku_name)).setText(sku.matName);
                ((TextView) skuView.findViewById(R.id.sku_price)).setText("¥" + sku.skuInfo.jdPrice);
                skuView.setOnClickListener(new PackSkuSelectListener(skuView.findViewById(R.id.sku_select), sku));
                skuContainer.addView(skuView);
            }
        }
        refresh();
    }

    /**
     * Shows each SKU's selection again, posts an "add" for every selected SKU (the activity counts
     * an id only once) and reports every SKU's exposure.
     */
    public void refresh() {
        // Before the first bind packDetail is null, so the call does nothing.
        if (packDetail == null || packDetail.skuInfo == null) {
            return;
        }
        // Example: two SKUs with the first selected post one "add" event and two exposure events.
        for (int i = 0; i < packDetail.skuInfo.size(); i++) {
            JDPackInfoEntity.SkuInfoBean sku = packDetail.skuInfo.get(i);
            // getChildAt(i) assumes the children came from the latest bind of this same list.
            ImageView selectImage = skuContainer.getChildAt(i).findViewById(R.id.sku_select);
            if (sku.skuInfo.isSelected) {
                selectImage.setImageResource(R.drawable.select);
                EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACKSKU", sku.matId, "add"));
            } else {
                selectImage.setImageResource(R.drawable.unselect);
            }
            // Trace key cid-matId-ord@@dbinfo; the activity puts the page version in front.
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_PACKSKUEXP", sku.cid + "-" + sku.matId + "-" + sku.skuInfo.ord + "@@" + sku.dbinfo));
        }
    }
}
