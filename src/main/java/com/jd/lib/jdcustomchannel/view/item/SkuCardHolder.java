/*
 * Fills one product card from a SkuListBean: a square image with a corner overlay, an optional
 * corner badge, an optional promo pill, a title, a price and a struck-through list price, plus a
 * click listener. Every size comes from DPIUtil.getWidthByDesignValue750 with the context cast to
 * Activity, so bindSku needs an Activity context. bindSku is its own entry point, separate from
 * bindBrandHeader, and bindItem is empty. The optional parts are set to visible or hidden on every
 * bind, so a recycled card does not keep the badge, promo or list price of an earlier item.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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

public final class SkuCardHolder extends ProductViewHolder {

    private RelativeLayout cardLayout;
    private RelativeLayout topLayout;
    private SimpleDraweeView skuImage;
    private SimpleDraweeView bottomBg;
    private SimpleDraweeView labelImage;
    private RelativeLayout promoLayout;
    private TextView promoTitle;
    private SimpleDraweeView promoLabel;
    private LinearLayout bottomLayout;
    private TextView titleText;
    private LinearLayout priceLayout;
    private TextView priceText;
    private TextView linePriceText;
    /**
     * Set on each bindSku after the null check. The list-price measurement further down reads this
     * field rather than the parameter.
     */
    private Context context;
    /**
     * Set at the start of bindSku, before the null check, and used for the gap in the list-price
     * fit test.
     */
    private Activity activity;

    public SkuCardHolder(View itemView) {
        super(itemView);
        cardLayout = itemView.findViewById(R.id.card_rl);
        topLayout = itemView.findViewById(R.id.top_rl);
        skuImage = itemView.findViewById(R.id.sku);
        labelImage = itemView.findViewById(R.id.label_img);
        bottomBg = itemView.findViewById(R.id.bottom_bg);
        promoLayout = itemView.findViewById(R.id.promo_rl);
        promoLabel = itemView.findViewById(R.id.promo_label);
        promoTitle = itemView.findViewById(R.id.promo_title);
        bottomLayout = itemView.findViewById(R.id.bottom_ll);
        titleText = itemView.findViewById(R.id.title);
        priceLayout = itemView.findViewById(R.id.price_ll);
        priceText = itemView.findViewById(R.id.price);
        linePriceText = itemView.findViewById(R.id.line_price);
        ChannelViewUtils.applyFontWithStyle(priceText);
        ChannelViewUtils.applyFont(linePriceText);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    public final void bindSku(Context context, JDBrandHeaderEntity.SkuListBean skuListBean, String biExt) {
        // The cast runs before the null check, so even a null bean needs an Activity context, or
        // it throws ClassCastException.
        activity = (Activity) context;
        // A null bean only hides the card and returns. The views keep their old text, images and
        // click listener.
        if (skuListBean == null) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);

        this.context = context;
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 480);
        topLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 480);

        RelativeLayout.LayoutParams skuImageParams = (RelativeLayout.LayoutParams) skuImage.getLayoutParams();
        skuImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 480);
        skuImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 480);
        JDImageUtils.displayImage(skuListBean.matImg, skuImage);

        // 添加半透明遮罩
        ChannelViewUtils.applyCornerOverlay(skuImage, Color.parseColor("#07000000"), DPIUtil.dip2px(6.0F), DPIUtil.dip2px(6.0F), 0, 0);

        RelativeLayout.LayoutParams labelImageParams = (RelativeLayout.LayoutParams) labelImage.getLayoutParams();
        labelImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 54);
        labelImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 106);
        labelImageParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
        // The badge becomes INVISIBLE rather than GONE, so its space stays reserved. This happens
        // when skuInfo or cornerSign is missing.
        if (skuListBean.skuInfo == null || TextUtils.isEmpty(skuListBean.skuInfo.cornerSign)) {
            labelImage.setVisibility(View.INVISIBLE);
        } else {
            labelImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(skuListBean.skuInfo.cornerSign, labelImage);
        }

        RelativeLayout.LayoutParams bottomBgParams = (RelativeLayout.LayoutParams) bottomBg.getLayoutParams();
        bottomBgParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 480);
        bottomBgParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 242);
        // The bottom background starts at 386 units, so it overlaps the lowest 94 units of the
        // 480-unit image.
        bottomBgParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 386);

        RelativeLayout.LayoutParams promoLayoutParams = (RelativeLayout.LayoutParams) promoLayout.getLayoutParams();
        promoLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 48);
        promoLayoutParams.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 40);
        promoLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 372);
        promoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 28));
        RelativeLayout.LayoutParams paramsPromoTitle = (RelativeLayout.LayoutParams) promoTitle.getLayoutParams();
        // The title's params are fetched here but only written in the benefit branch below.
        RelativeLayout.LayoutParams promoLabelParams = (RelativeLayout.LayoutParams) promoLabel.getLayoutParams();
        promoLabelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        promoLabelParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Without skuInfo or a benefit, the whole promo pill is GONE.
        if (skuListBean.skuInfo == null || TextUtils.isEmpty(skuListBean.skuInfo.benefit)) {
            promoLayout.setVisibility(View.GONE);
        } else {
            promoLayout.setVisibility(View.VISIBLE);
            // The box width is the benefit's measured width at size 28 plus 40 scaled units of
            // padding. It is then compared with a 280-unit cap.
            int boxWidth = ChannelViewUtils.measureTextWidth(context, skuListBean.skuInfo.benefit, 28) + DPIUtil.getWidthByDesignValue750((Activity) context, 40);
            // For example, if 40 and 280 units scale to 40 and 280 px and the text measures 150,
            // the box is 190 and the title is 150. If the text measures 300, then 340 exceeds 280,
            // so the box is held at 280 and the title at 241.
            if (boxWidth <= DPIUtil.getWidthByDesignValue750((Activity) context, 280)) {
                promoLayoutParams.width = boxWidth;
                // The text is measured a second time here so that the title alone gets exactly the
                // text's width.
                paramsPromoTitle.width = ChannelViewUtils.measureTextWidth(context, skuListBean.skuInfo.benefit, 28);
            } else {
                promoLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 280);
                paramsPromoTitle.width = DPIUtil.getWidthByDesignValue750((Activity) context, 241);
            }
            promoTitle.setText(skuListBean.skuInfo.benefit);
            ChannelViewUtils.loadImage(biExt, promoLabel, R.drawable.des_blue_bg);

        }

        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 414);
        bottomLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 150);
        bottomLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 440);
        // The bottom block starts 440 units down, which is below the promo pill at 372 plus its
        // 48-unit height.
        bottomLayoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 20);

        LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        paramsTitle.width = DPIUtil.getWidthByDesignValue750((Activity) context, 414);
        paramsTitle.height = DPIUtil.getWidthByDesignValue750((Activity) context, 72);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 26));
        // Adds 8 scaled units of extra space between title lines and keeps the multiplier at 1.
        titleText.setLineSpacing(DPIUtil.getWidthByDesignValue750((Activity) context, 8), 1);
        titleText.setTextColor(Color.parseColor("#2e2d2d"));
        titleText.setText(skuListBean.matName);

        LinearLayout.LayoutParams paramsPrice = (LinearLayout.LayoutParams) priceLayout.getLayoutParams();
        paramsPrice.width = DPIUtil.getWidthByDesignValue750((Activity) context, 414);
        paramsPrice.height = DPIUtil.getWidthByDesignValue750((Activity) context, 36);
        paramsPrice.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 45);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 36));
        priceText.setTextColor(Color.parseColor("#FFF0250F"));
        // When there is no skuInfo or no jdPrice, the price is set to an empty string, which
        // clears any price left by an earlier bind.
        priceText.setText(skuListBean.skuInfo != null && !TextUtils.isEmpty(skuListBean.skuInfo.jdPrice)
                ? "¥" + skuListBean.skuInfo.jdPrice : "");

        LinearLayout.LayoutParams paramsLinePrice = (LinearLayout.LayoutParams) linePriceText.getLayoutParams();
        paramsLinePrice.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 12);
        linePriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        linePriceText.setTextColor(Color.parseColor("#FF848484"));
        // Without skuInfo, the line price view is hidden.
        if (skuListBean.skuInfo != null) {
            // The widths are measured even when linePrice is empty; the test below then rejects
            // that case.
            String jdPrice = skuListBean.skuInfo.jdPrice;
            String linePrice = skuListBean.skuInfo.linePrice;
            // The list price shows only when price width + list price width + 10 units is strictly
            // less than 414 units. With 200 + 204 + 10 = 414 it is hidden.
            int maxWidth = DPIUtil.getWidthByDesignValue750((Activity) context, 414);
            int priceWidth = ChannelViewUtils.measureTextWidth(this.context, "¥" + jdPrice, 36);
            int linePriceWidth = ChannelViewUtils.measureTextWidth(this.context, "¥" + linePrice, 24);
            // 划线价仅在与售价同行放得下时显示
            if (!TextUtils.isEmpty(linePrice)
                    && priceWidth + linePriceWidth + DPIUtil.getWidthByDesignValue750(activity, 10) < maxWidth) {
                linePriceText.setVisibility(View.VISIBLE);
                // The "¥" sign is part of the string, so the strikethrough covers it as well.
                SpannableString linePriceSpan = new SpannableString("¥" + linePrice);
                // The span covers the whole text, from 0 to its length.
                linePriceSpan.setSpan(new StrikethroughSpan(), 0, linePriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                linePriceText.setText(linePriceSpan);
            } else {
                linePriceText.setVisibility(View.GONE);
            }
        } else {
            linePriceText.setVisibility(View.GONE);
        }

        // A new listener replaces any earlier one on each bind. It receives this holder, the bean
        // and the context.
        itemView.setOnClickListener(new SkuCardClickListener(this, skuListBean, context));

    }


}
