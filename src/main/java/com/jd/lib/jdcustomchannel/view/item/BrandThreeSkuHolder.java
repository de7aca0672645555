/*
 * Binds a brand header's first three SKUs into a row of three product columns inside a
 * RecyclerView item, and gives each column its own click listener. bindBrandHeader hides the whole
 * item unless the list holds at least three entries. It then sizes every view through scaleWidth,
 * loads images, names and prices, and decides per column whether the struck-through line price
 * fits. setStrikePrice measures text with the context field, which bindBrandHeader sets before its
 * first call. The three listener classes keep the entity and context of the latest bind and read
 * indexes 0, 1 and 2 of the same list when tapped.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class BrandThreeSkuHolder extends ProductViewHolder {

    /**
     * Container of the three columns; each bind redraws its white background with either rounded
     * or square corners.
     */
    private LinearLayout listLayout;
    private LinearLayout product1Layout;
    private SimpleDraweeView sku1Image;
    private TextView name1;
    private LinearLayout price1Layout;
    private TextView price1;
    private TextView linePrice1;
    private LinearLayout product2Layout;
    private SimpleDraweeView sku2Image;
    private TextView name2;
    private LinearLayout price2Layout;
    private TextView price2;
    private TextView linePrice2;
    private LinearLayout product3Layout;
    private SimpleDraweeView sku3Image;
    private TextView name3;
    private LinearLayout price3Layout;
    private TextView price3;
    private TextView linePrice3;

    /**
     * Set by each bind that passes the three-SKU check; setStrikePrice measures text with it, so
     * it stays null until the first such bind.
     */
    private Context context;

    /**
     * Looks up every view once and applies the fonts here, because the holder is reused across
     * binds and the fonts do not depend on the bound data.
     */
    public BrandThreeSkuHolder(View view) {
        super(view);
        listLayout = view.findViewById(R.id.list_layout);
        product1Layout = view.findViewById(R.id.product1);
        sku1Image = view.findViewById(R.id.sku1);
        name1 = view.findViewById(R.id.name1);
        price1Layout = view.findViewById(R.id.price1_ll);
        price1 = view.findViewById(R.id.price1);
        linePrice1 = view.findViewById(R.id.line_price1);
        product2Layout = view.findViewById(R.id.product2);
        sku2Image = view.findViewById(R.id.sku2);
        name2 = view.findViewById(R.id.name2);
        price2Layout = view.findViewById(R.id.price2_ll);
        price2 = view.findViewById(R.id.price2);
        linePrice2 = view.findViewById(R.id.line_price2);
        product3Layout = view.findViewById(R.id.product3);
        sku3Image = view.findViewById(R.id.sku3);
        name3 = view.findViewById(R.id.name3);
        price3Layout = view.findViewById(R.id.price3_ll);
        price3 = view.findViewById(R.id.price3);
        linePrice3 = view.findViewById(R.id.line_price3);
        ChannelViewUtils.applyFontWithStyle(price1, price2, price3);
        ChannelViewUtils.applyFont(linePrice1, linePrice2, linePrice3);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {

    }

    @Override
    public void bindBrandHeader(Context context, JDBrandHeaderEntity entity, int position, String catCode) {
        // The base header binding runs even for entries that end up hidden by the check below.
        super.bindBrandHeader(context, entity, position, catCode);
        // A null list, or one with fewer than three entries, hides the item; returning here keeps
        // every get(0), get(1) and get(2) below within the list bounds.
        if (entity.skuList == null || entity.skuList.size() < 3) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // Stored before any setStrikePrice call, because that method measures text with this
        // field.
        this.context = context;
        // The cast assumes the item view carries RecyclerView params; the item stays MATCH_PARENT
        // wide, with a fixed height of scaleWidth(440) and a bottom gap of scaleWidth(20).
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        itemParams.height = scaleWidth(440);
        itemParams.bottomMargin = scaleWidth(20);
        // Without a top brand above, the first array gets dip2px(10) in each of its four entries;
        // otherwise every entry of both arrays is zero.
        if (entity.isNotShowTopBrand) {
            ChannelViewUtils.applyShapeBackground(context, listLayout, Color.WHITE,
                    new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)},
                    new int[]{0, 0, 0, 0});
        } else {
            ChannelViewUtils.applyShapeBackground(context, listLayout, Color.WHITE,
                    new int[]{0, 0, 0, 0},
                    new int[]{0, 0, 0, 0});
        }


        // The first column starts scaleWidth(40) from the left, while the second and third use 36;
        // this margin is the only size that differs between the three column setups.
        LinearLayout.LayoutParams product1Params = (LinearLayout.LayoutParams) product1Layout.getLayoutParams();
        product1Params.height = scaleWidth(338);
        product1Params.leftMargin = scaleWidth(40);
        product1Params.topMargin = scaleWidth(50);

        // The image, the name and the price row all use the width scaleWidth(200), so the edges
        // within a column line up.
        LinearLayout.LayoutParams skuParams1 = (LinearLayout.LayoutParams) sku1Image.getLayoutParams();
        skuParams1.width = scaleWidth(200);
        skuParams1.height = scaleWidth(200);
        JDImageUtils.displayImage(entity.skuList.get(0).matImg, sku1Image);
        ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"),
                DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10));

        LinearLayout.LayoutParams nameParams1 = (LinearLayout.LayoutParams) name1.getLayoutParams();
        nameParams1.width = scaleWidth(200);
        nameParams1.height = scaleWidth(68);
        nameParams1.topMargin = scaleWidth(10);
        // COMPLEX_UNIT_PX takes the scaled value as a pixel size, so the font follows scaleWidth
        // the same way the layout sizes do.
        name1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        name1.setText(entity.skuList.get(0).matName);
        name1.setLineSpacing(scaleWidth(6), 1);

        LinearLayout.LayoutParams priceParams1 = (LinearLayout.LayoutParams) price1Layout.getLayoutParams();
        priceParams1.width = scaleWidth(200);
        priceParams1.height = scaleWidth(30);
        priceParams1.topMargin = scaleWidth(28);
        price1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        // Empty when skuInfo is null or jdPrice is empty; otherwise the ¥ sign is put in front, so
        // a jdPrice of "59.90" shows as "¥59.90".
        String showPrice = entity.skuList.get(0).skuInfo == null || TextUtils.isEmpty(entity.skuList.get(0).skuInfo.jdPrice) ? "" :
                "¥" + entity.skuList.get(0).skuInfo.jdPrice;
        price1.setText(showPrice);
        LinearLayout.LayoutParams linePriceParams1 = (LinearLayout.LayoutParams) linePrice1.getLayoutParams();
        linePriceParams1.leftMargin = scaleWidth(10);
        linePrice1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        // With a null skuInfo the line price view is hidden, so no line price of an earlier bind
        // stays. The second and third columns work the same way.
        if (entity.skuList.get(0).skuInfo != null) {
            // Passes scaleWidth(190) as the limit, ten scaled units under the price row width of
            // 200.
            setStrikePrice(linePrice1, entity.skuList.get(0).skuInfo.jdPrice, entity.skuList.get(0).skuInfo.linePrice, scaleWidth(190));
        } else {
            linePrice1.setVisibility(View.GONE);
        }

        // Second column: the same sizes as the first, but it reads index 1 and uses a left margin
        // of 36.
        LinearLayout.LayoutParams product2Params = (LinearLayout.LayoutParams) product2Layout.getLayoutParams();
        product2Params.height = scaleWidth(338);
        product2Params.leftMargin = scaleWidth(36);
        product2Params.topMargin = scaleWidth(50);

        LinearLayout.LayoutParams skuParams2 = (LinearLayout.LayoutParams) sku2Image.getLayoutParams();
        skuParams2.width = scaleWidth(200);
        skuParams2.height = scaleWidth(200);
        JDImageUtils.displayImage(entity.skuList.get(1).matImg, sku2Image);
        ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"),
                DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10));

        LinearLayout.LayoutParams nameParams2 = (LinearLayout.LayoutParams) name2.getLayoutParams();
        nameParams2.width = scaleWidth(200);
        nameParams2.height = scaleWidth(68);
        nameParams2.topMargin = scaleWidth(10);
        name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        name2.setText(entity.skuList.get(1).matName);
        name2.setLineSpacing(scaleWidth(6), 1);

        LinearLayout.LayoutParams priceParams2 = (LinearLayout.LayoutParams) price2Layout.getLayoutParams();
        priceParams2.width = scaleWidth(200);
        priceParams2.height = scaleWidth(30);
        priceParams2.topMargin = scaleWidth(28);
        price2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        String showPrice2 = entity.skuList.get(1).skuInfo == null || TextUtils.isEmpty(entity.skuList.get(1).skuInfo.jdPrice) ? "" :
                "¥" + entity.skuList.get(1).skuInfo.jdPrice;
        price2.setText(showPrice2);
        LinearLayout.LayoutParams linePriceParams2 = (LinearLayout.LayoutParams) linePrice2.getLayoutParams();
        linePriceParams2.leftMargin = scaleWidth(10);
        linePrice2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        if (entity.skuList.get(1).skuInfo != null) {
            setStrikePrice(linePrice2, entity.skuList.get(1).skuInfo.jdPrice, entity.skuList.get(1).skuInfo.linePrice, scaleWidth(190));
        } else {
            linePrice2.setVisibility(View.GONE);
        }

        // Third column: mirrors the second, reading index 2.
        LinearLayout.LayoutParams product3Params = (LinearLayout.LayoutParams) product3Layout.getLayoutParams();
        product3Params.height = scaleWidth(338);
        product3Params.leftMargin = scaleWidth(36);
        product3Params.topMargin = scaleWidth(50);

        LinearLayout.LayoutParams skuParams3 = (LinearLayout.LayoutParams) sku3Image.getLayoutParams();
        skuParams3.width = scaleWidth(200);
        skuParams3.height = scaleWidth(200);
        JDImageUtils.displayImage(entity.skuList.get(2).matImg, sku3Image);
        ChannelViewUtils.applyCornerOverlay(sku3Image, Color.parseColor("#07000000"),
                DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10));

        LinearLayout.LayoutParams nameParams3 = (LinearLayout.LayoutParams) name3.getLayoutParams();
        nameParams3.width = scaleWidth(200);
        nameParams3.height = scaleWidth(68);
        nameParams3.topMargin = scaleWidth(10);
        name3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        name3.setText(entity.skuList.get(2).matName);
        name3.setLineSpacing(scaleWidth(6), 1);

        LinearLayout.LayoutParams priceParams3 = (LinearLayout.LayoutParams) price3Layout.getLayoutParams();
        priceParams3.width = scaleWidth(200);
        priceParams3.height = scaleWidth(30);
        priceParams3.topMargin = scaleWidth(28);
        price3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        String showPrice3 = entity.skuList.get(2).skuInfo == null || TextUtils.isEmpty(entity.skuList.get(2).skuInfo.jdPrice) ? "" :
                "¥" + entity.skuList.get(2).skuInfo.jdPrice;
        price3.setText(showPrice3);
        LinearLayout.LayoutParams linePriceParams3 = (LinearLayout.LayoutParams) linePrice3.getLayoutParams();
        linePriceParams3.leftMargin = scaleWidth(10);
        linePrice3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        if (entity.skuList.get(2).skuInfo != null) {
            setStrikePrice(linePrice3, entity.skuList.get(2).skuInfo.jdPrice, entity.skuList.get(2).skuInfo.linePrice, scaleWidth(190));
        } else {
            linePrice3.setVisibility(View.GONE);
        }

        // New listeners are created on every bind, so a recycled holder's taps use this bind's
        // entity and context rather than an earlier one's.
        product1Layout.setOnClickListener(new FirstSkuClickListener(this,entity,context));
        product2Layout.setOnClickListener(new SecondSkuClickListener(this,entity,context));
        product3Layout.setOnClickListener(new ThirdSkuClickListener(this,entity,context));
    }

    // Shows the struck-through line price only when it fits next to the current price.
    private void setStrikePrice(TextView textView, String price, String linePrice, int maxWidth) {
        // Sizes 30 and 24 are the same design values the bind uses for the price text and the line
        // price text.
        int originPriceWidth = ChannelViewUtils.measureTextWidth(context, "¥" + price, 30);
        int linePriceWidth = ChannelViewUtils.measureTextWidth(context, "¥" + linePrice, 24);
        // The scaleWidth(10) term matches the line price's left margin. Example: widths of 80 and
        // 70 plus a gap of 10 give 160, under a limit of 190, so the line price shows; 100 and 85
        // plus 10 give 195, so it is hidden.
        if (TextUtils.isEmpty(linePrice) || (originPriceWidth + linePriceWidth) + scaleWidth(10) >= maxWidth) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Set back to VISIBLE explicitly, because an earlier bind of this recycled view may have
        // hidden it.
        textView.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString("¥" + linePrice);
        // The strike covers the whole string, the ¥ sign included.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
