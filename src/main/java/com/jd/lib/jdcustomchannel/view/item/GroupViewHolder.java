/*
 * Binds a bundle card: three SKU images joined by plus signs, a title over a background image, and
 * a price pill with a savings badge. bindItem runs the base binding, then collapses and hides the
 * row unless the data has three SKUs with images. It sizes every view through scaleWidth and picks
 * one accent color that tints the plus signs, the pill border, the price text and the badge. A
 * click goes through GroupClickListener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.jd.lib.jdcustomchannel.view.view.PlusSignView;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public final class GroupViewHolder extends ProductViewHolder {
    private RelativeLayout container;
    private SimpleDraweeView bgImage, sku1Image, sku2Image, sku3Image;
    private TextView titleText, priceText, saveText;
    private LinearLayout priceLayout, skuLayout;
    private View plusLeft, plusRight;
    /**
     * Records whether groupInfo.eleColor passed validation in the current bind. It is reassigned
     * on each full bind before the price pill reads it, so no value carries over from a previously
     * bound item.
     */
    private boolean hasEleColor;

    public GroupViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        bgImage = itemView.findViewById(R.id.bg);
        titleText = itemView.findViewById(R.id.tv_title);
        priceText = itemView.findViewById(R.id.price);
        saveText = itemView.findViewById(R.id.save_price);
        skuLayout = itemView.findViewById(R.id.skus);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku3Image = itemView.findViewById(R.id.sku3);
        plusLeft = itemView.findViewById(R.id.sign_plus_left);
        plusRight = itemView.findViewById(R.id.sign_plus_right);
        priceLayout = itemView.findViewById(R.id.price_ll);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {
        super.bindItem(context, item);

        // A row is drawn only when the group has at least three SKUs and each of the first three
        // has a non-empty image URL; extra SKUs are ignored. Otherwise the row gets zero width and
        // height, so it takes no space, and the method returns before any view is touched.
        if (item.groupInfo == null || item.groupInfo.skus == null || item.groupInfo.skus.size() < 3 ||
                TextUtils.isEmpty(item.groupInfo.skus.get(0).skuImg) ||
                TextUtils.isEmpty(item.groupInfo.skus.get(1).skuImg) ||
                TextUtils.isEmpty(item.groupInfo.skus.get(2).skuImg)
                ) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }
        List<JDCustomChannelEntity.GroupSkuInfo> skus = item.groupInfo.skus;

        // Card height is 434 scaled units plus the base class's margin; width is the inherited
        // fullWidth.
        int itemHeight = scaleWidth(434);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, itemHeight + margin));
        // The white background has four 10dp corner radii, converted through DPIUtil rather than
        // scaleWidth.
        ChannelViewUtils.applyShapeBackground(context, container, Color.WHITE, new int[]{
                DPIUtil.dip2px(10f), DPIUtil.dip2px(10f), DPIUtil.dip2px(10f), DPIUtil.dip2px(10f)}, new int[4]);


        // Only the background image's height (132 units) is set; its width stays as inflated.
        ViewGroup.LayoutParams bgParams = bgImage.getLayoutParams();
        bgParams.height = scaleWidth(132);
        ChannelViewUtils.loadImage(item.matImg, bgImage, 0);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        // Falls back to a fixed default title when matName is null or empty.
        titleText.setText(TextUtils.isEmpty(item.matName) ? "优惠购更省钱" : item.matName);
        titleText.setTextColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.width = scaleWidth(440);
        titleParams.height = scaleWidth(40);
        titleParams.topMargin = scaleWidth(32);
        titleParams.bottomMargin = scaleWidth(62);

        //商品
        RelativeLayout.LayoutParams skusParams = (RelativeLayout.LayoutParams) skuLayout.getLayoutParams();
        // The SKU row is 180 units high, matching each square SKU image.
        skusParams.height = scaleWidth(180);

        LinearLayout.LayoutParams sku1Params = (LinearLayout.LayoutParams) sku1Image.getLayoutParams();
        sku1Params.width = scaleWidth(180);
        sku1Params.height = scaleWidth(180);
        // All three SKUs pass 0.95f to the shared rounded-image helper, while GoodsViewHolder
        // passes 0.85f.
        displayRoundedImage(skus.get(0).skuImg, sku1Image, 0.95f);

        // The view with this id must be a PlusSignView, since it is cast to set its stroke width
        // and color. Each plus sign is 18 units square with 14-unit gaps on both sides.
        LinearLayout.LayoutParams plusLeftParams = (LinearLayout.LayoutParams) plusLeft.getLayoutParams();
        plusLeftParams.width = scaleWidth(18);
        plusLeftParams.height = scaleWidth(18);
        plusLeftParams.leftMargin = scaleWidth(14);
        plusLeftParams.rightMargin = scaleWidth(14);
        ((PlusSignView) plusLeft).setStrokeWidth(scaleWidth(3));

        LinearLayout.LayoutParams sku2Params = (LinearLayout.LayoutParams) sku2Image.getLayoutParams();
        sku2Params.width = scaleWidth(180);
        sku2Params.height = scaleWidth(180);
        displayRoundedImage(skus.get(1).skuImg, sku2Image, 0.95f);

        LinearLayout.LayoutParams plusRightParams = (LinearLayout.LayoutParams) plusRight.getLayoutParams();
        plusRightParams.width = scaleWidth(18);
        plusRightParams.height = scaleWidth(18);
        plusRightParams.leftMargin = scaleWidth(14);
        plusRightParams.rightMargin = scaleWidth(14);
        ((PlusSignView) plusRight).setStrokeWidth(scaleWidth(3));

        // isHexColor guards Color.parseColor, which throws IllegalArgumentException on a string it
        // cannot parse. An empty or invalid eleColor falls back to #FFB209 and clears hasEleColor,
        // so every later step uses the same fallback.
        if (TextUtils.isEmpty(item.groupInfo.eleColor) || !ChannelViewUtils.isHexColor(item.groupInfo.eleColor)) {
            hasEleColor = false;
            ((PlusSignView) plusLeft).setStrokeColor(Color.parseColor("#FFB209"));
            ((PlusSignView) plusRight).setStrokeColor(Color.parseColor("#FFB209"));
        } else {
            hasEleColor = true;
            ((PlusSignView) plusLeft).setStrokeColor(Color.parseColor(item.groupInfo.eleColor));
            ((PlusSignView) plusRight).setStrokeColor(Color.parseColor(item.groupInfo.eleColor));
        }

        LinearLayout.LayoutParams sku3Params = (LinearLayout.LayoutParams) sku3Image.getLayoutParams();
        sku3Params.width = scaleWidth(180);
        sku3Params.height = scaleWidth(180);
        displayRoundedImage(skus.get(2).skuImg, sku3Image, 0.95f);

        // Each SKU image gets a faint black overlay (alpha 0x07) through applyCornerOverlay, with
        // 2dp passed for all four values.
        ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2f),
                DPIUtil.dip2px(2f), DPIUtil.dip2px(2f), DPIUtil.dip2px(2f));
        ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2f),
                DPIUtil.dip2px(2f), DPIUtil.dip2px(2f), DPIUtil.dip2px(2f));
        ChannelViewUtils.applyCornerOverlay(sku3Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2f),
                DPIUtil.dip2px(2f), DPIUtil.dip2px(2f), DPIUtil.dip2px(2f));

        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) priceLayout.getLayoutParams();
        priceLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        priceLayoutParams.height = scaleWidth(54);
        priceLayoutParams.topMargin = scaleWidth(32);
        // The pill border is 2 units wide in the accent color. Its radii of 27 units are half of
        // its 54-unit height, so the ends are fully round.
        ChannelViewUtils.applyStrokeBackground(context, priceLayout, Color.TRANSPARENT, scaleWidth(2),
                Color.parseColor(hasEleColor ? item.groupInfo.eleColor : "#FFB209"),
                new int[]{scaleWidth(27), scaleWidth(27), scaleWidth(27), scaleWidth(27)}, new int[4]);

        LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceText.getLayoutParams();
        priceParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        priceParams.height = scaleWidth(54);
        // The price text fills the pill's 54-unit height and has 20-unit side padding. applyFont
        // is applied before the spanned text is set.
        priceText.setPadding(scaleWidth(20), 0, scaleWidth(20), 0);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        priceText.setTextColor(Color.BLACK);
        ChannelViewUtils.applyFont(priceText);
        // A missing price becomes "0". The spans start at index 4, after the four-character label
        // and colon. For price 99 they cover the space, ¥ and 99, which get the accent color at
        // 1.27 times the size, while the label stays black.
        String price = "优惠购: ¥" + (TextUtils.isEmpty(item.groupInfo.price) ? "0" : item.groupInfo.price);
        SpannableString ss = new SpannableString(price);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(hasEleColor ? item.groupInfo.eleColor : "#FFB209")), 4, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.27f), 4, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(ss);

        LinearLayout.LayoutParams saveParams = (LinearLayout.LayoutParams) saveText.getLayoutParams();
        saveParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        saveParams.height = scaleWidth(54);
        // The badge fill uses the accent color. Only the second and fourth radii are rounded, to
        // 27 units, which is half the 54-unit height. The last array passes 20 units in its first
        // and third slots.
        ChannelViewUtils.applyShapeBackground(context, saveText,
                Color.parseColor(hasEleColor ? item.groupInfo.eleColor : "#FFB209"),
                new int[]{0, scaleWidth(27), 0, scaleWidth(27)},
                new int[]{scaleWidth(20), 0, scaleWidth(20), 0});
        saveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        saveText.setTextColor(Color.WHITE);
        ChannelViewUtils.applyFontWithStyle(saveText);
        // A missing discount is shown as 0.
        saveText.setText("立省" + (TextUtils.isEmpty(item.groupInfo.discount) ? "0" : item.groupInfo.discount) + "元");

        // A new listener is attached on every full bind, replacing the one left by the item this
        // recycled view showed before.
        itemView.setOnClickListener(new GroupClickListener(this, item, context));
    }
}
