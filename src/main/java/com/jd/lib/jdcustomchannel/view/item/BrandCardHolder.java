/*
 * Binds one brand card inside the brand pager. bindBrand sizes every part of the card from design
 * values, loads the cover, three product images and logo, shows or hides the title and benefit
 * lines, and attaches a BrandCardClickListener for taps. The context must be an Activity, because
 * every size goes through a cast to Activity. The card stacks a 230-unit top band of product
 * images over a bottom strip that starts at 210, so the two overlap by 20 units. bindItem does
 * nothing here.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 频道卡片（单个）
 */
public final class BrandCardHolder extends ProductViewHolder {
    private SimpleDraweeView cardCover;

    private LinearLayout topLayout;
    private SimpleDraweeView skuImage1;
    private SimpleDraweeView skuImage2;
    private SimpleDraweeView skuImage3;

    private SimpleDraweeView bottomBg;
    private LinearLayout bottomLayout;
    private SimpleDraweeView logo;
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView descText;

    public BrandCardHolder(View itemView) {
        super(itemView);
        cardCover = itemView.findViewById(R.id.card_cover);

        topLayout = itemView.findViewById(R.id.top_rl);
        skuImage1 = itemView.findViewById(R.id.sku1);
        skuImage2 = itemView.findViewById(R.id.sku2);
        skuImage3 = itemView.findViewById(R.id.sku3);

        bottomBg = itemView.findViewById(R.id.bottom_bg);
        bottomLayout = itemView.findViewById(R.id.bottom_ll);
        logo = itemView.findViewById(R.id.logo);
        titleLayout = itemView.findViewById(R.id.title_ll);
        titleText = itemView.findViewById(R.id.title);
        descText = itemView.findViewById(R.id.des);
    }

    /**
     * Layout params are changed in place on every bind, so a recycled holder ends up with the
     * sizes for the current bean. brandBean.entrySku must hold at least three entries;
     * BrandPagerHolder removes beans with fewer before it builds the pager.
     */
    public final void bindBrand(Context context, JDBrandHeaderEntity.BrandListBean brandBean) {
        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) cardCover.getLayoutParams();
        // Each getWidthByDesignValue750 call turns a design value into pixels for the current
        // screen. The (Activity) cast throws ClassCastException if context is not an Activity.
        coverParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 596);
        coverParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 230);
        JDImageUtils.displayImage(brandBean.cardImg, cardCover);
        // Lays a #1a000000 overlay on the cover, which is black at alpha 0x1a (about 10%), and
        // passes 5dp, 5dp, 0, 0 as its corner values.
        ChannelViewUtils.applyCornerOverlay(cardCover, Color.parseColor("#1a000000"), DPIUtil.dip2px(5), DPIUtil.dip2px(5), 0, 0);

        // top
        FrameLayout.LayoutParams topLayoutParams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        topLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 230);
        // sku1
        LinearLayout.LayoutParams sku1Params = (LinearLayout.LayoutParams) skuImage1.getLayoutParams();
        // With 140-unit images and 24-unit margins on the inner sides, adjacent images sit 48
        // units apart (24 + 24). The row takes 3 × 140 + 4 × 24 = 516 units, which is inside the
        // 596-unit cover width.
        sku1Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku1Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku1Params.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 24);
        // sku2
        LinearLayout.LayoutParams sku2Params = (LinearLayout.LayoutParams) skuImage2.getLayoutParams();
        sku2Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 24);
        sku2Params.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 24);
        // sku3
        LinearLayout.LayoutParams sku3Params = (LinearLayout.LayoutParams) skuImage3.getLayoutParams();
        sku3Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku3Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku3Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 24);
        // Reads indexes 0 to 2 directly, so a list shorter than three would throw
        // IndexOutOfBoundsException.
        JDImageUtils.displayImage(brandBean.entrySku.get(0), skuImage1);
        JDImageUtils.displayImage(brandBean.entrySku.get(1), skuImage2);
        JDImageUtils.displayImage(brandBean.entrySku.get(2), skuImage3);
        ChannelViewUtils.applyShapeBackground(context, skuImage1, Color.WHITE, new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)}, new int[]{0, 0, 0, 0});
        ChannelViewUtils.applyShapeBackground(context, skuImage2, Color.WHITE, new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)}, new int[]{0, 0, 0, 0});
        ChannelViewUtils.applyShapeBackground(context, skuImage3, Color.WHITE, new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)}, new int[]{0, 0, 0, 0});

        // bottom
        FrameLayout.LayoutParams bottomBgParams = (FrameLayout.LayoutParams) bottomBg.getLayoutParams();
        bottomBgParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        bottomBgParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 120);
        // A top margin of 210 is 20 units less than the 230-high top band, so this background
        // overlaps the band and ends at 210 + 120 = 330.
        bottomBgParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 210);
        // 三图下方底层
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        bottomLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 80);
        // The logo and title row starts at 240 and is 80 high, so it ends at 320, inside the
        // background that ends at 330. The 80-unit logo fills the row's full height.
        bottomLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 240);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
        logoParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 80);
        logoParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 80);
        logoParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
        JDImageUtils.displayImage(brandBean.matImg, logo);

        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        titleLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        titleLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        titleLayoutParams.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 80);
        titleLayoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 30);
        // 标题
        if (TextUtils.isEmpty(brandBean.matName)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            titleParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
            titleText.setTextColor(Color.parseColor("#2e2d2d"));
            // COMPLEX_UNIT_PX is used because the scaled design value is already in pixels: 28
            // units for the title and 24 for the benefit line.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 28));
            titleText.setText(brandBean.matName);
        }
        // 描述
        if (TextUtils.isEmpty(brandBean.benefit)) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) descText.getLayoutParams();
            descParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            descParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 34);
            descText.setTextColor(Color.parseColor("#666666"));
            descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            descText.setText(brandBean.benefit);
        }

        // A new listener replaces any earlier one on each bind, so a tap on a recycled view acts
        // on the bean bound last.
        itemView.setOnClickListener(new BrandCardClickListener(BrandCardHolder.this, brandBean, context));
    }

    /**
     * Left empty; this card takes its data only from the BrandListBean passed to bindBrand.
     */
    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {

    }

}
