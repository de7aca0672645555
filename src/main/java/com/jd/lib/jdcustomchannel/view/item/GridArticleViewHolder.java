/*
 * Binds an ItemEntity carrying atcInfo into a grid cell sized from the base class's halfWidth,
 * padding and scaleWidth, then attaches a GridArticleClickListener. The constructor looks up every
 * child view once. bindItem then runs on each reuse and rewrites every size, margin, text and
 * image from the new entity. The only exception is the play icon, which keeps its previous
 * visibility when videoFlag is neither 0 nor 1.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Half-width grid cell for an article: a cover image with an optional play icon, a label, a title,
 * an author row and a bottom backdrop.
 */
public final class GridArticleViewHolder extends ProductViewHolder {
    /**
     * Receives the white rounded shape background, rather than itemView itself.
     */
    private RelativeLayout itemLayout;
    private RelativeLayout articleTopLayout;
    private SimpleDraweeView labelImage;
    private SimpleDraweeView topImage;
    /**
     * Its visibility is driven only by atcInfo.videoFlag.
     */
    private ImageView playIcon;
    private LinearLayout bottomLayout;
    private TextView titleText;
    private LinearLayout authorLayout;
    private SimpleDraweeView authorAvatar;
    private SimpleDraweeView bottomBg;
    private TextView authorSource;

    /**
     * Each lookup assumes the inflated layout contains that id. findViewById returns null for a
     * missing id, and the first bind then throws NullPointerException.
     */
    public GridArticleViewHolder(View itemView) {
        super(itemView);
        this.itemLayout = itemView.findViewById(R.id.item_layout);
        this.articleTopLayout = itemView.findViewById(R.id.article_top_layout);
        this.labelImage = itemView.findViewById(R.id.iv_label_article);
        this.topImage = itemView.findViewById(R.id.article_top_img);
        this.playIcon = itemView.findViewById(R.id.article_start);
        this.bottomLayout = itemView.findViewById(R.id.arcitle_bottom_layout);
        this.titleText = itemView.findViewById(R.id.article_title);
        this.authorLayout = itemView.findViewById(R.id.article_author_layout);
        this.authorAvatar = itemView.findViewById(R.id.article_author_header);
        this.bottomBg = itemView.findViewById(R.id.article_bottom_bg);
        this.authorSource = itemView.findViewById(R.id.article_author_source);
    }

    @Override // com.jd.lib.jdcustomchannel.view.item.ProductViewHolder
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        // The base bind runs first, even when atcInfo is null and the cell ends up hidden.
        super.bindItem(context, entity);
        // Without atcInfo the cell is hidden and nothing else is bound, including the click
        // listener.
        if (entity.atcInfo == null) {
            setItemVisible(false);
            return;
        }
        // Visibility is restored on every bind, since a recycled holder may have been hidden by an
        // earlier item without atcInfo.
        setItemVisible(true);
        // The height is scaleWidth(600) plus the base padding. For example, 300 and 10 give a cell
        // 310 px tall and halfWidth wide.
        int height = scaleWidth(600) + this.padding;
        // A new LayoutParams replaces the one the RecyclerView assigned, so the width is always
        // halfWidth.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height));
        // All four corners are 10 dp, and the second array is all zero.
        ChannelViewUtils.applyShapeBackground(context, this.itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[]{0, 0, 0, 0});
        // The top area and the cover image both get the same scaleWidth(346) square.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) this.articleTopLayout.getLayoutParams();
        topLayoutParams.width = scaleWidth(346);
        topLayoutParams.height = scaleWidth(346);
        RelativeLayout.LayoutParams topImgParam = (RelativeLayout.LayoutParams) this.topImage.getLayoutParams();
        topImgParam.width = scaleWidth(346);
        topImgParam.height = scaleWidth(346);
        // The cover comes from entity.matImg, not from atcInfo.
        JDImageUtils.displayImage(entity.matImg, this.topImage);
        // The icon is a 60-unit square with 144-unit top and left margins. Since 144 + 30 = 174,
        // which is half of 346, the icon's center lands at the middle of the 346 square when
        // measured from the same corner.
        RelativeLayout.LayoutParams tagParam = (RelativeLayout.LayoutParams) this.playIcon.getLayoutParams();
        tagParam.width = scaleWidth(60);
        tagParam.height = scaleWidth(60);
        tagParam.topMargin = scaleWidth(144);
        tagParam.leftMargin = scaleWidth(144);
        // Only flags 0 (GONE) and 1 (VISIBLE) change the icon. Any other value keeps whatever
        // visibility an earlier bind left.
        if (entity.atcInfo.videoFlag == 0) {
            this.playIcon.setVisibility(View.GONE);
        } else if (entity.atcInfo.videoFlag == 1) {
            this.playIcon.setVisibility(View.VISIBLE);
        }
        // The same 14-unit inset on both sides keeps the text block horizontally centered.
        RelativeLayout.LayoutParams bottomLayParam = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        bottomLayParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomLayParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomLayParam.topMargin = scaleWidth(30);
        bottomLayParam.leftMargin = scaleWidth(14);
        bottomLayParam.rightMargin = scaleWidth(14);
        // These are plain ViewGroup.LayoutParams, so only width and height are set here, with no
        // margins.
        ViewGroup.LayoutParams labelImgParam = this.labelImage.getLayoutParams();
        labelImgParam.width = scaleWidth(178);
        labelImgParam.height = scaleWidth(46);
        // label_article is the fallback drawable for the label. The backdrop load below passes 0
        // instead.
        ChannelViewUtils.loadImage(entity.atcInfo.matIcon, this.labelImage, R.drawable.label_article);
        // Text sizes are in px, so they use the same scaleWidth factor as the layout.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        // The title row has a fixed 44-unit height, so it does not grow with a long matName.
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        titleParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        titleParam.height = scaleWidth(44);
        titleParam.topMargin = scaleWidth(30);
        // The title is matName from the entity, while the author fields below come from atcInfo.
        this.titleText.setText(entity.matName);
        // The author row is 40 units tall, matching the 40-unit avatar square below.
        LinearLayout.LayoutParams authorLayoutParam = (LinearLayout.LayoutParams) this.authorLayout.getLayoutParams();
        authorLayoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        authorLayoutParam.height = scaleWidth(40);
        authorLayoutParam.topMargin = scaleWidth(10);
        LinearLayout.LayoutParams authorImgParam = (LinearLayout.LayoutParams) this.authorAvatar.getLayoutParams();
        authorImgParam.width = scaleWidth(40);
        authorImgParam.height = scaleWidth(40);
        JDImageUtils.displayImage(entity.atcInfo.authorPic, this.authorAvatar);
        // The author name is set at 24 units, smaller than the 32-unit title.
        this.authorSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        LinearLayout.LayoutParams authorSourceParam = (LinearLayout.LayoutParams) this.authorSource.getLayoutParams();
        authorSourceParam.leftMargin = scaleWidth(20);
        this.authorSource.setText(entity.atcInfo.authorName);
        // The backdrop is 334 wide, 12 less than the 346 cover.
        ViewGroup.LayoutParams bgParam = this.bottomBg.getLayoutParams();
        bgParam.width = scaleWidth(334);
        bgParam.height = scaleWidth(76);
        ChannelViewUtils.loadImage(entity.atcInfo.backdrop, this.bottomBg, 0);
        // A new listener is attached on every bind, so a click always acts on the entity bound
        // last.
        this.itemView.setOnClickListener(new GridArticleClickListener(this, entity, context));
    }
}
