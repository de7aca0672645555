/*
 * Binds a single-product card: a square product image, a label icon, title and description text,
 * and a bottom background strip, all sized through the base class's scaleWidth. bindItem runs the
 * base binding first and hides the row when the item has no goodsInfo. Otherwise it sets the row
 * size and a white rounded background, lays out each child, and attaches a GoodsClickListener for
 * navigation and tracking.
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

public final class GoodsViewHolder extends ProductViewHolder {
    private RelativeLayout itemLayout;
    private SimpleDraweeView itemImage, labelImage, bottomBgImage;
    private LinearLayout rightLayout;
    private TextView titleText, introText;

    public GoodsViewHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_layout);
        itemImage = itemView.findViewById(R.id.item_img);
        labelImage = itemView.findViewById(R.id.label_good);
        bottomBgImage = itemView.findViewById(R.id.good_bottom_bg);
        rightLayout = itemView.findViewById(R.id.right_layout);
        titleText = itemView.findViewById(R.id.title);
        introText = itemView.findViewById(R.id.introduction);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {
        super.bindItem(context, item);

        // Without goodsInfo the row is hidden and returns early. Unlike GroupViewHolder, the row's
        // layout params are left unchanged here.
        if (item.goodsInfo == null) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        // Row height is the 320-unit square image plus the base class's margin, and width is the
        // inherited fullWidth.
        int itemHeight = scaleWidth(320);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, itemHeight + margin));
        // The white background has four 10dp corner radii, converted through DPIUtil rather than
        // scaleWidth.
        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, new int[]{
                DPIUtil.dip2px(10f), DPIUtil.dip2px(10f), DPIUtil.dip2px(10f), DPIUtil.dip2px(10f)}, new int[4]);

        //商品
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
        // Child params are changed in place on the objects the views already hold, so no
        // setLayoutParams call is made for them.
        imgParams.width = scaleWidth(320);
        imgParams.height = scaleWidth(320);
        // The product image passes 0.85f to the shared rounded-image helper, while the group SKUs
        // pass 0.95f.
        displayRoundedImage(item.matImg, itemImage, 0.85f);

        //右部布局
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        rightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightParams.leftMargin = scaleWidth(40);
        rightParams.rightMargin = scaleWidth(30);
        rightParams.topMargin = scaleWidth(60);


        ViewGroup.LayoutParams labelParams = labelImage.getLayoutParams();
        labelParams.width = scaleWidth(178);
        labelParams.height = scaleWidth(46);
        // The label icon falls back to R.drawable.label_goods, while the bottom background below
        // passes 0 as its resource.
        ChannelViewUtils.loadImage(item.goodsInfo.matIcon, labelImage, R.drawable.label_goods);

        // Text sizes are given in raw pixels (COMPLEX_UNIT_PX), so they follow scaleWidth like the
        // layout sizes and ignore the system font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleParams.height = scaleWidth(44);
        titleParams.topMargin = scaleWidth(40);
        titleText.setText(item.goodsInfo.title);

        introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(26));
        LinearLayout.LayoutParams introParams = (LinearLayout.LayoutParams) introText.getLayoutParams();
        introParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        introParams.height = scaleWidth(34);
        introParams.topMargin = scaleWidth(12);
        introText.setTextColor(Color.parseColor("#666666"));
        introText.setText(item.goodsInfo.desc);

        ViewGroup.LayoutParams bgParams = bottomBgImage.getLayoutParams();
        bgParams.width = scaleWidth(320);
        bgParams.height = scaleWidth(80);
        ChannelViewUtils.loadImage(item.goodsInfo.backdrop, bottomBgImage, 0);


        // A new listener is attached on every full bind, replacing the one left by the item this
        // recycled view showed before.
        itemView.setOnClickListener(new GoodsClickListener(this, item, context));
    }
}
