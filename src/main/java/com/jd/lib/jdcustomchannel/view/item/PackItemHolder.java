/*
 * Binds a pack card into a half-width grid cell. After the base binding, it hides the cell unless
 * the item has packInfo, at least one skuImgs entry and a non-empty matName. Otherwise it sizes a
 * banner background, a title and a single sku image through scaleWidth and loads their images. The
 * cell gets a fixed height rather than wrapping its content, and taps go to PackItemClickListener
 * with this holder, the item and the context.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class PackItemHolder extends ProductViewHolder {
    private RelativeLayout itemLayout, skuLayout;
    private SimpleDraweeView packBg, skuImage;
    private TextView packTitle;

    public PackItemHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_layout);
        skuLayout = itemView.findViewById(R.id.rl_sku);
        packBg = itemView.findViewById(R.id.pack_bg);
        packTitle = itemView.findViewById(R.id.pack_title);
        skuImage = itemView.findViewById(R.id.sku1);
    }

    @Override
    public final void bindItem(final Context context, final ItemEntity itemEntity) {
        // The base binding runs first. The early return below then leaves the cell hidden without
        // touching any child view or the click listener.
        super.bindItem(context, itemEntity);

        // The length check guards the skuImgs[0] read further down. A null or empty matName also
        // hides the card.
        if (itemEntity.packInfo == null || itemEntity.packInfo.skuImgs == null ||
                itemEntity.packInfo.skuImgs.length <= 0 || TextUtils.isEmpty(itemEntity.matName)) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);

        // 347 + 145 = 492 design units, plus padding below the card.
        final int totalHeight = scaleWidth(347 + 145) + padding;

        // New layout params are set on every bind, so this fixed height replaces whatever size a
        // recycled holder had before. Every pack card gets the same height whatever its title.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, totalHeight));

        // White card background with 10dp in each of the four radius entries, the same call the
        // other card holders make.
        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE,
                new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)},
                new int[]{0, 0, 0, 0});

        RelativeLayout.LayoutParams packBgParams = (RelativeLayout.LayoutParams) packBg.getLayoutParams();
        packBgParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The banner spans the full card width at 166 scaled units high, and newBgImg is loaded
        // into it next.
        packBgParams.height = scaleWidth(166);

        ChannelViewUtils.loadImage(itemEntity.packInfo.newBgImg, packBg, 0);

        packTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        // The title colour comes from packInfo.fontColor, with "#000000" passed as the default.
        ChannelViewUtils.setTextColorOrDefault(packTitle, itemEntity.packInfo.fontColor, "#000000");

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) packTitle.getLayoutParams();
        titleParams.width = scaleWidth(260);
        titleParams.height = scaleWidth(48);
        titleParams.topMargin = scaleWidth(32);
        packTitle.setText(itemEntity.matName);

        RelativeLayout.LayoutParams skuLayoutParams = (RelativeLayout.LayoutParams) skuLayout.getLayoutParams();
        skuLayoutParams.width = scaleWidth(260);
        skuLayoutParams.height = scaleWidth(283);
        // The sku area is 260 by 283 units with a 96-unit top margin. The title above it uses 32 +
        // 48 = 80 units of margin and height.
        skuLayoutParams.topMargin = scaleWidth(96);

        RelativeLayout.LayoutParams skuImageParams = (RelativeLayout.LayoutParams) skuImage.getLayoutParams();
        skuImageParams.width = scaleWidth(250);
        skuImageParams.height = scaleWidth(250);
        skuImageParams.topMargin = scaleWidth(5);

        // Only the first sku image is shown. The length check at the top guarantees that index
        // exists, though the element itself may be null.
        JDImageUtils.displayImage(itemEntity.packInfo.skuImgs[0], skuImage);

        // Same shape helper as the card, but with 2dp radii instead of 10dp.
        ChannelViewUtils.applyShapeBackground(context, skuImage, Color.parseColor("#07000000"),
                new int[]{DPIUtil.dip2px(2.0f), DPIUtil.dip2px(2.0f), DPIUtil.dip2px(2.0f), DPIUtil.dip2px(2.0f)},
                new int[]{0, 0, 0, 0});

        // A new listener is built on each bind, so a tap always refers to the item bound last.
        itemView.setOnClickListener(new PackItemClickListener(this, itemEntity, context));
    }
}
