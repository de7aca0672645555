/*
 * Binds one article card from an ItemEntity whose atcInfo holds the article details. bindItem
 * first runs the shared ProductViewHolder binding and hides the card when atcInfo is missing.
 * Otherwise it sizes each child with the inherited scaleWidth and margin, fills images and text,
 * and attaches an ArticleClickListener for the item's jump target. The square cover, title and
 * bottom backdrop all use the width scaleWidth(320), which also sets the card height.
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
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class ArticleViewHolder extends ProductViewHolder {

    private RelativeLayout itemLayout;
    private SimpleDraweeView itemImage;
    private SimpleDraweeView videoLabel;
    private LinearLayout rightLayout;
    private SimpleDraweeView articleLabel;
    private TextView itemTitle;
    private LinearLayout articleSourceLayout;
    private SimpleDraweeView authorHeader;
    private TextView articleSource;
    private SimpleDraweeView bottomBg;

    /**
     * Each child is looked up once here; bindItem reuses these references on every rebind of the
     * recycled row.
     */
    public ArticleViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        itemImage = itemView.findViewById(R.id.item_img);
        videoLabel = itemView.findViewById(R.id.iv_label_video);
        rightLayout = itemView.findViewById(R.id.right_layout);
        articleLabel = itemView.findViewById(R.id.iv_label_article);
        itemTitle = itemView.findViewById(R.id.item_title);
        articleSourceLayout = itemView.findViewById(R.id.article_source_layout);
        authorHeader = itemView.findViewById(R.id.article_author_header);
        bottomBg = itemView.findViewById(R.id.article_bottom_bg);
        articleSource = itemView.findViewById(R.id.article_source);
    }

    @Override
    public void bindItem(Context context, final JDCustomChannelEntity.ItemEntity itemEntity) {
        // The base binding runs before the atcInfo check, so it happens even for cards that end up
        // hidden.
        super.bindItem(context, itemEntity);

        // A card without atcInfo is hidden, left unsized and given no new click listener. Every
        // later step reads atcInfo fields and needs it non-null.
        if (itemEntity.atcInfo == null) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        // The row is full width and as tall as the square cover plus the inherited margin. For
        // example, a scaleWidth(320) of 300 px and a margin of 20 px give a 320 px row.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, ArticleViewHolder.this.scaleWidth(320) + ArticleViewHolder.this.margin));

        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, new int[]{
                DPIUtil.dip2px(10),
                DPIUtil.dip2px(10),
                DPIUtil.dip2px(10),
                DPIUtil.dip2px(10),}, new int[]{0, 0, 0, 0});

        //设置item_img
        RelativeLayout.LayoutParams itemImgParams = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
        // The cover is square, with the same side as the row height minus the margin.
        itemImgParams.width = ArticleViewHolder.this.scaleWidth(320);
        itemImgParams.height = ArticleViewHolder.this.scaleWidth(320);
        JDImageUtils.displayImage(itemEntity.matImg,itemImage);

        //设置iv_label_video
        RelativeLayout.LayoutParams videoLabelImgParams = (RelativeLayout.LayoutParams) videoLabel.getLayoutParams();
        videoLabelImgParams.width = ArticleViewHolder.this.scaleWidth(60);
        videoLabelImgParams.height = ArticleViewHolder.this.scaleWidth(60);
        videoLabelImgParams.topMargin = ArticleViewHolder.this.scaleWidth(130);
        videoLabelImgParams.leftMargin = ArticleViewHolder.this.scaleWidth(130);
        // Only flags 0 and 1 are handled. Any other value leaves the video badge with whatever
        // visibility an earlier bind of this recycled row gave it.
        if (itemEntity.atcInfo.videoFlag == 0) {
            videoLabel.setVisibility(View.GONE);
        } else if (itemEntity.atcInfo.videoFlag == 1) {
            videoLabel.setVisibility(View.VISIBLE);
        }

        //设置rightLayout
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        // The right column fills the card, inset by the top, left and right margins set here.
        rightLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rightLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        rightLayoutParams.topMargin = ArticleViewHolder.this.scaleWidth(60);
        rightLayoutParams.leftMargin = ArticleViewHolder.this.scaleWidth(40);
        rightLayoutParams.rightMargin = ArticleViewHolder.this.scaleWidth(30);

        //设置articleLabel
        LinearLayout.LayoutParams articleLabelParams = (LinearLayout.LayoutParams) articleLabel.getLayoutParams();
        articleLabelParams.width = ArticleViewHolder.this.scaleWidth(178);
        articleLabelParams.height = ArticleViewHolder.this.scaleWidth(46);
        ChannelViewUtils.loadImage(itemEntity.atcInfo.matIcon, articleLabel, R.drawable.label_article);

        //设置itemTitle
        LinearLayout.LayoutParams itemTitleParams = (LinearLayout.LayoutParams) itemTitle.getLayoutParams();
        itemTitleParams.width = ArticleViewHolder.this.scaleWidth(320);
        itemTitleParams.height = ArticleViewHolder.this.scaleWidth(44);
        itemTitleParams.topMargin = ArticleViewHolder.this.scaleWidth(40);
        itemTitle.setTextColor(Color.parseColor("#000000"));
        // COMPLEX_UNIT_PX makes the size raw pixels, so the scaleWidth result is used as is rather
        // than being scaled again as sp.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleWidth(32));
        itemTitle.setText(itemEntity.matName);

        //设置articleSourceLayout
        LinearLayout.LayoutParams articleSourceLayoutParams = (LinearLayout.LayoutParams) articleSourceLayout.getLayoutParams();
        articleSourceLayoutParams.height = this.scaleWidth(40);
        articleSourceLayoutParams.topMargin = this.scaleWidth(10);

        //设置articleAuthorHeader
        LinearLayout.LayoutParams authorHeaderParams = (LinearLayout.LayoutParams) authorHeader.getLayoutParams();
        authorHeaderParams.width = this.scaleWidth(40);
        authorHeaderParams.height = this.scaleWidth(40);
        JDImageUtils.displayImage(itemEntity.atcInfo.authorPic,authorHeader);

        articleSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleWidth(24));
        articleSource.setTextColor(Color.parseColor("#666666"));

        //设置文章作者名
        LinearLayout.LayoutParams articleSourceParams = (LinearLayout.LayoutParams) articleSource.getLayoutParams();
        articleSourceParams.leftMargin = this.scaleWidth(20);
        // authorName goes into articleSource, the text view that sits with the author picture in
        // articleSourceLayout.
        articleSource.setText(itemEntity.atcInfo.authorName);

        //设置bottom_bg
        ViewGroup.LayoutParams bottomBgParams = bottomBg.getLayoutParams();
        bottomBgParams.width = this.scaleWidth(320);
        bottomBgParams.height = this.scaleWidth(80);
        //加载底图
        ChannelViewUtils.loadImage(itemEntity.atcInfo.backdrop , bottomBg, 0);

        // A new listener is made on each bind, so a tap always uses the entity of the latest bind.
        // It is set on the whole row, not on a child view.
        itemView.setOnClickListener(new ArticleClickListener(this, itemEntity, context));
    }

}
