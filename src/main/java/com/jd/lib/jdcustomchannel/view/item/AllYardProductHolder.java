/*
 * Binds one product card for the all-yard, brand or family pages. It sizes the card, a square top
 * image and a bottom text block from fixed design numbers passed through the inherited scaleWidth.
 * It fills in the title, price and plus price, then picks one of three button layouts from
 * skuInfo.buttonStyle. Each bind rebuilds every size, visibility and listener it touches, because
 * a RecyclerView reuses the holder for other items. Click listeners capture the item being bound,
 * and the cart button also carries an MtaData whose event and page fields depend on the page
 * flags.
 */
package com.jd.lib.jdcustomchannel.view.item;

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
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.MtaData;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 商品卡片（支持全院页面埋点）
 */
public final class AllYardProductHolder extends ProductViewHolder {

    private SimpleDraweeView topImage;

    private LinearLayout bottomLayout;
    private TextView titleView;

    private TextView plusPriceView;
    private TextView promoFlag1View;
    private TextView promoFlag2View;
    private TextView priceView;
    private TextView similarButton;
    private RelativeLayout itemLayout;
    private RelativeLayout priceSimilarLayout;

    private RelativeLayout catLayout;
    private LinearLayout promoLayout;

    private ImageView carIcon;

    private View adPointView;
    private View deepPointView;

    /**
     * Looks up every child view once, when the holder is created, so bindItem only sets sizes,
     * text and listeners on them.
     */
    public AllYardProductHolder(View root) {
        super(root);
        topImage = root.findViewById(R.id.item_top_img);
        bottomLayout = root.findViewById(R.id.item_bottom_layout);
        titleView = root.findViewById(R.id.item_title);
        plusPriceView = root.findViewById(R.id.plus_price);
        promoFlag1View = root.findViewById(R.id.item_promo_flag1);
        promoFlag2View = root.findViewById(R.id.item_promo_flag2);
        priceView = root.findViewById(R.id.item_product_price);
        similarButton = root.findViewById(R.id.item_similar);
        itemLayout = root.findViewById(R.id.item_layout);
        priceSimilarLayout = root.findViewById(R.id.price_similar_layout);
        promoLayout = root.findViewById(R.id.promo_layout);
        adPointView = root.findViewById(R.id.point_ad);
        deepPointView = root.findViewById(R.id.point_deep);
        carIcon = root.findViewById(R.id.item_car);
        catLayout = root.findViewById(R.id.cat_rl);
        // Fonts are set once here rather than per bind, since the same two price TextViews stay
        // with this holder for every item it shows.
        ChannelViewUtils.applyFont(new TextView[]{priceView, plusPriceView});
    }

    @Override
    public final void bindItem(final Context context, final JDCustomChannelEntity.ItemEntity item) {
        super.bindItem(context, item);

        // Without skuInfo there is no price or button data to show, so the card is hidden and none
        // of the layout below runs.
        if (item.skuInfo == null) {
            setItemVisible(false);
            return;
        }

        // Both markers are cleared before one is picked, so a reused holder drops the last
        // item's marker. Other alid values, or no bi, show neither.
        adPointView.setVisibility(View.GONE);
        deepPointView.setVisibility(View.GONE);
        if (item.bi != null) {
            // 广告
            if ("4".equals(item.bi.alid)) {
                adPointView.setVisibility(View.VISIBLE);
                // 深度召回
            } else if ("13".equals(item.bi.alid)) {
                deepPointView.setVisibility(View.VISIBLE);
            }
        }

        setItemVisible(true);

        // The same design width 347 gives both the side of the square picture and the width of the
        // bottom block, so text lines up with the image edges.
        int widthPx = 347;
        int picSizePx = scaleWidth(widthPx);

        // Replaces the item's layout params on every bind with a width of halfWidth from the base
        // holder and a height that wraps its content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, RecyclerView.LayoutParams.WRAP_CONTENT));

        // 内边距
        int[] paddings = new int[4];
        // paddings stays all zeros, so the background adds no padding. The radius is in dp.
        int radius = 10;
        //设置各个圆角的半径
        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(radius), DPIUtil.dip2px(radius), DPIUtil.dip2px(radius), DPIUtil.dip2px(radius)}, paddings);

        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        topLp.width = picSizePx;
        //这里高度为宽度
        topLp.height = picSizePx;
        // The image is displayed after its square size is written into topLp above.
        displayRoundedImage(item.matImg, topImage, 0.85f);

        RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomLp.width = scaleWidth(widthPx);
        bottomLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomLp.topMargin = scaleWidth(5);
        bottomLp.bottomMargin = scaleWidth(16);
        bottomLp.leftMargin = scaleWidth(18);
        bottomLp.rightMargin = scaleWidth(18);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));

        int titleHeight = 78;
        ((LinearLayout.LayoutParams) titleView.getLayoutParams()).height = scaleWidth(titleHeight);
        titleView.setLineSpacing(scaleWidth(6), 1.0f);

        titleView.setTag(item.matId);
        // context is cast to BaseActivity, so binding with any other kind of Context throws
        // ClassCastException.
        bindIcons((BaseActivity) context, item, titleView);

        LinearLayout.LayoutParams promoLp = (LinearLayout.LayoutParams) promoLayout.getLayoutParams();
        promoLp.topMargin = scaleWidth(21);
        // No branch below shows promoLayout again, so promotions stay hidden on these cards.
        promoLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams priceSimilarLp = (LinearLayout.LayoutParams) priceSimilarLayout.getLayoutParams();
        priceSimilarLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        priceSimilarLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The default top margin 6 is set on every bind because the cart branch raises it to 35,
        // and a reused holder would otherwise keep that larger gap.
        priceSimilarLp.topMargin = scaleWidth(6);

        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));

        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) priceView.getLayoutParams();
        // This WRAP_CONTENT never lasts: each of the three button branches below writes a fixed
        // width (201, 229 or 311 scaled).
        priceLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        priceView.setText("¥" + item.skuInfo.jdPrice);

        // 设置plus价格
        plusPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        plusPriceView.setTextColor(Color.parseColor("#666666"));
        // 测量plus价格文案的宽度
        int plusLabelTextViewWidth = ChannelViewUtils.measureTextWidth(context, "¥" + item.skuInfo.plusPrice, 24);
        bindPlusLabel(context, item.skuInfo, plusPriceView, 229, 311, 311, 0, plusLabelTextViewWidth, 0);

        // 设置button
        if ("similar".equals(item.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.VISIBLE);
            catLayout.setVisibility(View.GONE);
            similarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            similarButton.setTextColor(Color.parseColor("#2e2d2d"));
            similarButton.setText("看相似");
            RelativeLayout.LayoutParams similarLayoutParams = (RelativeLayout.LayoutParams) similarButton.getLayoutParams();
            similarLayoutParams.width = scaleWidth(100);
            similarLayoutParams.height = scaleWidth(46);
            ChannelViewUtils.applyStrokeBackground(context, similarButton, Color.WHITE, DPIUtil.dip2px(0.5f), Color.parseColor("#dddddd"),
                    // 设置边框粗细和颜色
                    new int[]{scaleWidth(23), scaleWidth(23), scaleWidth(23), scaleWidth(23)},
                    new int[]{DPIUtil.dip2px(context, 3), 0, DPIUtil.dip2px(context, 3), 0});
            priceLayoutParams.width = scaleWidth(201);

            // A new listener is made on each bind so a reused holder opens the item it shows now.
            similarButton.setOnClickListener(new AllYardSimilarClickListener(this, item, context));
        } else if ("cart".equals(item.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.GONE);
            catLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams carLp = (RelativeLayout.LayoutParams) carIcon.getLayoutParams();
            carLp.width = scaleWidth(48);
            carLp.height = carLp.width;
            // 左、上、右、下
            carLp.leftMargin = scaleWidth(20);
            carLp.topMargin = scaleWidth(25);
            carLp.rightMargin = scaleWidth(20);
            carLp.bottomMargin = scaleWidth(15);
            carIcon.setBackgroundResource(R.drawable.car);
            priceSimilarLp.topMargin = scaleWidth(35);

            RelativeLayout.LayoutParams catLayoutParams = (RelativeLayout.LayoutParams) catLayout.getLayoutParams();
            catLayoutParams.width = scaleWidth(90);
            catLayoutParams.height = scaleWidth(90);
            //一行最多能够显示229px的宽度
            priceLayoutParams.width = scaleWidth(229);
            final MtaData mtaData = new MtaData();
            // isBrandPage is tested before isAllYardPage, so an item with both flags set is
            // reported as a brand-page event; with neither set it falls to the main page.
            mtaData.eventId = item.isBrandPage ? "AllGardens_Brand_ProductAddtocart" : (item.isAllYardPage ? "AllGardens_NewWhole_ProductAddtocart" : "AllGardens_Main_ProductAddtocart");
            // The all-yard page sends matId alone; other pages prefix it with the plus flag, so
            // isShowPlus true and matId "123" give "1_123", and false gives "0_123".
            mtaData.eventParam = (item.isAllYardPage ? item.matId : ((item.skuInfo.isShowPlus ? "1" : "0") + "_" + item.matId));
            mtaData.pageName = item.isBrandPage ? JDBrandActivity.class.getName() : (item.isAllYardPage ? JDAllYardActivity.class.getName() : JDFamilyActivity.class.getName());
            // With no jump, pageParam is left as MtaData sets it by default.
            if (item.skuInfo.jump != null) {
                mtaData.pageParam = item.skuInfo.jump.srv;
            }
            mtaData.pageId = item.isBrandPage ? "AllGardens_Brand" : (item.isAllYardPage ? "AllGardens_NewWhole" : "AllGardens_Main");
            catLayout.setOnClickListener(new AddToCartClickListener(context, item.matId, mtaData));
        } else {
            // Both buttons hidden, so the price takes the full 311 design width.
            similarButton.setVisibility(View.GONE);
            catLayout.setVisibility(View.GONE);

            priceLayoutParams.width = scaleWidth(311);
        }
        // The whole card gets its own click handler, separate from the similar and cart buttons.
        itemView.setOnClickListener(new ChannelItemClickListener(this, item, context));
    }
}
