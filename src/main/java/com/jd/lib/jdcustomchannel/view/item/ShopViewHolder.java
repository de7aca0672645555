package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
public final class ShopViewHolder extends ProductViewHolder {
  private RelativeLayout itemLayout;

  private LinearLayout shopProductLayout;

  private SimpleDraweeView shopImage;

  private SimpleDraweeView selfLabelImage;

  private SimpleDraweeView goShopLabelImage;

  private TextView shopTitle;

  private SimpleDraweeView skuImage;

  public ShopViewHolder(View paramView) {
    super(paramView);
    this.itemLayout = (RelativeLayout)paramView.findViewById(R.id.item_layout);
    this.shopProductLayout = (LinearLayout)paramView.findViewById(R.id.shop_product_layout);
    this.shopImage = (SimpleDraweeView)paramView.findViewById(R.id.shop_img);
    this.selfLabelImage = (SimpleDraweeView)paramView.findViewById(R.id.iv_label_self);
    this.goShopLabelImage = (SimpleDraweeView)paramView.findViewById(R.id.iv_label_goshop);
    this.shopTitle = (TextView)paramView.findViewById(R.id.shop_title);
    this.skuImage = (SimpleDraweeView)paramView.findViewById(R.id.sku1);
  }

  @Override
  public final void bindItem(Context paramContext, JDCustomChannelEntity.ItemEntity paramItemEntity) {
    super.bindItem(paramContext, paramItemEntity);
    if (paramItemEntity.shopInfo != null && paramItemEntity.shopInfo.skus != null && paramItemEntity.shopInfo.skus.length > 0) {
      setItemVisible(true);
      // Item height is the scaled 540 plus padding, one column wide.
      int i = scaleWidth(540);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, i + this.padding));
      ChannelViewUtils.applyShapeBackground(paramContext, this.itemLayout, -1, new int[] { DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F) }, new int[4]);
      RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.shopImage.getLayoutParams();
      layoutParams1.width = scaleWidth(347);
      layoutParams1.height = scaleWidth(200);
      ChannelViewUtils.loadImage(paramItemEntity.matImg, this.shopImage, R.drawable.sg_shop_bg);
      RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.shopProductLayout.getLayoutParams();
      layoutParams2.width = scaleWidth(347);
      layoutParams2.height = scaleWidth(540);
      LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)this.selfLabelImage.getLayoutParams();
      layoutParams3.width = scaleWidth(60);
      layoutParams3.height = scaleWidth(36);
      layoutParams3.leftMargin = scaleWidth(20);
      LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)this.shopTitle.getLayoutParams();
      layoutParams4.width = scaleWidth(256);
      layoutParams4.height = scaleWidth(88);
      layoutParams4.topMargin = scaleWidth(8);
      // Unit 0 is pixels.
      this.shopTitle.setTextSize(0, scaleWidth(32));
      // A missing or invalid fontColor falls back to black, because Color.parseColor throws on
      // unparsable input.
      if (!TextUtils.isEmpty(paramItemEntity.shopInfo.fontColor) && ChannelViewUtils.isHexColor(paramItemEntity.shopInfo.fontColor)) {
        i = Color.parseColor(paramItemEntity.shopInfo.fontColor);
      } else {
        i = Color.parseColor("#000000");
      } 
      this.shopTitle.setTextColor(i);
      this.shopTitle.setLineSpacing(scaleWidth(6), 1.0F);
      this.shopTitle.setText(paramItemEntity.matName);
      // Type 0 shows the badge. Type 1 sets it INVISIBLE (4), which keeps its space. Any other
      // type leaves whatever visibility the recycled view already had.
      if (paramItemEntity.shopInfo.type == 0) {
        this.selfLabelImage.setVisibility(0);
        this.selfLabelImage.setBackgroundResource(R.drawable.label_self);
      } else if (paramItemEntity.shopInfo.type == 1) {
        this.selfLabelImage.setVisibility(4);
      } 
      LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)this.goShopLabelImage.getLayoutParams();
      layoutParams5.width = scaleWidth(100);
      layoutParams5.height = scaleWidth(50);
      layoutParams5.topMargin = scaleWidth(14);
      ChannelViewUtils.loadImage(paramItemEntity.shopInfo.btnImg, this.goShopLabelImage, R.drawable.label_goshop);
      LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams)this.skuImage.getLayoutParams();
      layoutParams6.width = scaleWidth(306);
      layoutParams6.height = scaleWidth(306);
      layoutParams6.topMargin = scaleWidth(18);
      JDImageUtils.displayImage(paramItemEntity.shopInfo.skus[0].skuImg, this.skuImage);
      // #07000000 is black at alpha 7 of 255, drawn over the sku image with 2dp corners.
      ChannelViewUtils.applyCornerOverlay(this.skuImage, Color.parseColor("#07000000"), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F), DPIUtil.dip2px(2.0F));
      // The sku tap and the card tap have separate listeners, rebuilt on each bind for the current
      // entity.
      this.skuImage.setOnClickListener(new ShopSkuClickListener(this, paramItemEntity, paramContext));
      this.itemView.setOnClickListener(new ShopItemClickListener(this, paramItemEntity, paramContext));
      return;
    } 
    setItemVisible(false);
  }
}
