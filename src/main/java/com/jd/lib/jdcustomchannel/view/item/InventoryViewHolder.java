/*
 * Binds a channel list card with a header and a row of three product tiles. The header shows a
 * background image, a title, the author's picture and name, and an optional item-count flag. Each
 * tile shows an image and a price. bindItem first lets the superclass bind, then hides the card
 * unless invInfo holds at least three skus. Otherwise it sizes the views by passing design-unit
 * numbers through the inherited scaleWidth, and fills them from the entity's images, colours and
 * text. Clicks on each tile and on the whole card go to listener objects built from this holder,
 * the entity and the context.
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

public final class InventoryViewHolder extends ProductViewHolder {
    private RelativeLayout detailLayout, topLayout;
    private SimpleDraweeView bgImage;
    private TextView nameText;

    private LinearLayout sourceLayout;
    private SimpleDraweeView sourceHeader;
    private TextView sourceName;

    private TextView numFlag;

    private LinearLayout bottomLayout;

    private RelativeLayout product1Layout;
    private SimpleDraweeView sku1Image;
    private TextView price1Text;

    private RelativeLayout product2Layout;
    private SimpleDraweeView sku2Image;
    private TextView price2Text;

    private RelativeLayout product3Layout;
    private SimpleDraweeView sku3Image;
    private TextView price3Text;

    /**
     * Every view is looked up once per holder, so each later bindItem on a recycled holder reuses
     * these references. The price font is applied here rather than per bind because it never
     * depends on the entity.
     */
    public InventoryViewHolder(View itemView) {
        super(itemView);
        detailLayout = itemView.findViewById(R.id.detail);
        topLayout = itemView.findViewById(R.id.top_layout);
        nameText = itemView.findViewById(R.id.detail_name);
        sourceLayout = itemView.findViewById(R.id.detail_source_layout);
        sourceHeader = itemView.findViewById(R.id.detail_source_header);
        bgImage = itemView.findViewById(R.id.detail_bg);
        sourceName = itemView.findViewById(R.id.detail_source_name);
        numFlag = itemView.findViewById(R.id.detail_num_flag);
        bottomLayout = itemView.findViewById(R.id.bottom_layout);
        product1Layout = itemView.findViewById(R.id.product1);
        sku1Image = itemView.findViewById(R.id.sku1);
        price1Text = itemView.findViewById(R.id.price1);
        product2Layout = itemView.findViewById(R.id.product2);
        sku2Image = itemView.findViewById(R.id.sku2);
        price2Text = itemView.findViewById(R.id.price2);
        product3Layout = itemView.findViewById(R.id.product3);
        sku3Image = itemView.findViewById(R.id.sku3);
        price3Text = itemView.findViewById(R.id.price3);
        ChannelViewUtils.applyFont(price1Text, price2Text, price3Text);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);

        // The rest of the method reads skus[0], skus[1] and skus[2] directly, so a null invInfo, a
        // null skus array or fewer than three entries hides the item before any view is touched.
        // Entries past the third are ignored.
        if (entity.invInfo == null || entity.invInfo.skus == null || entity.invInfo.skus.length < 3) {
            setItemVisible(false);
            return;
        }
        // A recycled holder may have been hidden by an earlier bind, so visibility must be
        // restored explicitly.
        setItemVisible(true);

        int width = fullWidth;
        // The item is as wide as fullWidth and as tall as the inherited margin plus the scaled
        // 390-unit card body.
        int height = scaleWidth(390);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, margin + height));

        // The card body gets a white shape with a 10dp value at each of the four corners.
        ChannelViewUtils.applyShapeBackground(context, detailLayout,
                Color.WHITE, new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10),
                        DPIUtil.dip2px(10), DPIUtil.dip2px(10)}, new int[]{0, 0, 0, 0});

        // The layout params below are changed in place; the header, background and bottom row all
        // use the same scaled width of 710 units.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        topLayoutParams.width = scaleWidth(710);
        topLayoutParams.height = scaleWidth(155);

        // 底图
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        bgParams.width = scaleWidth(710);
        bgParams.height = scaleWidth(130);
        // The background comes from matImg, and the inventory_bg drawable is passed along with it.
        ChannelViewUtils.loadImage(entity.matImg, bgImage, R.drawable.inventory_bg);

        // title
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        nameText.setText(entity.matName);
        // Color.parseColor throws on a string it cannot parse, so fontColor is used only when it
        // is non-empty and isHexColor accepts it; otherwise the title falls back to the literal
        // black.
        nameText.setTextColor(Color.parseColor(!TextUtils.isEmpty(entity.invInfo.fontColor)
                && ChannelViewUtils.isHexColor(entity.invInfo.fontColor) ? entity.invInfo.fontColor : "#000000"));
        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        nameParams.width = scaleWidth(470);
        nameParams.height = scaleWidth(42);
        nameParams.topMargin = scaleWidth(21);

        // source
        RelativeLayout.LayoutParams sourceLayoutParams = (RelativeLayout.LayoutParams) sourceLayout.getLayoutParams();
        sourceLayoutParams.topMargin = scaleWidth(15);
        sourceLayoutParams.width = scaleWidth(300);

        LinearLayout.LayoutParams sourceHeaderParams = (LinearLayout.LayoutParams) sourceHeader.getLayoutParams();
        sourceHeaderParams.width = scaleWidth(42);
        sourceHeaderParams.height = scaleWidth(42);
        // The author picture is loaded from authorPic with no fallback drawable, unlike the header
        // background.
        JDImageUtils.displayImage(entity.invInfo.authorPic, sourceHeader);

        sourceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        // This uses the same guard as the title colour, with a grey default when sourceColor is
        // empty or rejected.
        sourceName.setTextColor(Color.parseColor(!TextUtils.isEmpty(entity.invInfo.sourceColor) &&
                ChannelViewUtils.isHexColor(entity.invInfo.sourceColor) ? entity.invInfo.sourceColor : "#666666"));
        sourceName.setText(entity.invInfo.authorName);
        LinearLayout.LayoutParams nameLParams = (LinearLayout.LayoutParams) sourceName.getLayoutParams();
        nameLParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        nameLParams.leftMargin = scaleWidth(7);

        // 商品数量旗帜
        if (entity.invInfo.skuNum <= 0) {
            numFlag.setVisibility(View.GONE);
        } else {
            numFlag.setVisibility(View.VISIBLE);
            numFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            numFlag.setText(entity.invInfo.skuNum + "件商品");
            // The left padding is 14 scaled units, while the other three sides use 6.
            numFlag.setPadding(scaleWidth(14), scaleWidth(6), scaleWidth(6), scaleWidth(6));
            // The cast requires the binding context to be a BaseActivity; any other Context type
            // makes this line throw ClassCastException.
            ChannelViewUtils.loadBackground((BaseActivity) context, numFlag, entity.invInfo.btnImg,
                    R.drawable.background_corners_sku_num);
            final RelativeLayout.LayoutParams numLParams = (RelativeLayout.LayoutParams) numFlag.getLayoutParams();
            numLParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            numLParams.height = scaleWidth(40);
        }

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.width = scaleWidth(710);
        bottomParams.height = scaleWidth(230);

        // Each tile is a 220-unit square. The first tile has a 10-unit left margin and the others
        // 15, so the row takes 10+220+15+220+15+220 = 700 of the bottom layout's 710 units.
        LinearLayout.LayoutParams skuLayoutParams1 = (LinearLayout.LayoutParams) product1Layout.getLayoutParams();
        skuLayoutParams1.width = scaleWidth(220);
        skuLayoutParams1.height = scaleWidth(220);
        skuLayoutParams1.leftMargin = scaleWidth(10);
        LinearLayout.LayoutParams skuLayoutParams2 = (LinearLayout.LayoutParams) product2Layout.getLayoutParams();
        skuLayoutParams2.width = scaleWidth(220);
        skuLayoutParams2.height = scaleWidth(220);
        skuLayoutParams2.leftMargin = scaleWidth(15);
        LinearLayout.LayoutParams skuLayoutParams3 = (LinearLayout.LayoutParams) product3Layout.getLayoutParams();
        skuLayoutParams3.width = scaleWidth(220);
        skuLayoutParams3.height = scaleWidth(220);
        skuLayoutParams3.leftMargin = scaleWidth(15);

        // Tile images follow sku order: index 0 goes to the first tile, 1 to the second and 2 to
        // the third, all with the same third argument.
        displayRoundedImage(entity.invInfo.skus[0].skuImg, sku1Image, 0.960F);
        displayRoundedImage(entity.invInfo.skus[1].skuImg, sku2Image, 0.960F);
        displayRoundedImage(entity.invInfo.skus[2].skuImg, sku3Image, 0.960F);

        // Each tile image gets the same overlay colour with 2dp on all four corners.
        ChannelViewUtils.applyCornerOverlay(sku1Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2),
                DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2));
        ChannelViewUtils.applyCornerOverlay(sku2Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2),
                DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2));
        ChannelViewUtils.applyCornerOverlay(sku3Image, Color.parseColor("#07000000"), DPIUtil.dip2px(2),
                DPIUtil.dip2px(2), DPIUtil.dip2px(2), DPIUtil.dip2px(2));

        // All three price labels share one setup: scaled 28-unit text, a 42-unit height, a 20-unit
        // bottom margin and centring within their tile.
        price1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        RelativeLayout.LayoutParams price1LayoutParams = (RelativeLayout.LayoutParams) price1Text.getLayoutParams();
        price1LayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        price1LayoutParams.height = scaleWidth(42);
        price1LayoutParams.bottomMargin = scaleWidth(20);
        price1LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        price2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        RelativeLayout.LayoutParams price2LayoutParams = (RelativeLayout.LayoutParams) price2Text.getLayoutParams();
        price2LayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        price2LayoutParams.height = scaleWidth(42);
        price2LayoutParams.bottomMargin = scaleWidth(20);
        price2LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        price3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        RelativeLayout.LayoutParams price3LayoutParams = (RelativeLayout.LayoutParams) price3Text.getLayoutParams();
        price3LayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        price3LayoutParams.height = scaleWidth(42);
        price3LayoutParams.bottomMargin = scaleWidth(20);
        price3LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Each price is shown as the yen sign followed by jdPrice from the matching sku index.
        price1Text.setText("¥" + entity.invInfo.skus[0].jdPrice);
        price2Text.setText("¥" + entity.invInfo.skus[1].jdPrice);
        price3Text.setText("¥" + entity.invInfo.skus[2].jdPrice);

        // Prices are reset to visible on every bind, because an earlier bind of this recycled
        // holder may have set them to GONE.
        price1Text.setVisibility(View.VISIBLE);
        price2Text.setVisibility(View.VISIBLE);
        price3Text.setVisibility(View.VISIBLE);

        // Each label's exact text is measured, passing the raw 28 while the view itself uses
        // scaleWidth(28), and the result is compared against a scaled limit of 200 units.
        int width1 = ChannelViewUtils.measureTextWidth(context, "¥" + entity.invInfo.skus[0].jdPrice, 28);
        int width2 = ChannelViewUtils.measureTextWidth(context, "¥" + entity.invInfo.skus[1].jdPrice, 28);
        int width3 = ChannelViewUtils.measureTextWidth(context, "¥" + entity.invInfo.skus[2].jdPrice, 28);
        int maxWidth = scaleWidth(200);

        // hide all prices if any of them is too wide
        if (width1 >= maxWidth || width2 >= maxWidth || width3 >= maxWidth) {
            price1Text.setVisibility(View.GONE);
            price2Text.setVisibility(View.GONE);
            price3Text.setVisibility(View.GONE);
        }

        // New listeners are built on every bind, so each click uses the entity and context from
        // the most recent bind of this holder.
        product1Layout.setOnClickListener(new InventoryProduct1ClickListener(this, entity, context));
        product2Layout.setOnClickListener(new InventoryProduct2ClickListener(this, entity, context));
        product3Layout.setOnClickListener(new InventoryProduct3ClickListener(this, entity, context));

        // Clicks on the card outside the three tiles go to a separate listener built from the same
        // holder, entity and context.
        itemView.setOnClickListener(new InventoryClickListener(this, entity, context));
    }
}
