package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
public final class GoodsViewHolder2 extends ProductViewHolder {
    private RelativeLayout itemLayout;
    private SimpleDraweeView topImage;
    private SimpleDraweeView labelImage;
    private SimpleDraweeView bottomBg;
    private LinearLayout bottomLayout;
    private TextView titleText;
    private TextView introText;

    public GoodsViewHolder2(View itemView) {
        super(itemView);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        this.topImage = (SimpleDraweeView) itemView.findViewById(R.id.top_img);
        this.labelImage = (SimpleDraweeView) itemView.findViewById(R.id.label_goods);
        this.bottomBg = (SimpleDraweeView) itemView.findViewById(R.id.good_bottom_bg);
        this.bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
        this.titleText = (TextView) itemView.findViewById(R.id.title);
        this.introText = (TextView) itemView.findViewById(R.id.introduction);
    }

    @Override // com.jd.lib.jdcustomchannel.view.item.ProductViewHolder
    public final void bindItem(Context mContext, JDCustomChannelEntity.ItemEntity mEntity) {
        // The base bind runs before the goodsInfo check.
        super.bindItem(mContext, mEntity);
        // Null goodsInfo hides the cell and skips every later step, including the click listener.
        if (mEntity.goodsInfo == null) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // The height is scaleWidth(598) plus padding, two units under the article cell. For
        // example, 299 and 10 give 309 px.
        int height = scaleWidth(598) + this.padding;
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.halfWidth, height));
        ChannelViewUtils.applyShapeBackground(mContext, this.itemLayout, -1, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[]{0, 0, 0, 0});
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.topImage.getLayoutParams();
        layoutParams.width = scaleWidth(346);
        layoutParams.height = scaleWidth(346);
        // Only the top image goes through displayRoundedImage, with 0.85f. The label and backdrop
        // use loadImage.
        displayRoundedImage(mEntity.matImg, this.topImage, 0.85f);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        layoutParams2.width = -1;
        layoutParams2.height = -1;
        layoutParams2.topMargin = scaleWidth(30);
        layoutParams2.leftMargin = scaleWidth(14);
        layoutParams2.rightMargin = scaleWidth(14);
        ViewGroup.LayoutParams labelParams = this.labelImage.getLayoutParams();
        labelParams.width = scaleWidth(178);
        labelParams.height = scaleWidth(46);
        ChannelViewUtils.loadImage(mEntity.goodsInfo.matIcon, this.labelImage, R.drawable.label_goods);
        // Unit 0 means pixels, so the title (30) and description (26) sizes follow scaleWidth.
        this.titleText.setTextSize(0, scaleWidth(30));
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        layoutParams3.width = -1;
        layoutParams3.height = scaleWidth(44);
        layoutParams3.topMargin = scaleWidth(30);
        this.titleText.setText(mEntity.goodsInfo.title);
        this.introText.setTextSize(0, scaleWidth(26));
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.introText.getLayoutParams();
        layoutParams4.width = -1;
        layoutParams4.height = scaleWidth(34);
        layoutParams4.topMargin = scaleWidth(12);
        // The description color is set on every bind, so it doesn't depend on the layout's
        // default.
        this.introText.setTextColor(Color.parseColor("#666666"));
        this.introText.setText(mEntity.goodsInfo.desc);
        ViewGroup.LayoutParams layoutParams5 = this.bottomBg.getLayoutParams();
        layoutParams5.width = scaleWidth(334);
        layoutParams5.height = scaleWidth(76);
        ChannelViewUtils.loadImage(mEntity.goodsInfo.backdrop, this.bottomBg, 0);
        // The listener is replaced on every bind, so clicks follow the current entity.
        this.itemView.setOnClickListener(new GoodsClickListener2(this, mEntity, mContext));
    }
}
