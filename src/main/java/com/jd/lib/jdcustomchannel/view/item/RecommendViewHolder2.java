package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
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
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Card with an image, a title and four recommended words, each tappable on its own.
 */
public final class RecommendViewHolder2 extends ProductViewHolder {
  private RelativeLayout detailLayout;

  private LinearLayout recommendList;

  private SimpleDraweeView recommendImage;

  private TextView recommendTitle;

  private TextView recommend1Text;

  private TextView recommend2Text;

  private TextView recommend3Text;

  private TextView recommend4Text;

  public RecommendViewHolder2(View paramView) {
    super(paramView);
    this.detailLayout = (RelativeLayout)paramView.findViewById(R.id.detail);
    this.recommendImage = (SimpleDraweeView)paramView.findViewById(R.id.recommend_img);
    this.recommendTitle = (TextView)paramView.findViewById(R.id.recommend_title);
    this.recommendList = (LinearLayout)paramView.findViewById(R.id.recommend_list);
    this.recommend1Text = (TextView)paramView.findViewById(R.id.recommend1);
    this.recommend2Text = (TextView)paramView.findViewById(R.id.recommend2);
    this.recommend3Text = (TextView)paramView.findViewById(R.id.recommend3);
    this.recommend4Text = (TextView)paramView.findViewById(R.id.recommend4);
  }

  @Override
  public final void bindItem(Context paramContext, JDCustomChannelEntity.ItemEntity paramItemEntity) {
    super.bindItem(paramContext, paramItemEntity);
    if (paramItemEntity.swInfo != null && paramItemEntity.swInfo.words != null && paramItemEntity.swInfo.words.length >= 4) {
      setItemVisible(true);
      // Item height is the scaled 472 plus the holder's padding, one column wide.
      int i = scaleWidth(472);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, i + this.padding));
      // -1 is opaque white, with four 10dp corner radii.
      ChannelViewUtils.applyShapeBackground(paramContext, this.detailLayout, -1, new int[] { DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F) }, new int[4]);
      RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)this.recommendImage.getLayoutParams();
      // halfWidth is already in pixels: the image spans the one-column card.
      layoutParams1.width = this.halfWidth;
      layoutParams1.height = scaleWidth(126);
      ChannelViewUtils.loadImage(paramItemEntity.matImg, this.recommendImage, R.drawable.sg_recommend_bg);
      // Unit 0 is pixels, so the scaled value is applied as is.
      this.recommendTitle.setTextSize(0, scaleWidth(28));
      RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)this.recommendTitle.getLayoutParams();
      // -2 is WRAP_CONTENT.
      layoutParams2.width = -2;
      layoutParams2.height = scaleWidth(41);
      layoutParams2.topMargin = scaleWidth(40);
      // isHexColor guards Color.parseColor, which throws on strings it cannot parse. A missing or
      // invalid fontColor falls back to black.
      if (!TextUtils.isEmpty(paramItemEntity.swInfo.fontColor) && ChannelViewUtils.isHexColor(paramItemEntity.swInfo.fontColor)) {
        i = Color.parseColor(paramItemEntity.swInfo.fontColor);
      } else {
        i = Color.parseColor("#000000");
      } 
      this.recommendTitle.setTextColor(i);
      this.recommendTitle.setText("精选推荐");
      RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)this.recommendList.getLayoutParams();
      layoutParams3.width = scaleWidth(260);
      // -1 is MATCH_PARENT.
      layoutParams3.height = -1;
      layoutParams3.topMargin = scaleWidth(122);
      this.recommend1Text.setTextSize(0, scaleWidth(28));
      LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams)this.recommend1Text.getLayoutParams();
      layoutParams4.width = scaleWidth(260);
      layoutParams4.height = scaleWidth(60);
      this.recommend2Text.setTextSize(0, scaleWidth(28));
      LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams)this.recommend2Text.getLayoutParams();
      layoutParams5.width = scaleWidth(260);
      layoutParams5.height = scaleWidth(60);
      layoutParams5.topMargin = scaleWidth(20);
      this.recommend3Text.setTextSize(0, scaleWidth(28));
      LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams)this.recommend3Text.getLayoutParams();
      layoutParams6.width = scaleWidth(260);
      layoutParams6.height = scaleWidth(60);
      layoutParams6.topMargin = scaleWidth(20);
      this.recommend4Text.setTextSize(0, scaleWidth(28));
      LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams)this.recommend4Text.getLayoutParams();
      layoutParams7.width = scaleWidth(260);
      layoutParams7.height = scaleWidth(60);
      layoutParams7.topMargin = scaleWidth(20);
      // Indexes 0 to 3 are in range because of the length check above.
      this.recommend1Text.setText(paramItemEntity.swInfo.words[0].word);
      this.recommend2Text.setText(paramItemEntity.swInfo.words[1].word);
      this.recommend3Text.setText(paramItemEntity.swInfo.words[2].word);
      this.recommend4Text.setText(paramItemEntity.swInfo.words[3].word);
      // Border colour used when frameColor is missing or not a valid hex string.
      String str = "#F1C30B";
      if (!TextUtils.isEmpty(paramItemEntity.swInfo.frameColor) && ChannelViewUtils.isHexColor(paramItemEntity.swInfo.frameColor))
        str = paramItemEntity.swInfo.frameColor; 
      // The cast requires the context to be an Activity. Any other Context throws
      // ClassCastException.
      ChannelViewUtils.applyBorderStyle((Activity)paramContext, str, new TextView[] { this.recommend1Text, this.recommend2Text, this.recommend3Text, this.recommend4Text });
      // Listeners are rebuilt on every bind, so a recycled holder reports the entity it currently
      // shows.
      this.recommend1Text.setOnClickListener(new RecommendWordClickListener0(this, paramItemEntity, paramContext));
      this.recommend2Text.setOnClickListener(new RecommendWordClickListener1(this, paramItemEntity, paramContext));
      this.recommend3Text.setOnClickListener(new RecommendWordClickListener2(this, paramItemEntity, paramContext));
      this.recommend4Text.setOnClickListener(new RecommendWordClickListener3(this, paramItemEntity, paramContext));
      this.itemView.setOnClickListener(new RecommendItemClickListener(this, paramItemEntity, paramContext));
      return;
    } 
    setItemVisible(false);
  }
}
