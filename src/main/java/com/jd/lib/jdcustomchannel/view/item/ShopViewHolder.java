/*
 * Binds a shop card: a title row with a self-run label, shop name, logo and go-to-shop image, and
 * below it two products, each with an image and price. The constructor finds each child view once.
 * bindItem checks for shop data with at least two skus, sizes every view through scaleWidth, fills
 * text and images, and attaches click listeners for each product and the whole card. Items without
 * enough shop data are hidden instead of bound.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * ## 数据类型：商店（条目二）
 * 标题栏（自营标签、标题、logo、进店按钮）与两个商品
 * shop_title_layout -> LinearLayout
 * shop_logo -> 商店logo
 * shop_title -> 商店标题
 * shop_bottom_layout -> 底层布局
 */
public final class ShopViewHolder extends ProductViewHolder {

    //标题布局
    private LinearLayout titleLayout;
    //店铺logo
    private SimpleDraweeView logo;
    //自营图标
    private SimpleDraweeView selfLabel;
    //商店标题
    private TextView title;
    //底部布局
    private LinearLayout bottomLayout;
    //左侧商品
    private RelativeLayout product1Layout;
    //整体布局
    private LinearLayout shopItemLayout;
    //商品图
    private SimpleDraweeView sku1Image;
    //价格
    private TextView price1;
    //右侧商品
    private RelativeLayout product2Layout;
    //商品图
    private SimpleDraweeView sku2Image;
    /**
     * Image at the right end of the title row, loaded from shopInfo.btnImg with
     * R.drawable.label_goshop passed alongside.
     */
    private SimpleDraweeView goshopFlag;
    /**
     * Price under the right product; it shares the font applied to price1 in the constructor.
     */
    private TextView price2;


    /**
     * Child lookups and the price font happen once per holder here, so each bind only resizes and
     * fills these views.
     */
    public ShopViewHolder(View itemView) {
        super(itemView);
        titleLayout = itemView.findViewById(R.id.shop_title_layout);
        logo = itemView.findViewById(R.id.shop_logo);
        selfLabel = itemView.findViewById(R.id.iv_self_label);
        title = itemView.findViewById(R.id.shop_title);
        bottomLayout = itemView.findViewById(R.id.shop_bottom_layout);
        product1Layout = itemView.findViewById(R.id.product1);
        shopItemLayout = itemView.findViewById(R.id.item_shop);
        sku1Image = itemView.findViewById(R.id.sku1);
        price1 = itemView.findViewById(R.id.price1);
        product2Layout = itemView.findViewById(R.id.product2);
        sku2Image = itemView.findViewById(R.id.sku2);
        goshopFlag = itemView.findViewById(R.id.goshop_flag);
        price2 = itemView.findViewById(R.id.price2);
        ChannelViewUtils.applyFont(price1, price2);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        // The base binding runs before the shop check, so it also happens for items that are then
        // hidden.
        super.bindItem(context, entity);
        //判空处理
        if (entity.shopInfo != null && entity.shopInfo.skus != null && entity.shopInfo.skus.length >= 2) {
            // Both product slots read skus[0] and skus[1], so fewer than two skus (or no shopInfo)
            // sends the item to the else branch and hides it.
            setItemVisible(true);
            // Card height is scaleWidth(474) plus the base margin. A fresh
            // RecyclerView.LayoutParams of fullWidth by that height is set on every bind.
            int defaultHeight = scaleWidth(474);
            int parentHeight = defaultHeight + margin;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, parentHeight));

            //整体背景
            ChannelViewUtils.applyShapeBackground(context, shopItemLayout, Color.WHITE,
                    new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)}, new int[]{0, 0, 0, 0});

            //自营商品标签
            LinearLayout.LayoutParams selfParams = (LinearLayout.LayoutParams) selfLabel.getLayoutParams();
            // Label box is 60 by 36 in unscaled units, with a 20 left margin.
            selfParams.width = scaleWidth(60);
            selfParams.height = scaleWidth(36);
            selfParams.leftMargin = scaleWidth(20);
            //判断是否为自营店铺
            if (entity.shopInfo.type == 0) {
                // Shown only for type 0. Type 1 uses INVISIBLE, which keeps its space so the title
                // does not shift. Any other type keeps whatever visibility this recycled holder
                // had from its previous bind.
                selfLabel.setVisibility(View.VISIBLE);
                selfLabel.setBackgroundResource(R.drawable.label_self);
            } else if (entity.shopInfo.type == 1) {
                selfLabel.setVisibility(View.INVISIBLE);
            }

            //标题布局
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            // Title row width is 710, the same as the bottom layout, so the row and the product
            // area line up.
            titleLayoutParams.width = scaleWidth(710);
            titleLayoutParams.height = scaleWidth(50);
            titleLayoutParams.topMargin = scaleWidth(6);
            titleLayoutParams.bottomMargin = scaleWidth(34);
            titleLayoutParams.rightMargin = scaleWidth(20);

            //标题
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            LinearLayout.LayoutParams titleTextViewParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            titleTextViewParams.height = scaleWidth(50);
            titleTextViewParams.leftMargin = scaleWidth(20);
            title.setText(entity.matName);

            //logo
            LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
            logoParams.width = scaleWidth(150);
            logoParams.height = scaleWidth(50);
            logoParams.leftMargin = scaleWidth(20);
            // TextUtils.isEmpty treats null and "" alike. The logo is then GONE, so it takes no
            // room in the title row.
            if (TextUtils.isEmpty(entity.shopInfo.logoUrl)) {
                logo.setVisibility(View.GONE);
            } else {
                logo.setVisibility(View.VISIBLE);
                displayRoundedImage(entity.shopInfo.logoUrl, logo, 1.0f);
            }

            //右侧跳转
            LinearLayout.LayoutParams goShopFlagParams = (LinearLayout.LayoutParams) goshopFlag.getLayoutParams();
            goShopFlagParams.width = scaleWidth(100);
            goShopFlagParams.height = scaleWidth(50);
            goShopFlagParams.leftMargin = scaleWidth(20);
            goShopFlagParams.rightMargin = scaleWidth(20);
            ChannelViewUtils.loadImage(entity.shopInfo.btnImg, goshopFlag, R.drawable.label_goshop);

            //底部内容
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.width = scaleWidth(710);
            bottomLayoutParams.height = scaleWidth(328);

            //两个商品
            LinearLayout.LayoutParams itemLayoutParams1 = (LinearLayout.LayoutParams) product1Layout.getLayoutParams();
            // In unscaled units the row is 19 + 328 + 16 + 328 = 691 of the 710 bottom width,
            // which leaves 19 on the right to match the left margin.
            itemLayoutParams1.width = scaleWidth(328);
            itemLayoutParams1.height = scaleWidth(328);
            itemLayoutParams1.leftMargin = scaleWidth(19);
            LinearLayout.LayoutParams itemLayoutParams2 = (LinearLayout.LayoutParams) product2Layout.getLayoutParams();
            itemLayoutParams2.width = scaleWidth(328);
            itemLayoutParams2.height = scaleWidth(328);
            itemLayoutParams2.leftMargin = scaleWidth(16);

            //两个商品内部
            price1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            RelativeLayout.LayoutParams price1Params = (RelativeLayout.LayoutParams) price1.getLayoutParams();
            // Each price is centred horizontally in its product box, with a height of 42 and a
            // bottom margin of 16 before scaling.
            price1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            price1Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            price1Params.height = scaleWidth(42);
            price1Params.bottomMargin = scaleWidth(16);
            price2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            RelativeLayout.LayoutParams price2Params = (RelativeLayout.LayoutParams) price2.getLayoutParams();
            price2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            price2Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            price2Params.height = scaleWidth(42);
            price2Params.bottomMargin = scaleWidth(16);

            //图片
            displayRoundedImage(entity.shopInfo.skus[0].skuImg, sku1Image, 0.97f);
            // The shown text is "¥" followed by jdPrice as given. The same string is measured
            // below, so a format change must be made in both places.
            price1.setText("¥" + entity.shopInfo.skus[0].jdPrice);
            displayRoundedImage(entity.shopInfo.skus[1].skuImg, sku2Image, 0.97f);
            price2.setText("¥" + entity.shopInfo.skus[1].jdPrice);

            // A black tint with alpha 0x07 out of 0xFF and 2dp corners on each product image.
            ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2),DPIUtil.dip2px(2));
            ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2),DPIUtil.dip2px(2));

            //价格文字过宽时全部隐藏
            price1.setVisibility(View.VISIBLE);
            // Both prices are made visible first, so a holder that hid them for an earlier item
            // shows them again.
            price2.setVisibility(View.VISIBLE);
            // Text widths are measured at size 28 and compared with scaleWidth(310). If either
            // price reaches the limit, both are hidden so the two products stay alike. For
            // example, with a 300 px limit and widths of 120 and 305, both prices go GONE.
            int price1Width = ChannelViewUtils.measureTextWidth(context, "¥" + entity.shopInfo.skus[0].jdPrice, 28);
            int price2Width = ChannelViewUtils.measureTextWidth(context, "¥" + entity.shopInfo.skus[1].jdPrice, 28);
            int maxPriceWidth = scaleWidth(310);
            if (price1Width >= maxPriceWidth || price2Width >= maxPriceWidth) {
                price1.setVisibility(View.GONE);
                price2.setVisibility(View.GONE);
            }
            //点击事件
            product1Layout.setOnClickListener(new ShopFirstClickListener(this, entity, context));
            product2Layout.setOnClickListener(new ShopSecondClickListener(this, entity, context));
            // New listeners are made on each bind so they hold the current entity. Product boxes
            // take their own taps, and taps elsewhere on the card reach the itemView listener.
            itemView.setOnClickListener(new ShopRowClickListener(this, entity, context));
        } else {
            // Without enough shop data the item is hidden through setItemVisible(false), and none
            // of the sizing, content or listeners above is applied.
            setItemVisible(false);
        }
    }
}
