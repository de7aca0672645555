/*
 * Binds a theme item into a fixed-size card: a white rounded background, a background image, a
 * title, a subtitle and a square product image. The constructor looks up the child views once.
 * bindItem then sizes them with scaleWidth, fills them from the entity and attaches a
 * ThemeClickListener. An item without themeInfo or its bgImg is hidden instead.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * ## 数据类型：主题
 * 圆角白色背景、主题背景图、主题标题、副标题和商品图
 * <p>
 * Title -> theme_title
 * <p>
 * SubTitle -> theme_sub__title
 * <p>
 * Sku -> sku
 */
public final class ThemeViewHolder extends ProductViewHolder {

    private RelativeLayout itemLayout;

    private SimpleDraweeView bgImage;

    private TextView title;

    private TextView subTitle;

    private SimpleDraweeView skuImage;

    /**
     * The views are found once per holder, so each rebind only changes sizes, text, images and the
     * listener.
     */
    public ThemeViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        bgImage = itemView.findViewById(R.id.theme_bg);
        title = itemView.findViewById(R.id.theme_title);
        subTitle = itemView.findViewById(R.id.theme_sub__title);
        skuImage = itemView.findViewById(R.id.sku);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);
        // Both themeInfo and its bgImg must be present. Otherwise only setItemVisible(false) runs,
        // and no layout params, text or listener are set in that branch.
        if (entity.themeInfo != null && entity.themeInfo.bgImg != null) {
            //显示
            setItemVisible(true);
            // The card height is the scaled 540 content height plus padding, and the width is
            // halfWidth.
            int height = scaleWidth(540);

            int parentHeight = height + padding;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, parentHeight));

            //整体背景
            ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE,
                    new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)}, new int[]{0, 0, 0, 0});
            //主题背景
            RelativeLayout.LayoutParams bgImageParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
            // The background image spans the full card width; only its height, 202 units, is
            // scaled.
            bgImageParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            bgImageParams.height = scaleWidth(202);
            ChannelViewUtils.loadImage(entity.themeInfo.bgImg, bgImage, 0);
            //主题标题
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
            title.setTextColor(Color.BLACK);
            // These sizes come from scaleWidth, so the text sizes above use COMPLEX_UNIT_PX to
            // avoid a second sp scaling.
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // Title and subtitle share the 300 width. The title sits 32 below the top with height
            // 44, and the subtitle 10 below it with height 34.
            titleParams.width = scaleWidth(300);
            titleParams.height = scaleWidth(44);
            titleParams.topMargin = scaleWidth(32);
            // The title text comes from matName on the entity, while the subtitle uses
            // themeInfo.longSubTitle.
            title.setText(entity.matName);
            //副标题
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            subTitle.setTextColor(Color.parseColor("#666666"));
            RelativeLayout.LayoutParams subTitleParams = (RelativeLayout.LayoutParams) subTitle.getLayoutParams();
            subTitleParams.width = scaleWidth(300);
            subTitleParams.height = scaleWidth(34);
            subTitleParams.topMargin = scaleWidth(10);
            subTitle.setText(entity.themeInfo.longSubTitle);
            //商品图片
            RelativeLayout.LayoutParams skuImageParams = (RelativeLayout.LayoutParams) skuImage.getLayoutParams();
            // The product image is square, 306 by 306 scaled units, pushed down by a top margin of
            // 96 so it starts below the text.
            skuImageParams.width = scaleWidth(306);
            skuImageParams.height = scaleWidth(306);
            skuImageParams.topMargin = scaleWidth(96);
            // The product image loads through JDImageUtils, not ChannelViewUtils.loadImage, and
            // then gets the default corner overlay in the given ARGB colour.
            JDImageUtils.displayImage(entity.matImg, skuImage);
            ChannelViewUtils.applyDefaultCornerOverlay(this.skuImage, Color.parseColor("#07000000"));

            // A fresh listener is built on every bind, so a tap uses this entity and not one left
            // from a recycled position.
            itemView.setOnClickListener(new ThemeClickListener(this, entity, context));
        } else {
            setItemVisible(false);
        }
    }
}
