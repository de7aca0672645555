/*
 * Binds one product from a brand header to a card whose card and image margins sit on the right
 * and whose text margins sit on the left; BrandRightViewHolder mirrors those sides.
 * bindBrandHeader hides the item when the header or its product is missing. Otherwise it sizes
 * each view from scaleWidth values, loads the product and corner-label images, and fills in the
 * title and price. It then decides whether the struck-through line price and the benefit tag are
 * shown, and attaches a BrandLeftClickListener. RecyclerView reuses holders, so each optional view
 * gets a visibility on every path and nothing from an earlier product lingers.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class BrandLeftViewHolder extends ProductViewHolder {
    private RelativeLayout itemLayout;

    private RelativeLayout cardLayout;

    private LinearLayout leftLayout;

    private SimpleDraweeView promoLabel;

    private SimpleDraweeView skuImage;

    private TextView titleView;

    private LinearLayout priceLayout;

    private TextView priceView;

    private TextView linePriceView;

    private TextView promoTitleView;

    /**
     * Context from the latest bind, used below to measure the price text widths.
     */
    private Context context;


    /**
     * Looks up each child view once by id so every bind reuses the references; the font is applied
     * to both price views here rather than on each bind.
     */
    public BrandLeftViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.item_layout);
        this.cardLayout = itemView.findViewById(R.id.card_layout);
        this.leftLayout = itemView.findViewById(R.id.left_layout);
        this.promoLabel = itemView.findViewById(R.id.label_promo);
        this.titleView = itemView.findViewById(R.id.item_title);
        this.priceLayout = itemView.findViewById(R.id.price_ll);
        this.priceView = itemView.findViewById(R.id.price);
        this.linePriceView = itemView.findViewById(R.id.line_price);
        this.skuImage = itemView.findViewById(R.id.sku_img);
        this.promoTitleView = itemView.findViewById(R.id.promo_title);
        ChannelViewUtils.applyFont(new TextView[]{priceView, linePriceView});
    }

    @Override
    public final void bindBrandHeader(final Context context, JDBrandHeaderEntity brandHeader, int position, String tag) {
        super.bindBrandHeader(context, brandHeader, position, tag);
        // super.bindBrandHeader runs first, even for a missing header. A header without a product
        // then collapses the item and skips all layout work.
        if (brandHeader == null || brandHeader.skuListBean == null) {
            setItemVisible(false);
            return;
        }
        // Visibility has to be restored because this holder may have been hidden for an earlier
        // empty header.
        setItemVisible(true);
        this.context = context;
        final JDBrandHeaderEntity.SkuListBean skuListBean = brandHeader.skuListBean;
        // Layout params are edited in place. The casts assume the item sits in a RecyclerView and
        // the card and image sit in RelativeLayouts, and throw ClassCastException otherwise.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        itemParams.height = scaleWidth(350);
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        cardParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        cardParams.height = scaleWidth(322);
        cardParams.topMargin = scaleWidth(30);
        cardParams.rightMargin = scaleWidth(20);
        RelativeLayout.LayoutParams skuImageParams = (RelativeLayout.LayoutParams) skuImage.getLayoutParams();
        skuImageParams.width = scaleWidth(280);
        skuImageParams.height = scaleWidth(280);
        skuImageParams.topMargin = scaleWidth(20);
        skuImageParams.rightMargin = scaleWidth(20);
        JDImageUtils.displayImage(skuListBean.matImg, skuImage);
        int dp10 = DPIUtil.dip2px(10f);
        ChannelViewUtils.applyShapeBackground(context, skuImage, Color.WHITE, new int[]{dp10, dp10, dp10, dp10}, new int[4]);
        int dp3 = DPIUtil.dip2px(3f);
        ChannelViewUtils.applyCornerOverlay(skuImage, Color.parseColor("#07000000"), dp3, dp3, dp3, dp3);

        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        leftLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        leftLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

        LinearLayout.LayoutParams promoLabelParams = (LinearLayout.LayoutParams) promoLabel.getLayoutParams();
        promoLabelParams.width = scaleWidth(80);
        promoLabelParams.height = scaleWidth(40);
        promoLabelParams.topMargin = scaleWidth(17);
        promoLabelParams.leftMargin = scaleWidth(20);
        // When there is no left corner sign the label is made INVISIBLE rather than GONE, so it
        // still takes its space in the column and the title keeps its vertical position.
        if (skuListBean.skuInfo != null && !TextUtils.isEmpty(skuListBean.skuInfo.cornerSignLeft)) {
            promoLabel.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(skuListBean.skuInfo.cornerSignLeft, promoLabel);
        } else {
            promoLabel.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.width = scaleWidth(330);
        titleParams.height = scaleWidth(72);
        titleParams.topMargin = scaleWidth(18);
        titleParams.leftMargin = scaleWidth(40);
        titleView.setLineSpacing(scaleWidth(10), 1);
        titleView.setTextColor(Color.parseColor("#2e2d2d"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(26));
        titleView.setText(skuListBean.matName);
        LinearLayout.LayoutParams priceLayoutParams = (LinearLayout.LayoutParams) priceLayout.getLayoutParams();
        priceLayoutParams.width = scaleWidth(330);
        priceLayoutParams.height = scaleWidth(40);
        priceLayoutParams.topMargin = scaleWidth(45);
        priceLayoutParams.leftMargin = scaleWidth(40);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        priceView.setTextColor(Color.parseColor("#FFF0250F"));
        // Shows ¥ followed by jdPrice, or an empty string when skuInfo is null or jdPrice is null
        // or empty, so a recycled view never keeps an old price.
        priceView.setText(skuListBean.skuInfo != null && skuListBean.skuInfo.jdPrice != null && !TextUtils.isEmpty(skuListBean.skuInfo.jdPrice) ? "\u00a5" + skuListBean.skuInfo.jdPrice : "");
        LinearLayout.LayoutParams linePriceParams = (LinearLayout.LayoutParams) linePriceView.getLayoutParams();
        linePriceParams.leftMargin = scaleWidth(10);
        linePriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        linePriceView.setTextColor(Color.parseColor("#848484"));
        if (skuListBean.skuInfo != null) {
            String jdPrice = skuListBean.skuInfo.jdPrice;
            String linePrice = skuListBean.skuInfo.linePrice;
            // Widths are measured at 36 and 24, the same values passed to scaleWidth for the two
            // text sizes. Example: priceWidth 120 + linePriceWidth 90 + scaleWidth(10) at 10 gives
            // 220, which is below a maxWidth of 330, so the line price shows; 200 + 130 + 10 = 340
            // hides it.
            int maxWidth = scaleWidth(330);
            int priceWidth = ChannelViewUtils.measureTextWidth(this.context, "\u00a5" + jdPrice, 36);
            int linePriceWidth = ChannelViewUtils.measureTextWidth(this.context, "\u00a5" + linePrice, 24);
            // show the struck-through line price only if it fits beside the current price
            if (!TextUtils.isEmpty(linePrice) && priceWidth + linePriceWidth + scaleWidth(10) < maxWidth) {
                linePriceView.setVisibility(View.VISIBLE);
                SpannableString text = new SpannableString("\u00a5" + linePrice);
                // The strikethrough spans the whole string, the ¥ sign included.
                text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                linePriceView.setText(text);
            } else {
                linePriceView.setVisibility(View.GONE);
            }
        } else {
            linePriceView.setVisibility(View.GONE);
        }
        // The benefit tag stays GONE unless skuInfo exists and has a non-empty benefit.
        if (skuListBean.skuInfo == null || TextUtils.isEmpty(skuListBean.skuInfo.benefit)) {
            promoTitleView.setVisibility(View.GONE);
        } else {
            promoTitleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams promoTitleParams = (RelativeLayout.LayoutParams) promoTitleView.getLayoutParams();
            // Tag width is the measured benefit text plus scaleWidth(45), which leaves room for
            // the 20 + 20 horizontal padding set below, capped at scaleWidth(240). Example: text
            // 150 + 45 = 195 stays 195; text 230 + 45 = 275 is cut to 240.
            int promoWidth = ChannelViewUtils.measureTextWidth(context, skuListBean.skuInfo.benefit, 24) + scaleWidth(45);
            promoTitleParams.width = promoWidth > scaleWidth(240) ? scaleWidth(240) : promoWidth;
            promoTitleParams.height = scaleWidth(48);
            promoTitleParams.bottomMargin = scaleWidth(40);
            // Centres the tag on scaleWidth(300) from the right edge. At 300 px, a width of 160
            // gives a right margin of 220.
            promoTitleParams.rightMargin = scaleWidth(300) - promoTitleParams.width / 2;
            promoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            promoTitleView.setTextColor(Color.parseColor("#ffffff"));
            promoTitleView.setText(skuListBean.skuInfo.benefit);
            promoTitleView.setPadding(scaleWidth(20), scaleWidth(6), scaleWidth(20), scaleWidth(6));
            // Needs the bind context to be a BaseActivity whenever a benefit is shown; benefitBg
            // and the des_blue_bg drawable are both handed to loadBackground.
            ChannelViewUtils.loadBackground((BaseActivity) context, promoTitleView, skuListBean.benefitBg, R.drawable.des_blue_bg);
        }
        // A new listener is set on every bind, so a tap always targets the product bound last, not
        // one from an earlier use of this holder.
        itemView.setOnClickListener(new BrandLeftClickListener(this, skuListBean, context));
    }

    /**
     * This holder is filled only through bindBrandHeader; plain channel items leave its views
     * untouched.
     */
    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }
}
