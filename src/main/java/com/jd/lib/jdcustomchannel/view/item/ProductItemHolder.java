/*
 * Binds a regular product card. After the base binding it hides the cell when skuInfo is null.
 * Otherwise it lays out the top image, title, three promo tag views, the JD and plus prices and
 * one trailing action chosen by skuInfo.buttonStyle, sizing everything through scaleWidth against
 * a 347-unit card width. Style "similar" shows a similar button; "cart" shows a cart area wired to
 * AddToCartClickListener with tracking data built from the page flags; any other value shows
 * neither. The card height wraps its content, and taps on the whole card go to
 * ProductItemClickListener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.AddToCartClickListener;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.jd.lib.jdcustomchannel.entity.MtaData;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

public final class ProductItemHolder extends ProductViewHolder {
    private RelativeLayout itemLayout, priceSimilarLayout, catLayout;
    private LinearLayout promoLayout, bottomLayout;
    private SimpleDraweeView topImage;
    private TextView promoFlag1, promoFlag2, promoFlag3, titleView, priceView, plusPriceView, similarButton;
    private View pointAd, pointDeep;
    private ImageView carIcon;

    public ProductItemHolder(View itemView) {
        super(itemView);

        topImage = itemView.findViewById(R.id.item_top_img);
        bottomLayout = itemView.findViewById(R.id.item_bottom_layout);
        titleView = itemView.findViewById(R.id.item_title);
        plusPriceView = itemView.findViewById(R.id.plus_price);
        promoFlag1 = itemView.findViewById(R.id.item_promo_flag1);
        promoFlag2 = itemView.findViewById(R.id.item_promo_flag2);
        promoFlag3 = itemView.findViewById(R.id.item_promo_flag3);
        priceView = itemView.findViewById(R.id.item_product_price);
        similarButton = itemView.findViewById(R.id.item_similar);
        itemLayout = itemView.findViewById(R.id.item_layout);
        priceSimilarLayout = itemView.findViewById(R.id.price_similar_layout);
        promoLayout = itemView.findViewById(R.id.promo_layout);
        pointAd = itemView.findViewById(R.id.point_ad);
        pointDeep = itemView.findViewById(R.id.point_deep);
        carIcon = itemView.findViewById(R.id.item_car);
        catLayout = itemView.findViewById(R.id.cat_rl);

        // Fonts are applied once per holder here rather than on every bind, because the same two
        // price views are reused for every item this holder shows.
        ChannelViewUtils.applyFont(new TextView[]{priceView, plusPriceView});
    }


    /**
     * The lint warning is suppressed because the price texts are built by concatenating the ¥ sign
     * with raw values.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void bindItem(final Context context, final ItemEntity itemEntity) {
        super.bindItem(context, itemEntity);

        // This is the only data check. Every later read of jdPrice, plusPrice, buttonStyle and
        // jump relies on it, and on this path the badges keep whatever state they had.
        if (itemEntity.skuInfo == null) {
            setItemVisible(false);
            return;
        }

        // Both badges are cleared before one is chosen, so a recycled holder never shows a badge
        // left over from an earlier item. alid "4" shows pointAd, "13" shows pointDeep, and any
        // other value, or no bi, shows neither.
        pointAd.setVisibility(View.GONE);
        pointDeep.setVisibility(View.GONE);
        // alid is compared as literal.equals(...), so a null alid simply shows no badge.
        if (itemEntity.bi != null) {
            if ("4".equals(itemEntity.bi.alid)) {
                pointAd.setVisibility(View.VISIBLE);
            } else if ("13".equals(itemEntity.bi.alid)) {
                pointDeep.setVisibility(View.VISIBLE);
            }
        }

        setItemVisible(true);

        // The card is 347 units wide and the top image is square. Later widths derive from this
        // value, for example 347 − 36 = 311 for the promo row, which equals the bottom block's
        // 18-unit left and right margins combined.
        final int topImgSize = 347;

        // Width comes from halfWidth, while the height wraps content, unlike the fixed-height pack
        // and match cards.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, RecyclerView.LayoutParams.WRAP_CONTENT));

        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE,
                new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)},
                new int[]{0, 0, 0, 0});

        RelativeLayout.LayoutParams topImgParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        topImgParams.width = scaleWidth(topImgSize);
        topImgParams.height = scaleWidth(topImgSize);

        displayRoundedImage(itemEntity.matImg, topImage, 0.85f);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // 347 + 0 keeps the bottom block exactly as wide as the top image.
        bottomParams.width = scaleWidth(347 + 0);
        bottomParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        bottomParams.topMargin = scaleWidth(5);
        bottomParams.bottomMargin = scaleWidth(16);
        bottomParams.leftMargin = scaleWidth(18);
        bottomParams.rightMargin = scaleWidth(18);

        // COMPLEX_UNIT_PX makes these text sizes raw scaled pixels, not sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        ((LinearLayout.LayoutParams) titleView.getLayoutParams()).height = scaleWidth(78);
        // The title gets a fixed scaled height of 78 units, and its line spacing adds 6 scaled
        // units to the normal spacing.
        titleView.setLineSpacing(scaleWidth(6), 1.0f);
        titleView.setTag(itemEntity.matId);

        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        bindIcons((BaseActivity) context, itemEntity, titleView);

        LinearLayout.LayoutParams promoParams = (LinearLayout.LayoutParams) promoLayout.getLayoutParams();
        promoParams.width = scaleWidth(347 - 36);
        promoParams.topMargin = scaleWidth(21);

        // All three tags get identical styling up front: a 1-unit stroke, 13-unit radii and 5-unit
        // values in the first and third slots. bindPromoTags then fills them.
        ChannelViewUtils.applyStrokeBackground(context, promoFlag1, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"),
                new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)},
                new int[]{scaleWidth(5), 0, scaleWidth(5), 0});

        ChannelViewUtils.applyStrokeBackground(context, promoFlag2, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"),
                new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)},
                new int[]{scaleWidth(5), 0, scaleWidth(5), 0});

        ChannelViewUtils.applyStrokeBackground(context, promoFlag3, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"),
                new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)},
                new int[]{scaleWidth(5), 0, scaleWidth(5), 0});

        // 347 − 47 = 300 scaled units is passed as the width argument.
        bindPromoTags(context, promoLayout, itemEntity, new TextView[]{promoFlag1, promoFlag2, promoFlag3},
                scaleWidth(347 - 47));

        LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceSimilarLayout.getLayoutParams();
        priceParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        priceParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 7 units is the default gap above the price row; the cart branch raises it to 35.
        priceParams.topMargin = scaleWidth(7);

        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));

        RelativeLayout.LayoutParams jdPriceParams = (RelativeLayout.LayoutParams) priceView.getLayoutParams();
        // The width is reset to wrap content first, then each of the three buttonStyle branches
        // below assigns a fixed width, so no value from a previous item survives.
        jdPriceParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        priceView.setText("¥" + itemEntity.skuInfo.jdPrice);

        plusPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        plusPriceView.setTextColor(Color.parseColor("#666666"));

        // The plus price text is measured with size 24, matching the 24 text size just set, and
        // the result goes to bindPlusLabel.
        int plusPriceWidth = ChannelViewUtils.measureTextWidth(context, "¥" + itemEntity.skuInfo.plusPrice, 24);
        bindPlusLabel(context, itemEntity.skuInfo, plusPriceView, 229, 311, 311, 0, plusPriceWidth, 0);

        // Comparing literal.equals(...) means a null buttonStyle falls through to the last branch,
        // which hides both actions.
        if ("similar".equals(itemEntity.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.VISIBLE);
            catLayout.setVisibility(View.GONE);

            similarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            similarButton.setTextColor(Color.parseColor("#2e2d2d"));
            // The button label is a fixed string here, not taken from the item.
            similarButton.setText("看相似");

            RelativeLayout.LayoutParams similarParams = (RelativeLayout.LayoutParams) similarButton.getLayoutParams();
            similarParams.width = scaleWidth(100);
            similarParams.height = scaleWidth(46);

            ChannelViewUtils.applyStrokeBackground(context, similarButton, Color.WHITE, DPIUtil.dip2px(0.5f),
                    Color.parseColor("#dddddd"),
                    new int[]{scaleWidth(23), scaleWidth(23), scaleWidth(23), scaleWidth(23)},
                    new int[]{DPIUtil.dip2px(context, 3.0f), 0, DPIUtil.dip2px(context, 3.0f), 0});

            // 347 − 100 − 46 = 201 units are left for the JD price beside the similar button.
            jdPriceParams.width = scaleWidth(347 - 100 - 46);

            similarButton.setOnClickListener(new ProductItemSimilarClickListener(this, itemEntity, context));
        } else if ("cart".equals(itemEntity.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.GONE);
            // Showing the cart area hides the similar button, so the two actions never appear
            // together.
            catLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams carParams = (RelativeLayout.LayoutParams) carIcon.getLayoutParams();
            carParams.width = scaleWidth(48);
            carParams.height = scaleWidth(48);
            carParams.leftMargin = scaleWidth(20);
            carParams.topMargin = scaleWidth(25);
            carParams.rightMargin = scaleWidth(20);
            carParams.bottomMargin = scaleWidth(15);

            carIcon.setBackgroundResource(R.drawable.car);

            // This overrides the 7-unit default set above, but only in cart mode.
            priceParams.topMargin = scaleWidth(35);

            RelativeLayout.LayoutParams catLayoutParams = (RelativeLayout.LayoutParams) catLayout.getLayoutParams();
            // The cart area is 45 × 2 = 90 scaled units on each side.
            catLayoutParams.width = scaleWidth(45 * 2);
            catLayoutParams.height = scaleWidth(45 * 2);

            // 347 − 100 − 18 = 229 units for the JD price in cart mode.
            jdPriceParams.width = scaleWidth(347 - 100 - 18);

            final String eventId;
            final String eventParam;
            final String pageName;
            final String pageId;

            // isBrandPage is checked before isAllYardPage, so brand wins when both are true. With
            // neither flag set, the main family identifiers are used for the event, page name and
            // page id.
            eventId = itemEntity.isBrandPage ? "AllGardens_Brand_ProductAddtocart" :
                    (itemEntity.isAllYardPage ? "AllGardens_NewWhole_ProductAddtocart" : "AllGardens_Main_ProductAddtocart");
            // On all-yard pages eventParam is the bare matId. Otherwise the matId is prefixed by
            // isShowPlus, for example matId "100" with isShowPlus true gives "1_100". This
            // parameter ignores isBrandPage.
            eventParam = itemEntity.isAllYardPage ? itemEntity.matId :
                    (itemEntity.skuInfo.isShowPlus ? "1_" : "0_") + itemEntity.matId;
            pageName = itemEntity.isBrandPage ? JDBrandActivity.class.getName() :
                    (itemEntity.isAllYardPage ? JDAllYardActivity.class.getName() : JDFamilyActivity.class.getName());
            pageId = itemEntity.isBrandPage ? "AllGardens_Brand" :
                    (itemEntity.isAllYardPage ? "AllGardens_NewWhole" : "AllGardens_Main");

            MtaData mtaData = new MtaData();
            mtaData.eventId = eventId;
            mtaData.eventParam = eventParam;
            mtaData.pageName = pageName;
            // When skuInfo.jump is null, pageParam stays unset and the other fields are still
            // filled.
            if (itemEntity.skuInfo.jump != null) {
                mtaData.pageParam = itemEntity.skuInfo.jump.srv;
            }
            mtaData.pageId = pageId;

            catLayout.setOnClickListener(new AddToCartClickListener(context, itemEntity.matId, mtaData));
        } else {
            similarButton.setVisibility(View.GONE);
            catLayout.setVisibility(View.GONE);
            // With no action in the row, the price takes 347 − 36 = 311 units.
            jdPriceParams.width = scaleWidth(347 - 36);
        }

        itemView.setOnClickListener(new ProductItemClickListener(this, itemEntity, context));
    }
}
