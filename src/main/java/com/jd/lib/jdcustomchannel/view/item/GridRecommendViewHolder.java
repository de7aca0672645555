/*
 * Binds a one-column recommendation card. When the item carries at least four words, bindItem
 * sizes the card and every child from scaleWidth values, loads the image, and colours the title
 * and border from the swInfo colours, with fixed fallbacks. It then fills the four word views and
 * attaches fresh click listeners; otherwise the card is hidden. Sizing edits the existing layout
 * params of views found once in the constructor, so each successful bind fully re-lays out a
 * recycled holder. halfWidth, padding and scaleWidth come from ProductViewHolder, and
 * super.bindItem runs before anything here.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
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
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Card with an image, a title and four recommended words, each tappable on its own.
 */
public final class GridRecommendViewHolder extends ProductViewHolder {
  /**
   * The white rounded background is applied to this layout rather than to itemView.
   */
  private RelativeLayout detailLayout;

  /**
   * The four word views have their params cast to LinearLayout.LayoutParams, so they must stay
   * direct children of a LinearLayout or bindItem throws ClassCastException.
   */
  private LinearLayout recommendList;

  private SimpleDraweeView recommendImage;

  private TextView recommendTitle;

  private TextView recommend1Text;

  private TextView recommend2Text;

  private TextView recommend3Text;

  private TextView recommend4Text;

  /**
   * Each view is looked up once here and reused on every bind; a layout missing one of these ids
   * leaves that field null and fails on the first bind.
   */
  public GridRecommendViewHolder(View itemView) {
    super(itemView);
    this.detailLayout = itemView.findViewById(R.id.detail);
    this.recommendImage = itemView.findViewById(R.id.recommend_img);
    this.recommendTitle = itemView.findViewById(R.id.recommend_title);
    this.recommendList = itemView.findViewById(R.id.recommend_list);
    this.recommend1Text = itemView.findViewById(R.id.recommend1);
    this.recommend2Text = itemView.findViewById(R.id.recommend2);
    this.recommend3Text = itemView.findViewById(R.id.recommend3);
    this.recommend4Text = itemView.findViewById(R.id.recommend4);
  }

  @Override
  public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
    super.bindItem(context, entity);
    // A null swInfo, a null words array or fewer than four words hide the card, and five or more
    // show only the first four. For example, words.length 3 goes straight to setItemVisible(false)
    // and no view below is touched.
    if (entity.swInfo != null && entity.swInfo.words != null && entity.swInfo.words.length >= 4) {
      setItemVisible(true);
      // Item height is the scaled 472 plus the holder's padding, one column wide.
      int height = scaleWidth(472);
      this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height + this.padding));
      // Four 10dp corner radii.
      ChannelViewUtils.applyShapeBackground(context, this.detailLayout, Color.WHITE, new int[] { DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F) }, new int[4]);
      // Child params are changed in place rather than replaced; the itemView.setLayoutParams call
      // above requests the layout pass that reads them.
      RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)this.recommendImage.getLayoutParams();
      // halfWidth is already in pixels: the image spans the one-column card.
      imageParams.width = this.halfWidth;
      imageParams.height = scaleWidth(126);
      ChannelViewUtils.loadImage(entity.matImg, this.recommendImage, R.drawable.sg_recommend_bg);
      // COMPLEX_UNIT_PX applies the scaled value as is.
      this.recommendTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
      RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)this.recommendTitle.getLayoutParams();
      titleParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      titleParams.height = scaleWidth(41);
      titleParams.topMargin = scaleWidth(40);
      // isHexColor guards Color.parseColor, which throws on strings it cannot parse. A missing or
      // invalid fontColor falls back to black.
      int titleColor;
      if (!TextUtils.isEmpty(entity.swInfo.fontColor) && ChannelViewUtils.isHexColor(entity.swInfo.fontColor)) {
        titleColor = Color.parseColor(entity.swInfo.fontColor);
      } else {
        titleColor = Color.parseColor("#000000");
      } 
      this.recommendTitle.setTextColor(titleColor);
      // The title text is a fixed literal, not taken from the entity.
      this.recommendTitle.setText("精选推荐");
      RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams)this.recommendList.getLayoutParams();
      listParams.width = scaleWidth(260);
      listParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      // The list starts at scaled 122. Four 60-tall words with three 20 gaps take 300, ending at
      // 422, which leaves 50 of the 472 card height.
      listParams.topMargin = scaleWidth(122);
      // All four words share the 28 text size and a 260 x 60 box, matching the list's 260 width.
      // Only the first has no top margin, so the 20 gaps fall between words.
      this.recommend1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
      LinearLayout.LayoutParams word1Params = (LinearLayout.LayoutParams)this.recommend1Text.getLayoutParams();
      word1Params.width = scaleWidth(260);
      word1Params.height = scaleWidth(60);
      this.recommend2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
      LinearLayout.LayoutParams word2Params = (LinearLayout.LayoutParams)this.recommend2Text.getLayoutParams();
      word2Params.width = scaleWidth(260);
      word2Params.height = scaleWidth(60);
      word2Params.topMargin = scaleWidth(20);
      this.recommend3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
      LinearLayout.LayoutParams word3Params = (LinearLayout.LayoutParams)this.recommend3Text.getLayoutParams();
      word3Params.width = scaleWidth(260);
      word3Params.height = scaleWidth(60);
      word3Params.topMargin = scaleWidth(20);
      this.recommend4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
      LinearLayout.LayoutParams word4Params = (LinearLayout.LayoutParams)this.recommend4Text.getLayoutParams();
      word4Params.width = scaleWidth(260);
      word4Params.height = scaleWidth(60);
      word4Params.topMargin = scaleWidth(20);
      // Indexes 0 to 3 are in range because of the length check above.
      this.recommend1Text.setText(entity.swInfo.words[0].word);
      this.recommend2Text.setText(entity.swInfo.words[1].word);
      this.recommend3Text.setText(entity.swInfo.words[2].word);
      this.recommend4Text.setText(entity.swInfo.words[3].word);
      // Border colour used when frameColor is missing or not a valid hex string.
      String borderColor = "#F1C30B";
      // Only a non-empty string that passes isHexColor replaces the default, and the colour
      // reaches applyBorderStyle as a string, not a parsed int.
      if (!TextUtils.isEmpty(entity.swInfo.frameColor) && ChannelViewUtils.isHexColor(entity.swInfo.frameColor))
        borderColor = entity.swInfo.frameColor; 
      // The cast requires the context to be an Activity. Any other Context throws
      // ClassCastException.
      ChannelViewUtils.applyBorderStyle((Activity)context, borderColor, new TextView[] { this.recommend1Text, this.recommend2Text, this.recommend3Text, this.recommend4Text });
      // Listeners are rebuilt on every bind, so a recycled holder reports the entity it currently
      // shows.
      this.recommend1Text.setOnClickListener(new RecommendWordClickListener0(this, entity, context));
      this.recommend2Text.setOnClickListener(new RecommendWordClickListener1(this, entity, context));
      this.recommend3Text.setOnClickListener(new RecommendWordClickListener2(this, entity, context));
      this.recommend4Text.setOnClickListener(new RecommendWordClickListener3(this, entity, context));
      // A tap on a word is handled by that word's own listener and does not also reach this
      // card-level listener; taps elsewhere on the card land here.
      this.itemView.setOnClickListener(new RecommendItemClickListener(this, entity, context));
      // The early return skips the hide call below.
      return;
    } 
    // Only visibility changes on this path; sizes, texts and listeners from an earlier bind of
    // this holder stay as they were.
    setItemVisible(false);
  }
}
