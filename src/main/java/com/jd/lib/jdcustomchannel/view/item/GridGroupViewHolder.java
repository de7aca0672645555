/*
 * Binds an ItemEntity carrying groupInfo into a half-width grid cell showing three sku images, a
 * title and a price or buy button, then wires a GridGroupClickListener. The constructor resolves
 * child views once. bindItem first checks groupInfo, then sizes every view from scaleWidth and
 * loads the images. It picks the button color through hasEleColor and the button text by comparing
 * discount with "9999". Sizes, texts and colors are set on each bind, so none of them stays from a
 * recycled item.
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

import java.util.List;

/**
 * Half-width grid cell for a group of skus: a background image, a title, two small sku images
 * stacked beside one large one, and a price button.
 */
public final class GridGroupViewHolder extends ProductViewHolder {
    /**
     * Set in both branches on every bind, so a reused holder never keeps the previous entity's
     * color decision.
     */
    private boolean hasEleColor;
    /**
     * Receives the white rounded shape background for the whole cell.
     */
    private RelativeLayout itemLayout;
    private SimpleDraweeView itemBg;
    private TextView titleText;
    private RelativeLayout bottomLayout;
    private LinearLayout productLayout1;
    private SimpleDraweeView sku1Image;
    private SimpleDraweeView sku2Image;
    private LinearLayout productLayout2;
    private SimpleDraweeView sku3Image;
    /**
     * Sized by its text width, colored from eleColor or the default, and labeled with either the
     * saving text or the buy text.
     */
    private TextView priceButton;

    /**
     * Each findViewById assumes the id exists in the inflated layout. A missing one leaves a null
     * field that throws on the first bind.
     */
    public GridGroupViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.item_layout);
        this.itemBg = itemView.findViewById(R.id.item_bg);
        this.titleText = itemView.findViewById(R.id.item_title);
        this.bottomLayout = itemView.findViewById(R.id.bottom_layout);
        this.productLayout1 = itemView.findViewById(R.id.product1_layout);
        this.sku1Image = itemView.findViewById(R.id.sku1);
        this.sku2Image = itemView.findViewById(R.id.sku2);
        this.productLayout2 = itemView.findViewById(R.id.product2_layout);
        this.sku3Image = itemView.findViewById(R.id.sku3);
        this.priceButton = itemView.findViewById(R.id.btn_price);
    }

    @Override // com.jd.lib.jdcustomchannel.view.item.ProductViewHolder
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);
        // The cell shows only when there are at least three skus and the first three images are
        // all non-empty. Anything less hides the cell and binds no listener.
        if (entity.groupInfo == null || entity.groupInfo.skus == null || entity.groupInfo.skus.size() < 3 || TextUtils.isEmpty(entity.groupInfo.skus.get(0).skuImg) || TextUtils.isEmpty(entity.groupInfo.skus.get(1).skuImg) || TextUtils.isEmpty(entity.groupInfo.skus.get(2).skuImg)) {
            setItemVisible(false);
            return;
        }
        // Restores visibility that a previous item may have turned off.
        setItemVisible(true);
        // Indexes 0 to 2 are read below. The guard above has already rejected lists with fewer
        // than three entries or with an empty image among the first three.
        List<JDCustomChannelEntity.GroupSkuInfo> skuList = entity.groupInfo.skus;
        // The height is scaleWidth(504) plus padding. For example, 252 and 10 give 262 px.
        int height = scaleWidth(504) + this.padding;
        // A fresh LayoutParams replaces the one the RecyclerView gave, so the width is always
        // halfWidth.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height));
        ChannelViewUtils.applyShapeBackground(context, this.itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[]{0, 0, 0, 0});
        // The background image spans the full width and 186 units of height at the top of the
        // 504-unit cell.
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) this.itemBg.getLayoutParams();
        bgParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bgParams.height = scaleWidth(186);
        ChannelViewUtils.loadImage(entity.matImg, this.itemBg, 0);
        // The title is 32 units, the same size as the article title.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        // The title color is forced to black on each bind instead of relying on the layout.
        this.titleText.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
        titleParams.width = scaleWidth(260);
        titleParams.height = scaleWidth(44);
        titleParams.topMargin = scaleWidth(54);
        // A null or empty matName falls back to a fixed title.
        this.titleText.setText(TextUtils.isEmpty(entity.matName) ? "优惠购更省钱" : entity.matName);
        // The bottom block is 292 wide: 120 for the stacked column, plus a 6 margin, plus 166 for
        // the large image, gives 292.
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        bottomLayoutParams.width = scaleWidth(292);
        bottomLayoutParams.height = scaleWidth(246);
        bottomLayoutParams.topMargin = scaleWidth(118);
        // The first column is 246 tall: two 120 squares with a 6 gap, 120 + 6 + 120 = 246.
        ViewGroup.LayoutParams product1Params = this.productLayout1.getLayoutParams();
        product1Params.width = scaleWidth(120);
        product1Params.height = scaleWidth(246);
        ViewGroup.LayoutParams sku1Params = this.sku1Image.getLayoutParams();
        sku1Params.width = scaleWidth(120);
        sku1Params.height = scaleWidth(120);
        LinearLayout.LayoutParams sku2Params = (LinearLayout.LayoutParams) this.sku2Image.getLayoutParams();
        sku2Params.width = scaleWidth(120);
        sku2Params.height = scaleWidth(120);
        sku2Params.topMargin = scaleWidth(6);
        // The second column matches the 246 height. Its 166 square leaves 80 units of the column
        // beneath the image.
        RelativeLayout.LayoutParams product2Params = (RelativeLayout.LayoutParams) this.productLayout2.getLayoutParams();
        product2Params.width = scaleWidth(166);
        product2Params.height = scaleWidth(246);
        product2Params.leftMargin = scaleWidth(6);
        ViewGroup.LayoutParams sku3Params = this.sku3Image.getLayoutParams();
        sku3Params.width = scaleWidth(166);
        sku3Params.height = scaleWidth(166);
        // The sku at index 0 fills the large 166-wide slot (sku3Image). Indexes 1 and 2 fill the
        // two stacked 120-wide slots.
        displayRoundedImage(skuList.get(1).skuImg, this.sku1Image, 0.99f);
        displayRoundedImage(skuList.get(2).skuImg, this.sku2Image, 0.99f);
        // All three sku images use 0.99f, unlike the 0.85f the goods cover uses.
        displayRoundedImage(skuList.get(0).skuImg, this.sku3Image, 0.99f);
        // Each sku image gets the same translucent #07000000 overlay, with all four trailing
        // arguments 0.
        ChannelViewUtils.applyCornerOverlay(this.sku1Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        ChannelViewUtils.applyCornerOverlay(this.sku2Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        ChannelViewUtils.applyCornerOverlay(this.sku3Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        // The cast requires the button's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams priceButtonParams = (LinearLayout.LayoutParams) this.priceButton.getLayoutParams();
        // The button width grows with its text.
        priceButtonParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The button row is 40 tall with 20 above it, 60 units in all.
        priceButtonParams.height = scaleWidth(40);
        priceButtonParams.topMargin = scaleWidth(20);
        this.priceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        this.priceButton.setTextColor(Color.WHITE);
        ChannelViewUtils.applyFontWithStyle(this.priceButton);
        // Color.parseColor throws IllegalArgumentException on text it can't parse. eleColor
        // reaches it only after the empty and isHexColor checks; otherwise "#FFB209" is used.
        if (!TextUtils.isEmpty(entity.groupInfo.eleColor) && ChannelViewUtils.isHexColor(entity.groupInfo.eleColor)) {
            this.hasEleColor = true;
        } else {
            this.hasEleColor = false;
        }
        // All four corner values are scaleWidth(20). The second array puts scaleWidth(10) at
        // positions 0 and 2 and zero elsewhere.
        ChannelViewUtils.applyShapeBackground(context, this.priceButton, Color.parseColor(this.hasEleColor ? entity.groupInfo.eleColor : "#FFB209"), new int[]{scaleWidth(20), scaleWidth(20), scaleWidth(20), scaleWidth(20)}, new int[]{scaleWidth(10), 0, scaleWidth(10), 0});
        ChannelViewUtils.applyFont(this.priceButton);
        // The saving text is used only when compareNumeric("9999", discount) returns exactly 1.
        // Any other result shows the buy label.
        if (ChannelViewUtils.compareNumeric("9999", entity.groupInfo.discount) == 1) {
            // The discount string is appended unchanged, with no formatting or rounding. For
            // example, "20.5" shows as the saving prefix followed by 20.5.
            this.priceButton.setText("立省: ¥" + entity.groupInfo.discount);
        } else {
            // Used for every compareNumeric result other than 1, including 0 and -1.
            this.priceButton.setText("去购买");
        }
        // The listener is replaced on every bind, so clicks follow the current entity.
        this.itemView.setOnClickListener(new GridGroupClickListener(this, entity, context));
    }
}
