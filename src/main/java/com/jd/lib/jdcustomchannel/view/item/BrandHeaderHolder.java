/*
 * Shows one brand header row built only from the first entry of the header entity's brandList: a
 * white background with two rounded corners, a square logo, a bold name and an optional benefit
 * line. bindBrandHeader lets the base class bind first, then hides the row when that entry has
 * nothing to show; otherwise it sizes every view with scaleWidth and fills it. bindItem is empty,
 * so this holder shows content only through the brand-header path. The layout params are changed
 * in place on the views' existing params, so each bind overwrites the sizes a recycled row had
 * before.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class BrandHeaderHolder extends ProductViewHolder {

    private SimpleDraweeView brandBg;
    private LinearLayout brandLayout;
    private SimpleDraweeView brandImage;
    private LinearLayout brandNameLayout;
    private TextView titleText;
    private TextView subtitleText;

    public BrandHeaderHolder(View itemView) {
        super(itemView);
        brandBg = itemView.findViewById(R.id.brand_bg);
        brandLayout = itemView.findViewById(R.id.brand_ll);
        brandImage = itemView.findViewById(R.id.brand_img);
        brandNameLayout = itemView.findViewById(R.id.brandname_ll);
        titleText = itemView.findViewById(R.id.title);
        subtitleText = itemView.findViewById(R.id.subtitle);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity headerEntity, int floor, String biExt) {
        super.bindBrandHeader(context, headerEntity, floor, biExt);
        // The row hides when brandList is null or empty, or when its first entry has no image,
        // name and benefit. Later entries are never read, so [{"","",""}, {full entry}] still
        // hides the row.
        if (headerEntity.brandList == null || headerEntity.brandList.size() <= 0
                || (TextUtils.isEmpty(headerEntity.brandList.get(0).matImg)
                && TextUtils.isEmpty(headerEntity.brandList.get(0).matName)
                && TextUtils.isEmpty(headerEntity.brandList.get(0).benefit))) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // A new RecyclerView.LayoutParams replaces the old one, so the row is full width and
        // scaleWidth(170) tall, and any earlier margins on itemView are dropped.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleWidth(170)));

        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) brandBg.getLayoutParams();
        bgParams.topMargin = scaleWidth(30);
        // Only the first two radius values are non-zero (10dp each), and every value in the second
        // array is zero.
        ChannelViewUtils.applyShapeBackground(context, brandBg, Color.WHITE
                , new int[]{DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), 0, 0}, new int[]{0, 0, 0, 0});

        RelativeLayout.LayoutParams brandLayoutParams = (RelativeLayout.LayoutParams) brandLayout.getLayoutParams();
        brandLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        brandLayoutParams.height = scaleWidth(160);
        brandLayoutParams.leftMargin = scaleWidth(40);

        LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) brandNameLayout.getLayoutParams();
        nameLayoutParams.leftMargin = scaleWidth(20);
        nameLayoutParams.rightMargin = scaleWidth(20);
        // This top margin is overwritten a few lines below, to 74 or 50 depending on the benefit,
        // so the value set here never survives the bind.
        nameLayoutParams.topMargin = scaleWidth(50);

        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) brandImage.getLayoutParams();
        imageParams.width = scaleWidth(160);
        imageParams.height = scaleWidth(160);
        JDImageUtils.displayImage(headerEntity.brandList.get(0).matImg, brandImage);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setText(headerEntity.brandList.get(0).matName);
        // Without a benefit the subtitle is GONE and the name block moves down to 74 instead of
        // 50, which is 24 scaled units lower.
        if (TextUtils.isEmpty(headerEntity.brandList.get(0).benefit)) {
            subtitleText.setVisibility(View.GONE);
            nameLayoutParams.topMargin = scaleWidth(74);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            nameLayoutParams.topMargin = scaleWidth(50);
            // The text size is given in pixels (COMPLEX_UNIT_PX) because scaleWidth already
            // returns a scaled pixel value; the same holds for the title size above.
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(26));
            LinearLayout.LayoutParams paramsSub = (LinearLayout.LayoutParams) subtitleText.getLayoutParams();
            paramsSub.width = scaleWidth(340);
            paramsSub.topMargin = scaleWidth(8);
            subtitleText.setText(headerEntity.brandList.get(0).benefit);
        }

    }


}
