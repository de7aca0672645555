/*
 * Binds one product of a pack to a fixed-size tile in a RecyclerView, sizing each child view from
 * design-unit values passed through DPIUtil.getWidthByDesignValue750 on every bind. The holder
 * finds its views once in the constructor, and each call to bind then fills text, image and
 * selection state from the entity and attaches click listeners that get this holder, the entity
 * and the context. A null entity collapses the tile instead of showing it.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

public final class PackItemViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout itemLayout;
    private RelativeLayout selectLayout;
    private SimpleDraweeView itemImage;
    private LinearLayout bottomLayout;
    private TextView titleText;
    private TextView priceText;
    /**
     * Package-private, unlike the other views, so code in this package can reach the selection
     * icon directly.
     */
    SimpleDraweeView selectImage;

    public PackItemViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.packbuy_item);
        selectLayout = itemView.findViewById(R.id.selectRl);
        itemImage = itemView.findViewById(R.id.item_image);
        bottomLayout = itemView.findViewById(R.id.bottom_ll);
        titleText = itemView.findViewById(R.id.item_title);
        priceText = itemView.findViewById(R.id.item_price);
        selectImage = itemView.findViewById(R.id.item_select);

        // Runs once per holder, so the price font stays in place across rebinds.
        ChannelViewUtils.applyFont(priceText);
    }

    /**
     * context is cast to Activity at every size lookup, so it must be an Activity or the cast
     * throws; entity.skuInfo is read without a check, so a non-null entity needs it set.
     */
    public final void bind(Context context, final JDPackInfoEntity2.ProductEntity entity, int productPosition, final int parentPosition) {
        if (entity == null) {
            // A null entity shrinks the row to 0x0 and hides it; the non-null branch resets width
            // and height below, so a holder recycled from a null row is resized.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            // Reuses the row's existing params object; text sizes below are set in pixels from the
            // same helper, so its results are used as pixel values.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 228);
            params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 394);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
            imageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 228);
            imageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 228);
            JDImageUtils.displayImage(entity.matImg, itemImage);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 202);
            bottomParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 122);
            bottomParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 13);

            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 202);
            titleParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 68);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            titleText.setText(entity.matName);

            LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceText.getLayoutParams();
            priceParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 142);
            priceParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 36);
            priceParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 10);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 28));

            priceText.setTextColor(Color.parseColor("#f0250f"));
            // The measured width is compared against design value 142 (202 minus 60), the same
            // width the price view gets above; a price too wide for that is hidden with INVISIBLE,
            // which keeps its space in the layout, rather than truncated.
            int priceWidth = ChannelViewUtils.measureTextWidth(context, "¥" + entity.skuInfo.jdPrice, 28);
            if(priceWidth > DPIUtil.getWidthByDesignValue750((Activity) context, 202 - 60)) {
                priceText.setVisibility(View.INVISIBLE);
            } else {
                priceText.setVisibility(View.VISIBLE);
                // The text is set only in the visible branch, so a hidden price keeps whatever
                // text an earlier bind left.
                priceText.setText("¥" + entity.skuInfo.jdPrice);
            }

            RelativeLayout.LayoutParams selectParams = (RelativeLayout.LayoutParams) selectLayout.getLayoutParams();
            selectParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 100);
            selectParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 120);
            RelativeLayout.LayoutParams selectImageParams = (RelativeLayout.LayoutParams) selectImage.getLayoutParams();
            selectImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
            selectImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
            selectImageParams.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 18);
            selectImageParams.bottomMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 18);

            // The select/unselect icon is set on every bind because holders are reused across
            // products.
            if (entity.isSelected) {
                selectImage.setBackgroundResource(R.drawable.select);
                // Posts an "add" event each time a selected entity is bound, so scrolling a
                // selected tile back into view posts it again.
                EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", entity.matId, "add", entity.skuInfo.jdPrice, String.valueOf(productPosition)));
            } else {
                selectImage.setBackgroundResource(R.drawable.unselect);
            }

            // The select area and the rest of the tile get separate listeners; only the select
            // listener receives the positions.
            selectLayout.setOnClickListener(new PackSkuClickListener(this, entity, productPosition, context, parentPosition));

            itemView.setOnClickListener(new PackProductClickListener(this, entity, context));
        }
    }
}
