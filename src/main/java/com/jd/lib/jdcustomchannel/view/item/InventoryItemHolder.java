/*
 * Binds an inventory entry into a half-width card: a background image with a title and author line
 * on top, and a two-by-two grid of product images below with an optional count badge. The
 * constructor caches every child view once, and bindItem reuses those references on each rebind.
 * bindItem first decides visibility, then sizes each view through scaleWidth, then loads images
 * and colours, and finally attaches fresh click listeners. Cards whose data lacks four products
 * are hidden instead of drawn. Taps on each product image and on the card itself go to separate
 * listener classes built from the holder, item and context.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class InventoryItemHolder extends ProductViewHolder {
    private LinearLayout product1Layout;
    private LinearLayout product2Layout;
    private RelativeLayout detailContainer;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private SimpleDraweeView detailImage;
    private SimpleDraweeView sourceAvatar;
    private SimpleDraweeView sku1Image;
    private SimpleDraweeView sku2Image;
    private SimpleDraweeView sku3Image;
    private SimpleDraweeView sku4Image;
    private LinearLayout sourceLayout;
    private TextView sourceNameText;
    private TextView titleText;
    /**
     * Hidden whenever skuNum is zero or less, and shown again on a later bind with a positive
     * count.
     */
    private TextView productNumText;// 商品数量


    /**
     * The view passed in must contain every one of these ids; any that is missing leaves its field
     * null, and bindItem then fails when it reads that view's layout params.
     */
    public InventoryItemHolder(View view) {
        super(view);

        // 内容
        detailContainer = view.findViewById(R.id.detail);
        detailImage = view.findViewById(R.id.detail_img);
        topLayout = view.findViewById(R.id.detail_top_layout);
        titleText = view.findViewById(R.id.detail_title);
        sourceLayout = view.findViewById(R.id.detail_source_layout);
        sourceAvatar = view.findViewById(R.id.detail_source_header);
        sourceNameText = view.findViewById(R.id.detail_suorce);
        bottomLayout = view.findViewById(R.id.detail_bottom_layout);
        // 商品
        product1Layout = view.findViewById(R.id.product1_layout);
        sku1Image = view.findViewById(R.id.sku1);
        sku2Image = view.findViewById(R.id.sku2);
        product2Layout = view.findViewById(R.id.product2_layout);
        sku3Image = view.findViewById(R.id.sku3);
        sku4Image = view.findViewById(R.id.sku4);
        productNumText = view.findViewById(R.id.detail_product_num_flag);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemData) {
        // The base binding runs before the data check, so it still happens for cards that end up
        // hidden.
        super.bindItem(context, itemData);
        // Four product images are indexed below, so fewer than four skus hides the card. For
        // example, 3 skus hides it, while 5 skus shows it and only the first four appear.
        if (itemData.invInfo == null || itemData.invInfo.skus == null || itemData.invInfo.skus.length < 4) {
            setItemVisible(false);
            return;
        } else {
            // Visibility is set on both paths because a recycled holder may have been hidden by an
            // earlier bind.
            setItemVisible(true);
        }

        int itemHeight = scaleWidth(526);
        // Fresh RecyclerView params replace the old ones on each bind: the width is halfWidth, and
        // the height is the scaled 526 plus padding.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, itemHeight + padding));

        // 内容
        ChannelViewUtils.applyShapeBackground(context, detailContainer,
                Color.WHITE,
                new int[]{
                        DPIUtil.dip2px(10.0F),
                        DPIUtil.dip2px(10.0F),
                        DPIUtil.dip2px(10.0F),
                        DPIUtil.dip2px(10.0F)
                },
                new int[]{
                        0, 0, 0, 0
                });

        // 背景
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailImage.getLayoutParams();
        layoutParams.width = scaleWidth(347);
        layoutParams.height = scaleWidth(186);
        ChannelViewUtils.loadImage(itemData.matImg, detailImage, R.drawable.sg_inventory_bg);

        // top
        layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.width = scaleWidth(260);
        layoutParams.height = scaleWidth(146);
        layoutParams.topMargin = scaleWidth(26);

        // Pixel units make the text follow the same scale factor as the layout rather than the
        // system font-size setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(32));
        layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = scaleWidth(88);
        // Color.parseColor throws on strings it cannot parse, so fontColor is used only when it is
        // non-empty and passes isHexColor. A null or empty value falls back to black.
        titleText.setTextColor(Color.parseColor(
                (!TextUtils.isEmpty(itemData.invInfo.fontColor)
                        && ChannelViewUtils.isHexColor(itemData.invInfo.fontColor))
                        ? itemData.invInfo.fontColor
                        : "#000000"));
        // Adds a scaled extra gap between lines and keeps the multiplier at 1.
        titleText.setLineSpacing(scaleWidth(6), 1);
        titleText.setText(itemData.matName);

        layoutParams = (RelativeLayout.LayoutParams) sourceLayout.getLayoutParams();
        layoutParams.width = scaleWidth(260);
        layoutParams.height = scaleWidth(42);
        layoutParams.topMargin = scaleWidth(16);

        // The cast type must match each view's parent: views inside a LinearLayout get
        // LinearLayout params, the rest get RelativeLayout params, and a layout change here would
        // cause a ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sourceAvatar.getLayoutParams();
        linearParams.width = scaleWidth(42);
        linearParams.height = scaleWidth(42);

        //加载头像
        JDImageUtils.displayImage(itemData.invInfo.authorPic, sourceAvatar);

        sourceNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(24));
        // Same guard as the title colour, with grey as the fallback.
        sourceNameText.setTextColor(Color.parseColor(
                (!TextUtils.isEmpty(itemData.invInfo.sourceColor)
                        && ChannelViewUtils.isHexColor(itemData.invInfo.sourceColor))
                        ? itemData.invInfo.sourceColor
                        : "#666666"));
        linearParams = (LinearLayout.LayoutParams) sourceNameText.getLayoutParams();
        linearParams.leftMargin = scaleWidth(9);
        sourceNameText.setText(itemData.invInfo.authorName);

        // bottom
        layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The margins centre the grid under the background: 14 + 319 + 14 = 347, the width given
        // to the background image above.
        layoutParams.width = scaleWidth(319);
        layoutParams.height = scaleWidth(318);
        layoutParams.topMargin = scaleWidth(16);
        layoutParams.leftMargin =  scaleWidth(14);
        layoutParams.rightMargin = scaleWidth(14);

        layoutParams = (RelativeLayout.LayoutParams) product1Layout.getLayoutParams();
        layoutParams.width = scaleWidth(319);
        layoutParams.height = scaleWidth(155);

        linearParams = (LinearLayout.LayoutParams) sku1Image.getLayoutParams();
        linearParams.width = scaleWidth(155);
        linearParams.height = scaleWidth(155);

        linearParams = (LinearLayout.LayoutParams) sku2Image.getLayoutParams();
        linearParams.width = scaleWidth(155);
        linearParams.height = scaleWidth(155);
        // The 8 gap fits each row: 155 + 8 + 155 = 318 of the 319 row width.
        linearParams.leftMargin = scaleWidth(8);

        layoutParams = (RelativeLayout.LayoutParams) product2Layout.getLayoutParams();
        // The two rows stack to exactly the grid height: 155 + 8 + 155 = 318.
        layoutParams.topMargin = scaleWidth(8);
        layoutParams.width = scaleWidth(319);
        layoutParams.height = scaleWidth(155);

        linearParams = (LinearLayout.LayoutParams) sku3Image.getLayoutParams();
        linearParams.width = scaleWidth(155);
        linearParams.height = scaleWidth(155);

        linearParams = (LinearLayout.LayoutParams) sku4Image.getLayoutParams();
        linearParams.width = scaleWidth(155);
        linearParams.height = scaleWidth(155);
        linearParams.leftMargin = scaleWidth(8);


        //商品图
        JDImageUtils.displayImage(itemData.invInfo.skus[0].skuImg, sku1Image);
        // Indices 0 to 3 rely on the length check at the start of bindItem.
        JDImageUtils.displayImage(itemData.invInfo.skus[1].skuImg, sku2Image);
        JDImageUtils.displayImage(itemData.invInfo.skus[2].skuImg, sku3Image);
        JDImageUtils.displayImage(itemData.invInfo.skus[3].skuImg, sku4Image);

        // Draws a nearly transparent black (alpha 0x07) corner overlay on each product image; all
        // four corners use the same 2dp radius.
        ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F));
        ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F));
        ChannelViewUtils.applyCornerOverlay(sku3Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F));
        ChannelViewUtils.applyCornerOverlay(sku4Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F),DPIUtil.dip2px(2.0F));


        // For example, skuNum 12 shows "12件商品", while 0 or a negative count removes the badge from
        // the layout entirely.
        if(itemData.invInfo.skuNum <= 0){
            productNumText.setVisibility(View.GONE);
        }else {
            productNumText.setVisibility(View.VISIBLE);
            productNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleWidth(22));
            layoutParams = (RelativeLayout.LayoutParams) productNumText.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = scaleWidth(40);
            // The left padding of 14 is larger than the 6 on the other sides.
            productNumText.setPadding(scaleWidth(14),scaleWidth(6),scaleWidth(6),scaleWidth(6));

            // The context must be a BaseActivity here, or the cast throws a ClassCastException.
            ChannelViewUtils.loadBackground((BaseActivity) context,productNumText, itemData.invInfo.btnImg, R.drawable.background_corners_sku_num);
            productNumText.setText(itemData.invInfo.skuNum+"件商品");
        }
        //事件
        sku1Image.setOnClickListener(new InventoryItemSku1ClickListener(this, itemData, context));

        // New listeners are created on each bind so they capture the current itemData, replacing
        // those left on a recycled holder from the previous item.
        sku2Image.setOnClickListener(new InventoryItemSku2ClickListener(this, itemData, context));

        sku3Image.setOnClickListener(new InventoryItemSku3ClickListener(this, itemData, context));

        sku4Image.setOnClickListener(new InventoryItemSku4ClickListener(this, itemData, context));

        // A tap on the card outside the product images goes to the whole-item listener, which
        // navigates only if the item has a jump target.
        itemView.setOnClickListener(new InventoryItemClickListener(this, itemData, context));
    }
}
