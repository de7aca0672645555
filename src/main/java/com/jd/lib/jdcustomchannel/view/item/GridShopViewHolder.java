/*
 * Binds a one-column shop card when the item has at least one sku. bindItem sizes the card and its
 * children from scaleWidth values, loads the banner from matImg and the button from
 * shopInfo.btnImg, and shows matName as the title. It also sets the badge from shopInfo.type,
 * draws the first sku's image under a faint overlay and attaches two click listeners. Items
 * without shopInfo or skus are hidden instead. Views are found once in the constructor and their
 * existing layout params are edited on every bind, using halfWidth, padding and scaleWidth
 * inherited from ProductViewHolder.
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
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Shop card: banner image, title with an optional label_self badge, a go-shop button and the first
 * sku image.
 */
public final class GridShopViewHolder extends ProductViewHolder {
  private RelativeLayout itemLayout;

  private LinearLayout shopProductLayout;

  private SimpleDraweeView shopImage;

  private SimpleDraweeView selfLabelImage;

  private SimpleDraweeView goShopLabelImage;

  private TextView shopTitle;

  private SimpleDraweeView skuImage;

  /**
   * Every field is set here and never reassigned, so each bind works on the same child views; a
   * missing id leaves a null field that fails on the first bind.
   */
  public GridShopViewHolder(View view) {
    super(view);
    this.itemLayout = view.findViewById(R.id.item_layout);
    this.shopProductLayout = view.findViewById(R.id.shop_product_layout);
    this.shopImage = view.findViewById(R.id.shop_img);
    this.selfLabelImage = view.findViewById(R.id.iv_label_self);
    this.goShopLabelImage = view.findViewById(R.id.iv_label_goshop);
    this.shopTitle = view.findViewById(R.id.shop_title);
    this.skuImage = view.findViewById(R.id.sku1);
  }

  @Override
  public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
    super.bindItem(context, entity);
    // A non-empty skus array is enough, and only skus[0] is read, so extra skus are ignored. A
    // null shopInfo, a null array or an empty one all lead to setItemVisible(false).
    if (entity.shopInfo != null && entity.shopInfo.skus != null && entity.shopInfo.skus.length > 0) {
      setItemVisible(true);
      // Item height is the scaled 540 plus padding, one column wide.
      int i = scaleWidth(540);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, i + this.padding));
      ChannelViewUtils.applyShapeBackground(context, this.itemLayout, Color.WHITE, new int[] { DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F) }, new int[4]);
      RelativeLayout.LayoutParams shopImageParams = (RelativeLayout.LayoutParams)this.shopImage.getLayoutParams();
      shopImageParams.width = scaleWidth(347);
      shopImageParams.height = scaleWidth(200);
      ChannelViewUtils.loadImage(entity.matImg, this.shopImage, R.drawable.sg_shop_bg);
      RelativeLayout.LayoutParams productLayoutParams = (RelativeLayout.LayoutParams)this.shopProductLayout.getLayoutParams();
      productLayoutParams.width = scaleWidth(347);
      // The product layout takes the full scaled 540 card height and the same 347 width as the
      // banner.
      productLayoutParams.height = scaleWidth(540);
      LinearLayout.LayoutParams selfLabelParams = (LinearLayout.LayoutParams)this.selfLabelImage.getLayoutParams();
      selfLabelParams.width = scaleWidth(60);
      selfLabelParams.height = scaleWidth(36);
      selfLabelParams.leftMargin = scaleWidth(20);
      LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)this.shopTitle.getLayoutParams();
      titleParams.width = scaleWidth(256);
      titleParams.height = scaleWidth(88);
      titleParams.topMargin = scaleWidth(8);
      this.shopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
      // A missing or invalid fontColor falls back to black, because Color.parseColor throws on
      // unparsable input.
      if (!TextUtils.isEmpty(entity.shopInfo.fontColor) && ChannelViewUtils.isHexColor(entity.shopInfo.fontColor)) {
        i = Color.parseColor(entity.shopInfo.fontColor);
      } else {
        i = Color.parseColor("#000000");
      } 
      this.shopTitle.setTextColor(i);
      // The extra is scaleWidth(6) pixels per line with multiplier 1.0, so line height grows only
      // by that fixed amount.
      this.shopTitle.setLineSpacing(scaleWidth(6), 1.0F);
      // Unlike the recommendation card's fixed title, this text comes from the entity's matName.
      this.shopTitle.setText(entity.matName);
      // Type 0 shows the badge. Type 1 sets it INVISIBLE, which keeps its space. Any other
      // type leaves whatever visibility the recycled view already had.
      if (entity.shopInfo.type == 0) {
        this.selfLabelImage.setVisibility(View.VISIBLE);
        this.selfLabelImage.setBackgroundResource(R.drawable.label_self);
      } else if (entity.shopInfo.type == 1) {
        this.selfLabelImage.setVisibility(View.INVISIBLE);
      } 
      LinearLayout.LayoutParams goShopParams = (LinearLayout.LayoutParams)this.goShopLabelImage.getLayoutParams();
      goShopParams.width = scaleWidth(100);
      goShopParams.height = scaleWidth(50);
      goShopParams.topMargin = scaleWidth(14);
      ChannelViewUtils.loadImage(entity.shopInfo.btnImg, this.goShopLabelImage, R.drawable.label_goshop);
      LinearLayout.LayoutParams skuImageParams = (LinearLayout.LayoutParams)this.skuImage.getLayoutParams();
      skuImageParams.width = scaleWidth(306);
      skuImageParams.height = scaleWidth(306);
      skuImageParams.topMargin = scaleWidth(18);
      // skus[0] is in range because of the length check at the top. This image goes through
      // JDImageUtils directly rather than ChannelViewUtils.loadImage, so no drawable resource is
      // passed for it.
      JDImageUtils.displayImage(entity.shopInfo.skus[0].skuImg, this.skuImage);
      // #07000000 is black at alpha 7 of 255, drawn over the sku image with 2dp corners.
      ChannelViewUtils.applyCornerOverlay(this.skuImage, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F));
      // The sku tap and the card tap have separate listeners, rebuilt on each bind for the current
      // entity.
      this.skuImage.setOnClickListener(new ShopSkuClickListener(this, entity, context));
      // Taps on the sku image are handled by its own listener, so this card listener receives taps
      // everywhere else on the card.
      this.itemView.setOnClickListener(new ShopItemClickListener(this, entity, context));
      return;
    } 
    // Only visibility changes on this path; sizes, images and listeners from an earlier bind of
    // this holder stay as they were.
    setItemVisible(false);
  }
}
