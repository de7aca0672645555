/*
 * Binds a match card: a square image 320 design units wide with dots laid over it, plus a label
 * image, title, description and backdrop, all sized from the 750-unit design through scaleWidth.
 * bindItem shows the card only when the item's atcInfo has at least one position, and it stores
 * those positions for updateSkuPoints. updateSkuPoints later draws one pulsing dot per position or
 * clears them. Tapping the card goes through MatchJumpListener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.sdk.utils.DPIUtil;

public final class MatchViewHolder extends ProductViewHolder {

    /**
     * Positions from the last bind that had a non-empty list; updateSkuPoints reads them, so
     * bindItem must run first.
     */
    private JDCustomChannelEntity.PositionsEntity[] positions;

    private SimpleDraweeView bottomBg;
    private SimpleDraweeView imageView;
    private SimpleDraweeView labelView;
    private TextView titleView;
    private TextView subTitleView;
    private FrameLayout skuContainer;
    private LinearLayout rightLayout;
    private RelativeLayout itemLayout;

    public MatchViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        imageView = itemView.findViewById(R.id.item_img);
        bottomBg = itemView.findViewById(R.id.match_bottom_bg);
        labelView = itemView.findViewById(R.id.label_match);
        rightLayout = itemView.findViewById(R.id.right_layout);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        skuContainer = itemView.findViewById(R.id.sku_container);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        super.bindItem(context, entity);

        // A card with no atcInfo, or with null or empty positions, is collapsed by
        // setItemVisible(false), and nothing else is bound.
        if (entity.atcInfo != null && entity.atcInfo.positions != null && entity.atcInfo.positions.length != 0) {
            setItemVisible(true);

            int imageHeight = scaleWidth(320);
            // Row height is the 320-unit image plus margin, which is added as raw pixels, not
            // scaled. The params are set on every bind because hiding replaces them with a 1x1
            // size and showing does not restore them.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, imageHeight + margin));

            int[] radius = new int[]{DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)};
            // White background with 10dp corners on all four sides.
            ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, radius, new int[4]);

            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) skuContainer.getLayoutParams();
            containerParams.width = scaleWidth(320);
            containerParams.height = scaleWidth(320);
            // Dots left from the item this recycled holder showed before are removed here;
            // updateSkuPoints adds the new ones.
            skuContainer.removeAllViews();

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = scaleWidth(320);
            imageParams.height = scaleWidth(320);
            float ratio = 0.85F;
            // With ratio 0.85, RoundingImageListener fits a 400x300 image (0.75) inside the view
            // but stretches a 400x360 image (0.9) to fill it.
            displayRoundedImage(entity.matImg, imageView, ratio);
            ChannelViewUtils.applyCornerOverlay(imageView, Color.parseColor("#07000000"), DPIUtil.dip2px(10), 0, DPIUtil.dip2px(10), 0);

            RelativeLayout.LayoutParams itemRightLayoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            itemRightLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemRightLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemRightLayoutParams.leftMargin = scaleWidth(40);
            itemRightLayoutParams.rightMargin = scaleWidth(30);
            itemRightLayoutParams.topMargin = scaleWidth(60);

            ViewGroup.LayoutParams imageViewLayoutParams = labelView.getLayoutParams();
            imageViewLayoutParams.width = scaleWidth(178);
            imageViewLayoutParams.height = scaleWidth(46);

            ChannelViewUtils.loadImage(entity.atcInfo.matIcon, labelView, R.drawable.label_match);

            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            titleParams.height = scaleWidth(44);
            titleParams.topMargin = scaleWidth(40);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));

            titleView.setTextColor(Color.parseColor("#000000"));
            titleView.setText(entity.matName);

            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
            LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
            subTitleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            subTitleParams.height = scaleWidth(34);
            subTitleParams.topMargin = scaleWidth(12);
            subTitleView.setTextColor(Color.parseColor("#666666"));
            subTitleView.setText(entity.atcInfo.desc);

            positions = entity.atcInfo.positions;

            ViewGroup.LayoutParams bottomBgParams = bottomBg.getLayoutParams();
            bottomBgParams.width = scaleWidth(320);
            bottomBgParams.height = scaleWidth(80);
            ChannelViewUtils.loadImage(entity.atcInfo.backdrop, bottomBg, 0);
            itemView.setOnClickListener(new MatchJumpListener(this, entity, context));
        } else {
            setItemVisible(false);
        }
    }

    @Override
    public final void updateSkuPoints(Context context, boolean hasPlus) {
        // Positions are multiplied by 3.2 before addPointDot converts them from design units; xP
        // 50 becomes 160, and the dot's left margin is then 150 units because addPointDot
        // subtracts half the dot size.
        double ratio = 3.2;
        if (hasPlus && positions != null && positions.length > 0) {
            for (int i = 0; i < positions.length; i++) {
                // The int cast truncates, so 12.7 times 3.2 gives 40 rather than 40.64.
                addPointDot(context, skuContainer, (int) (positions[i].xP * ratio), (int) (positions[i].yP * ratio));
            }
        } else {
            // Without the plus flag, or with no stored positions, the dots are removed.
            skuContainer.removeAllViews();
        }
    }
}
