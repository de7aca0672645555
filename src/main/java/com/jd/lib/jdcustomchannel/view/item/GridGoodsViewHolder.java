/*
 * Binds an ItemEntity that carries goodsInfo into a half-width grid cell and wires a
 * GridGoodsClickListener to it. Child views are found once in the constructor. Every bind then
 * rewrites their sizes, text sizes, colors and images, so these are reset for each item rather
 * than carried over from a recycled one. The cover comes from entity.matImg, while the label,
 * title, description and backdrop come from goodsInfo.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

/**
 * Half-width grid cell for a goods item: a rounded top image, a label, a title, a description and
 * a bottom backdrop.
 */
public final class GridGoodsViewHolder extends ProductViewHolder {
    /**
     * Target of the white rounded shape background.
     */
    private RelativeLayout itemLayout;
    private SimpleDraweeView topImage;
    private SimpleDraweeView labelImage;
    private SimpleDraweeView bottomBg;
    private LinearLayout bottomLayout;
    private TextView titleText;
    private TextView introText;

    /**
     * findViewById returns null for an id absent from the inflated layout, which would surface as
     * a NullPointerException on the first bind.
     */
    public GridGoodsViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.item_layout);
        this.topImage = itemView.findViewById(R.id.top_img);
        this.labelImage = itemView.findViewById(R.id.label_goods);
        this.bottomBg = itemView.findViewById(R.id.good_bottom_bg);
        this.bottomLayout = itemView.findViewById(R.id.bottom_layout);
        this.titleText = itemView.findViewById(R.id.title);
        this.introText = itemView.findViewById(R.id.introduction);
    }

    @Override // com.jd.lib.jdcustomchannel.view.item.ProductViewHolder
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        // The base bind runs before the goodsInfo check.
        super.bindItem(context, entity);
        // Null goodsInfo hides the cell and skips every later step, including the click listener.
        if (entity.goodsInfo == null) {
            setItemVisible(false);
            return;
        }
        // Visibility is restored on each bind, undoing a hide left by an earlier item that had no
        // goodsInfo.
        setItemVisible(true);
        // The height is scaleWidth(598) plus padding, two units under the article cell. For
        // example, 299 and 10 give 309 px.
        int height = scaleWidth(598) + this.padding;
        // A new LayoutParams replaces the one the RecyclerView set, so the width is always
        // halfWidth.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height));
        ChannelViewUtils.applyShapeBackground(context, this.itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[]{0, 0, 0, 0});
        // The cover is a 346-unit square, the same size the article cover uses.
        RelativeLayout.LayoutParams topImgParams = (RelativeLayout.LayoutParams) this.topImage.getLayoutParams();
        topImgParams.width = scaleWidth(346);
        topImgParams.height = scaleWidth(346);
        // Only the top image goes through displayRoundedImage, with 0.85f. The label and backdrop
        // use loadImage.
        displayRoundedImage(entity.matImg, this.topImage, 0.85f);
        // The bottom block uses the same insets as the article cell: 30 on top and 14 on each
        // side.
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        bottomLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomLayoutParams.topMargin = scaleWidth(30);
        bottomLayoutParams.leftMargin = scaleWidth(14);
        bottomLayoutParams.rightMargin = scaleWidth(14);
        // Plain ViewGroup.LayoutParams, so only size is set. The 178 by 46 badge matches the
        // article cell.
        ViewGroup.LayoutParams labelParams = this.labelImage.getLayoutParams();
        labelParams.width = scaleWidth(178);
        labelParams.height = scaleWidth(46);
        ChannelViewUtils.loadImage(entity.goodsInfo.matIcon, this.labelImage, R.drawable.label_goods);
        // Pixel units, so the title (30) and description (26) sizes follow scaleWidth.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        // A fixed 44-unit title height keeps the row from growing with long titles.
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        titleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        titleParams.height = scaleWidth(44);
        titleParams.topMargin = scaleWidth(30);
        // The title text comes from goodsInfo.title, unlike the article cell, which uses
        // entity.matName.
        this.titleText.setText(entity.goodsInfo.title);
        this.introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(26));
        // The description gets a 34-unit row placed 12 below the title. The title's 44 plus its 30
        // margin, added to 34 plus 12, give a text block of 120 units.
        LinearLayout.LayoutParams introParams = (LinearLayout.LayoutParams) this.introText.getLayoutParams();
        introParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        introParams.height = scaleWidth(34);
        introParams.topMargin = scaleWidth(12);
        // The description color is set on every bind, so it doesn't depend on the layout's
        // default.
        this.introText.setTextColor(Color.parseColor("#666666"));
        this.introText.setText(entity.goodsInfo.desc);
        // The backdrop is 334 by 76, 12 narrower than the 346 cover.
        ViewGroup.LayoutParams bgParams = this.bottomBg.getLayoutParams();
        bgParams.width = scaleWidth(334);
        bgParams.height = scaleWidth(76);
        ChannelViewUtils.loadImage(entity.goodsInfo.backdrop, this.bottomBg, 0);
        // The listener is replaced on every bind, so clicks follow the current entity.
        this.itemView.setOnClickListener(new GridGoodsClickListener(this, entity, context));
    }
}
