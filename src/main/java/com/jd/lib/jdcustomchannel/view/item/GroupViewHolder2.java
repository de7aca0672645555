package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
public final class GroupViewHolder2 extends ProductViewHolder {
    /**
     * Set in both branches on every bind, so a reused holder never keeps the previous entity's
     * color decision.
     */
    private boolean hasEleColor;
    private RelativeLayout itemLayout;
    private SimpleDraweeView itemBg;
    private TextView titleText;
    private RelativeLayout bottomLayout;
    private LinearLayout productLayout1;
    private SimpleDraweeView sku1Image;
    private SimpleDraweeView sku2Image;
    private LinearLayout productLayout2;
    private SimpleDraweeView sku3Image;
    private TextView priceButton;

    public GroupViewHolder2(View itemView) {
        super(itemView);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        this.itemBg = (SimpleDraweeView) itemView.findViewById(R.id.item_bg);
        this.titleText = (TextView) itemView.findViewById(R.id.item_title);
        this.bottomLayout = (RelativeLayout) itemView.findViewById(R.id.bottom_layout);
        this.productLayout1 = (LinearLayout) itemView.findViewById(R.id.product1_layout);
        this.sku1Image = (SimpleDraweeView) itemView.findViewById(R.id.sku1);
        this.sku2Image = (SimpleDraweeView) itemView.findViewById(R.id.sku2);
        this.productLayout2 = (LinearLayout) itemView.findViewById(R.id.product2_layout);
        this.sku3Image = (SimpleDraweeView) itemView.findViewById(R.id.sku3);
        this.priceButton = (TextView) itemView.findViewById(R.id.btn_price);
    }

    @Override // com.jd.lib.jdcustomchannel.view.item.ProductViewHolder
    public final void bindItem(Context mContext, JDCustomChannelEntity.ItemEntity mEntity) {
        super.bindItem(mContext, mEntity);
        // The cell shows only when there are at least three skus and the first three images are
        // all non-empty. Anything less hides the cell and binds no listener.
        if (mEntity.groupInfo == null || mEntity.groupInfo.skus == null || mEntity.groupInfo.skus.size() < 3 || TextUtils.isEmpty(mEntity.groupInfo.skus.get(0).skuImg) || TextUtils.isEmpty(mEntity.groupInfo.skus.get(1).skuImg) || TextUtils.isEmpty(mEntity.groupInfo.skus.get(2).skuImg)) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        List<JDCustomChannelEntity.GroupSkuInfo> skuList = mEntity.groupInfo.skus;
        // The height is scaleWidth(504) plus padding. For example, 252 and 10 give 262 px.
        int height = scaleWidth(504) + this.padding;
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height));
        ChannelViewUtils.applyShapeBackground(mContext, this.itemLayout, -1, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[]{0, 0, 0, 0});
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.itemBg.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = scaleWidth(186);
        ChannelViewUtils.loadImage(mEntity.matImg, this.itemBg, 0);
        this.titleText.setTextSize(0, scaleWidth(32));
        // -16777216 is 0xFF000000, opaque black.
        this.titleText.setTextColor(-16777216);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.titleText.getLayoutParams();
        layoutParams2.width = scaleWidth(260);
        layoutParams2.height = scaleWidth(44);
        layoutParams2.topMargin = scaleWidth(54);
        // A null or empty matName falls back to a fixed title.
        this.titleText.setText(TextUtils.isEmpty(mEntity.matName) ? "优惠购更省钱" : mEntity.matName);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        layoutParams3.width = scaleWidth(292);
        layoutParams3.height = scaleWidth(246);
        layoutParams3.topMargin = scaleWidth(118);
        ViewGroup.LayoutParams layoutParams4 = this.productLayout1.getLayoutParams();
        layoutParams4.width = scaleWidth(120);
        layoutParams4.height = scaleWidth(246);
        ViewGroup.LayoutParams layoutParams5 = this.sku1Image.getLayoutParams();
        layoutParams5.width = scaleWidth(120);
        layoutParams5.height = scaleWidth(120);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) this.sku2Image.getLayoutParams();
        layoutParams6.width = scaleWidth(120);
        layoutParams6.height = scaleWidth(120);
        layoutParams6.topMargin = scaleWidth(6);
        RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) this.productLayout2.getLayoutParams();
        layoutParams7.width = scaleWidth(166);
        layoutParams7.height = scaleWidth(246);
        layoutParams7.leftMargin = scaleWidth(6);
        ViewGroup.LayoutParams layoutParams8 = this.sku3Image.getLayoutParams();
        layoutParams8.width = scaleWidth(166);
        layoutParams8.height = scaleWidth(166);
        // The sku at index 0 fills the large 166-wide slot (sku3Image). Indexes 1 and 2 fill the
        // two stacked 120-wide slots.
        displayRoundedImage(skuList.get(1).skuImg, this.sku1Image, 0.99f);
        displayRoundedImage(skuList.get(2).skuImg, this.sku2Image, 0.99f);
        displayRoundedImage(skuList.get(0).skuImg, this.sku3Image, 0.99f);
        // Each sku image gets the same translucent #07000000 overlay, with all four trailing
        // arguments 0.
        ChannelViewUtils.applyCornerOverlay(this.sku1Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        ChannelViewUtils.applyCornerOverlay(this.sku2Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        ChannelViewUtils.applyCornerOverlay(this.sku3Image, Color.parseColor("#07000000"), 0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) this.priceButton.getLayoutParams();
        // -2 is WRAP_CONTENT, so the button width grows with its text.
        layoutParams9.width = -2;
        layoutParams9.height = scaleWidth(40);
        layoutParams9.topMargin = scaleWidth(20);
        this.priceButton.setTextSize(0, scaleWidth(22));
        this.priceButton.setTextColor(-1);
        ChannelViewUtils.applyFontWithStyle(this.priceButton);
        // Color.parseColor throws IllegalArgumentException on text it can't parse. eleColor
        // reaches it only after the empty and isHexColor checks; otherwise "#FFB209" is used.
        if (!TextUtils.isEmpty(mEntity.groupInfo.eleColor) && ChannelViewUtils.isHexColor(mEntity.groupInfo.eleColor)) {
            this.hasEleColor = true;
        } else {
            this.hasEleColor = false;
        }
        // All four corner values are scaleWidth(20). The second array puts scaleWidth(10) at
        // positions 0 and 2 and zero elsewhere.
        ChannelViewUtils.applyShapeBackground(mContext, this.priceButton, Color.parseColor(this.hasEleColor ? mEntity.groupInfo.eleColor : "#FFB209"), new int[]{scaleWidth(20), scaleWidth(20), scaleWidth(20), scaleWidth(20)}, new int[]{scaleWidth(10), 0, scaleWidth(10), 0});
        ChannelViewUtils.applyFont(this.priceButton);
        // The saving text is used only when compareNumeric("9999", discount) returns exactly 1.
        // Any other result shows the buy label.
        if (ChannelViewUtils.compareNumeric("9999", mEntity.groupInfo.discount) == 1) {
            this.priceButton.setText("立省: ¥" + mEntity.groupInfo.discount);
        } else {
            this.priceButton.setText("去购买");
        }
        // The listener is replaced on every bind, so clicks follow the current entity.
        this.itemView.setOnClickListener(new GroupClickListener2(this, mEntity, mContext));
    }
}
