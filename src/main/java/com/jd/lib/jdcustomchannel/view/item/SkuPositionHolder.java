/*
 * Binds a matching-set card: a main image holding markers for each listed position, a match label,
 * a title, a description and a backdrop strip. bindItem hides the cell unless atcInfo has at least
 * one position; otherwise it clears earlier markers and stores the positions array.
 * updateSkuPoints then draws one dot per stored position when called with arrived true, and clears
 * the dots otherwise, so it can only draw after a bind that stored positions. Taps on the card go
 * to MatchClickListener.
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
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.ItemEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity.PositionsEntity;
import com.weltetia.sdk.utils.DPIUtil;

public final class SkuPositionHolder extends ProductViewHolder {
    private RelativeLayout itemLayout;
    private FrameLayout skuContainer;
    private SimpleDraweeView topImage, labelMatch, bottomBg;
    private LinearLayout bottomLayout;
    private TextView titleView, subTitleView;
    /**
     * Written only by a bind that gets past the positions check, and read by updateSkuPoints.
     */
    private PositionsEntity[] positions;

    public SkuPositionHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        skuContainer = itemView.findViewById(R.id.sku_container);
        topImage = itemView.findViewById(R.id.top_img);
        labelMatch = itemView.findViewById(R.id.label_match);
        bottomBg = itemView.findViewById(R.id.match_bottom_bg);
        bottomLayout = itemView.findViewById(R.id.bottom_ll);
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
    }

    @Override
    public final void bindItem(final Context context, final ItemEntity itemEntity) {
        super.bindItem(context, itemEntity);

        // Every null level and an empty array are all treated as having no positions.
        if (itemEntity.atcInfo == null || itemEntity.atcInfo.positions == null || itemEntity.atcInfo.positions.length == 0) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);

        // The image and marker container are both 346 units square; updateSkuPoints maps positions
        // onto this same size.
        final int topImgWidth = 346;
        final int topImgHeight = 346;
        final int matchBackdropHeight = 76;
        // The height is fixed at scaleWidth(600) plus padding, instead of wrapping content.
        final int totalHeight = scaleWidth(600) + padding;

        // The fixed height ignores text length, so long titles or descriptions do not grow the
        // cell.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, totalHeight));

        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE,
                new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)},
                new int[]{0, 0, 0, 0});

        RelativeLayout.LayoutParams skuContainerParams = (RelativeLayout.LayoutParams) skuContainer.getLayoutParams();
        skuContainerParams.width = scaleWidth(topImgWidth);
        skuContainerParams.height = scaleWidth(topImgHeight);
        // Removing the container's children here drops dots drawn for a previous item; only a
        // later updateSkuPoints call adds dots back.
        skuContainer.removeAllViews();

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        topParams.width = scaleWidth(topImgWidth);
        topParams.height = scaleWidth(topImgHeight);
        displayRoundedImage(itemEntity.matImg, topImage, 0.85f);
        ChannelViewUtils.applyCornerOverlay(topImage, Color.parseColor("#07000000"), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), 0, 0);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomParams.topMargin = scaleWidth(30);
        bottomParams.leftMargin = scaleWidth(14);
        bottomParams.rightMargin = scaleWidth(14);

        ViewGroup.LayoutParams matchParams = labelMatch.getLayoutParams();
        matchParams.width = scaleWidth(178);
        matchParams.height = scaleWidth(46);
        // The match label is 178 by 46 units, and R.drawable.label_match is passed to loadImage
        // with matIcon.
        ChannelViewUtils.loadImage(itemEntity.atcInfo.matIcon, labelMatch, R.drawable.label_match);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        titleParams.height = scaleWidth(44);
        titleParams.topMargin = scaleWidth(30);
        // The title comes from matName while the subtitle uses atcInfo.desc.
        titleView.setText(itemEntity.matName);

        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
        subTitleParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        subTitleParams.height = scaleWidth(34);
        subTitleParams.topMargin = scaleWidth(12);
        subTitleView.setTextColor(Color.parseColor("#666666"));
        subTitleView.setText(itemEntity.atcInfo.desc);

        // Stored after the layout work, so updateSkuPoints reads the positions of the item bound
        // last.
        positions = itemEntity.atcInfo.positions;
        ViewGroup.LayoutParams bottomBgParams = bottomBg.getLayoutParams();
        bottomBgParams.width = scaleWidth(334);
        bottomBgParams.height = scaleWidth(matchBackdropHeight);

        ChannelViewUtils.loadImage(itemEntity.atcInfo.backdrop, bottomBg, 0);

        // The listener receives this holder along with the item and context.
        itemView.setOnClickListener(new MatchClickListener(this, itemEntity, context));
    }


    @Override
    public final void updateSkuPoints(final Context context, boolean arrived) {
        // Drawing needs arrived true and a stored non-empty array. Any other call removes all
        // markers, including a call made before any bind stored positions.
        if (arrived && positions != null && positions.length > 0) {
            for (int i = 0; i < positions.length; i++) {
                // Each coordinate is multiplied by 3.46, which is 346 / 100 for the 346-unit
                // container, then truncated by the int cast. For example, xP 50 gives 173 and xP
                // 33.3 gives (int) 115.218 = 115. The values reach addPointDot without going
                // through scaleWidth.
                addPointDot(context, skuContainer, (int) (positions[i].xP * 3.46), (int) (positions[i].yP * 3.46));
            }
        } else {
            skuContainer.removeAllViews();
        }
    }
}
