/*
 * Binds one shop entry into a card with an optional corner label, an optional logo, the shop name,
 * follower text, an optional promotion tag and a go-shop icon. bindShop sizes every view from
 * design values through DPIUtil.getWidthByDesignValue750, and each of those calls casts the
 * context to Activity, so the context must be one. The logo decision is stored in hasLogo before
 * the center column width is chosen, because that width depends on it and on onlySelf. A fresh
 * ShopClickListener on the item view sends taps to the shop's jump.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class ShopCardHolder extends ProductViewHolder {

    private CardView card;
    private SimpleDraweeView topLabel;
    private LinearLayout contentContainer;
    private SimpleDraweeView shopLogo;
    private LinearLayout centerContainer;
    private TextView titleText;
    private TextView concernText;
    private RelativeLayout promoLayout;
    private SimpleDraweeView promoLabel;
    private TextView promoTitle;
    private SimpleDraweeView goShopIcon;

    /**
     * Recomputed on every bind from the logo URL, and read only for the center column width in
     * that same bind.
     */
    private boolean hasLogo;

    public ShopCardHolder(View view) {
        super(view);
        card = view.findViewById(R.id.card);
        topLabel = view.findViewById(R.id.toplabel);
        contentContainer = view.findViewById(R.id.content_container);
        shopLogo = view.findViewById(R.id.shop_logo);
        centerContainer = view.findViewById(R.id.center_container);
        titleText = view.findViewById(R.id.tv_title);
        concernText = view.findViewById(R.id.tv_concern);
        promoLayout = view.findViewById(R.id.promo_rl);
        promoLabel = view.findViewById(R.id.promo_label);
        promoTitle = view.findViewById(R.id.promo_title);
        goShopIcon = view.findViewById(R.id.iv_goshop);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {

    }

    public void bindShop(Context context, JDBrandHeaderEntity.ShopListBean shopListBean, String goShopUrl, String shopBgUrl) {
        // A null entry hides the whole card; past this point every step can read shopListBean's
        // fields.
        if (shopListBean == null) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);

        final FrameLayout.LayoutParams topLabelParams = (FrameLayout.LayoutParams) this.topLabel.getLayoutParams();
        topLabelParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 60);
        topLabelParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
        topLabelParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 20);
        // INVISIBLE rather than GONE keeps the label's space, so the card layout stays the same
        // for shops with and without a corner sign.
        if (shopListBean.shopInfo != null && !TextUtils.isEmpty(shopListBean.shopInfo.cornerSign)) {
            this.topLabel.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(shopListBean.shopInfo.cornerSign, this.topLabel);
        } else {
            this.topLabel.setVisibility(View.INVISIBLE);
        }

        final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) this.contentContainer.getLayoutParams();
        // onlySelf widens the content block from 610 to 670 design units.
        contentParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, shopListBean.onlySelf ? 670 : 610);
        contentParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        contentParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 52);
        contentParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 20);
        contentParams.bottomMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 32);

        // The logo is shown only when there is a non-empty logo URL, and it then takes the full
        // 140 content height as its side length.
        if (shopListBean.shopInfo != null && !TextUtils.isEmpty(shopListBean.shopInfo.logoUrl)) {
            hasLogo = true;
            this.shopLogo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) this.shopLogo.getLayoutParams();
            logoParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
            logoParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
            logoParams.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 20);
            JDImageUtils.displayImage(shopListBean.shopInfo.logoUrl, this.shopLogo);
        } else {
            hasLogo = false;
            this.shopLogo.setVisibility(View.GONE);
        }

        final LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) this.centerContainer.getLayoutParams();
        // Each pair differs by 160, the logo's width of 140 plus its right margin of 20, so the
        // center column takes over the logo's space when there is no logo. For example, onlySelf
        // gives 404 with a logo and 564 without one.
        if (shopListBean.onlySelf) {
            centerParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, hasLogo ? 404 : 564);
        } else {
            centerParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, hasLogo ? 330 : 490);
        }
        centerParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 28));
        this.titleText.setTextColor(Color.parseColor("#2e2d2d"));
        this.titleText.setText(shopListBean.matName);

        final LinearLayout.LayoutParams concernParams = (LinearLayout.LayoutParams) this.concernText.getLayoutParams();
        concernParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 10);
        this.concernText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        this.concernText.setTextColor(Color.parseColor("#868489"));
        // A null shopInfo sets an empty string instead of leaving the follower text from an
        // earlier bind.
        this.concernText.setText(shopListBean.shopInfo == null ? "" : shopListBean.shopInfo.followers);

        LinearLayout.LayoutParams promoParams = (LinearLayout.LayoutParams) this.promoLayout.getLayoutParams();
        promoParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
        promoParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 20);
        this.promoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        RelativeLayout.LayoutParams promoTitleParams = (RelativeLayout.LayoutParams) this.promoTitle.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsPromoLabel = (RelativeLayout.LayoutParams) this.promoLabel.getLayoutParams();
        layoutParamsPromoLabel.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsPromoLabel.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The image from shopBgUrl is loaded on every bind, even when the promotion row ends up
        // hidden.
        JDImageUtils.displayImage(shopBgUrl,this.promoLabel);
        if (shopListBean.shopInfo != null && !TextUtils.isEmpty(shopListBean.shopInfo.benefit)) {
            this.promoLayout.setVisibility(View.VISIBLE);
            // Adds 40 design units to the measured text width. Text 200 wide gives a row of 240
            // and a title of 200; text 290 wide gives 330, which exceeds 300, so the row is capped
            // at 300 and the title at 260, keeping the same 40 difference.
            int rowWidth = ChannelViewUtils.measureTextWidth(context, shopListBean.shopInfo.benefit, 24) + DPIUtil.getWidthByDesignValue750((Activity) context, 40);
            if (rowWidth > DPIUtil.getWidthByDesignValue750((Activity) context, 300)) {
                promoParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 300);
                promoTitleParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 260);
            } else {
                promoParams.width = rowWidth;
                promoTitleParams.width = ChannelViewUtils.measureTextWidth(context, shopListBean.shopInfo.benefit, 24);
            }
            this.promoTitle.setText(shopListBean.shopInfo.benefit);
            // The label gets the des_blue_bg background only when a promotion is shown.
            this.promoLabel.setBackgroundResource(R.drawable.des_blue_bg);
        } else {
            this.promoLayout.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams goShopParams = (LinearLayout.LayoutParams) goShopIcon.getLayoutParams();
        goShopParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 80);
        goShopParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
        goShopParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 26);
        // Loads goShopUrl through ChannelViewUtils.loadImage, passing brand_label_goshop as the
        // drawable argument.
        ChannelViewUtils.loadImage(goShopUrl, this.goShopIcon, R.drawable.brand_label_goshop);

        // Replaced on each bind, so a tap uses this bind's shopListBean and context.
        itemView.setOnClickListener(new ShopClickListener(this,shopListBean,context));
    }
}
