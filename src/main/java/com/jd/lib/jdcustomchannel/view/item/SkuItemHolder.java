/*
 * Fills a reused card view from one item: a background image, a title with a shaped background, a
 * subtitle and a row of three product tiles, each with an optional caption. Every size, margin and
 * text size is a design value passed through DPIUtil.getWidthByDesignValue750 and written into the
 * views' existing layout params. Text sizes are set in pixels. Clicks are wired last: the card and
 * the first tile open subSku element 0's jump, and the other two tiles open elements 1 and 2,
 * through the four jump listener classes.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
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
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

public final class SkuItemHolder extends ProductViewHolder {
    private RelativeLayout itemLayout;
    private SimpleDraweeView bgImage;
    private LinearLayout contentContainer;
    private TextView title;
    private TextView subtitle;
    private LinearLayout skuContainer;
    private RelativeLayout sku1Layout;
    private SimpleDraweeView sku1Image;
    private TextView sku1Tag;
    private RelativeLayout sku2Layout;
    private SimpleDraweeView sku2Image;
    private TextView sku2Tag;
    private RelativeLayout sku3Layout;
    private SimpleDraweeView sku3Image;
    private TextView sku3Tag;

    /**
     * Only looks up child views; all sizes and content are applied in bindData, once for each
     * bound item.
     */
    public SkuItemHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.item_layout);
        bgImage = itemView.findViewById(R.id.iv_bg);
        contentContainer = itemView.findViewById(R.id.content_container);
        title = itemView.findViewById(R.id.card_title);
        subtitle = itemView.findViewById(R.id.card_subtitle);
        skuContainer = itemView.findViewById(R.id.sku_container);
        sku1Layout = itemView.findViewById(R.id.sku1_rl);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku1Tag = itemView.findViewById(R.id.tag1);
        sku2Layout = itemView.findViewById(R.id.sku2_rl);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku2Tag = itemView.findViewById(R.id.tag2);
        sku3Layout = itemView.findViewById(R.id.sku3_rl);
        sku3Image = itemView.findViewById(R.id.sku3);
        sku3Tag = itemView.findViewById(R.id.tag3);
    }

    /**
     * Left empty: this holder gets its content through bindData.
     */
    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {
    }

    /**
     * context must be an Activity, because every size conversion casts it. item.subSku must hold
     * at least three elements, because indices 0, 1 and 2 are read without checks.
     */
    public void bindData(final Context context, final JDAllYardEntity.ItemListBean item) {
        // The card gets new RecyclerView.LayoutParams of 710 by 350 design units. These replace
        // whatever params the item view had, so any margins set on it elsewhere are dropped.
        itemView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        DPIUtil.getWidthByDesignValue750((Activity) context, 710),
                        DPIUtil.getWidthByDesignValue750((Activity) context, 350)
                )
        );

        // The background image uses the same 710 by 350 as the card, so the two match exactly.
        RelativeLayout.LayoutParams bgImageParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        bgImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 710);
        bgImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 350);
        JDImageUtils.displayImage(item.bgImg, bgImage);

        RelativeLayout.LayoutParams contentContainerParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        // Offset of the content block from the top of the card, 40 design units.
        contentContainerParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 40);

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        // Padding of 44 on each side spaces the text from the background's edges. The width stays
        // WRAP_CONTENT, so the title grows with its text plus 88 units of padding.
        title.setPadding(DPIUtil.getWidthByDesignValue750((Activity) context, 44), 0, DPIUtil.getWidthByDesignValue750((Activity) context, 44), 0);
        titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 60);
        // Unlike the applyShapeBackground calls below, this call receives raw design numbers in
        // both arrays rather than values already run through DPIUtil. Keep that difference in mind
        // when editing either one.
        ChannelViewUtils.applyScaledShapeBackground(
                context,
                title,
                Color.parseColor("#8481b5"),
                new int[]{0, 30, 0, 30},
                new int[]{44, 0, 44, 0});
        // COMPLEX_UNIT_PX applies the converted number as pixels with no further density scaling,
        // keeping text on the same scale as the sizes above.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 38));
        title.setTextColor(Color.WHITE);
        title.setText(item.title);

        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
        // The subtitle box is fixed at 400 by 36, so its size does not follow the text. Its 44
        // left margin equals the title's side padding.
        subTitleParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 400);
        subTitleParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 36);
        subTitleParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 44);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 26));
        subtitle.setTextColor(Color.WHITE);
        subtitle.setText(item.longSubTitle);

        // Width 440 fits the three 140-unit tiles plus the middle tile's two 10-unit margins
        // exactly: 3 × 140 + 10 + 10 = 440.
        LinearLayout.LayoutParams skuContainerParams = (LinearLayout.LayoutParams) skuContainer.getLayoutParams();
        skuContainerParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 440);
        skuContainerParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        skuContainerParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 44);

        LinearLayout.LayoutParams sku1layoutParams = (LinearLayout.LayoutParams) sku1Layout.getLayoutParams();
        sku1layoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku1layoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);

        // The image fills its 140 by 140 tile.
        ViewGroup.LayoutParams sku1ImageParams = sku1Image.getLayoutParams();
        sku1ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku1ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        // Image URL from subSku element 0; the same element also feeds the first caption and the
        // first tile's click.
        JDImageUtils.displayImage(item.subSku.get(0).img, sku1Image);
        // Four equal converted 10 values, already scaled through DPIUtil before the call, with an
        // all-zero second array. Tiles two and three repeat this call unchanged.
        ChannelViewUtils.applyShapeBackground(
                context,
                sku1Image,
                Color.WHITE,
                new int[]{DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        // The caption spans the full 140 tile width, is 38 high and uses 24-unit text.
        ViewGroup.LayoutParams sku1TagParams = sku1Tag.getLayoutParams();
        sku1TagParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku1TagParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
        sku1Tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        sku1Tag.setTextColor(Color.WHITE);
        // Only the last two entries of the first array are non-zero here, unlike the image's four
        // equal ones.
        ChannelViewUtils.applyShapeBackground(
                context,
                sku1Tag,
                Color.parseColor("#6b000000"),
                new int[]{0, 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        // Only the middle tile gets 10-unit margins on both sides. These are the only gaps between
        // the three tiles, and they are counted in the container's 440 width.
        LinearLayout.LayoutParams sku2layoutParams = (LinearLayout.LayoutParams) sku2Layout.getLayoutParams();
        sku2layoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2layoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 10);
        sku2layoutParams.rightMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 10);

        ViewGroup.LayoutParams sku2ImageParams = sku2Image.getLayoutParams();
        sku2ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        // Same steps as the first tile, reading subSku element 1.
        JDImageUtils.displayImage(item.subSku.get(1).img, sku2Image);
        ChannelViewUtils.applyShapeBackground(
                context,
                sku2Image,
                Color.WHITE,
                new int[]{DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        ViewGroup.LayoutParams sku2TagParams = sku2Tag.getLayoutParams();
        sku2TagParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku2TagParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
        sku2Tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        sku2Tag.setTextColor(Color.WHITE);
        ChannelViewUtils.applyShapeBackground(
                context,
                sku2Tag,
                Color.parseColor("#6b000000"),
                new int[]{0, 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        // No margins here; the gaps come from the middle tile.
        LinearLayout.LayoutParams sku3layoutParams = (LinearLayout.LayoutParams) sku3Layout.getLayoutParams();
        sku3layoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku3layoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);

        ViewGroup.LayoutParams sku3ImageParams = sku3Image.getLayoutParams();
        sku3ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku3ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        // Reads subSku element 2, the highest index this method requires.
        JDImageUtils.displayImage(item.subSku.get(2).img, sku3Image);
        ChannelViewUtils.applyShapeBackground(
                context,
                sku3Image,
                Color.WHITE,
                new int[]{DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        ViewGroup.LayoutParams sku3TagParams = sku3Tag.getLayoutParams();
        sku3TagParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 140);
        sku3TagParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
        sku3Tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
        sku3Tag.setTextColor(Color.WHITE);
        ChannelViewUtils.applyShapeBackground(
                context,
                sku3Tag,
                Color.parseColor("#6b000000"),
                new int[]{0, 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10), DPIUtil.getWidthByDesignValue750((Activity) context, 10)},
                new int[]{0, 0, 0, 0}
        );

        //2表示三个商品均带文案说明，其他值表示三个商品均不带文案说明
        if ("2".equals(item.showStyle)) {
            // Runs only when showStyle equals "2". A null showStyle reaches the else branch
            // without throwing, because equals is called on the literal. Both branches set
            // visibility because the holder is reused, so a caption shown for one item would
            // otherwise stay for the next.
            sku1Tag.setVisibility(View.VISIBLE);
            sku2Tag.setVisibility(View.VISIBLE);
            sku3Tag.setVisibility(View.VISIBLE);

            // Captions come from the titles of subSku elements 0, 1 and 2, the same elements whose
            // images are shown above.
            ChannelViewUtils.setTruncatedText(sku1Tag, item.subSku.get(0).title);
            ChannelViewUtils.setTruncatedText(sku2Tag, item.subSku.get(1).title);
            ChannelViewUtils.setTruncatedText(sku3Tag, item.subSku.get(2).title);
        } else {
            // GONE rather than INVISIBLE takes the captions out of layout entirely.
            sku1Tag.setVisibility(View.GONE);
            sku2Tag.setVisibility(View.GONE);
            sku3Tag.setVisibility(View.GONE);
        }

        // New listeners are set on each bind, so a reused holder always points at the current
        // item. The whole card and the first tile both lead to subSku element 0 with the same
        // tracking label.
        itemView.setOnClickListener(new ItemFirstJumpListener(this, item, context));
        sku1Layout.setOnClickListener(new FirstSkuJumpListener(this, item, context));
        sku2Layout.setOnClickListener(new SecondSkuJumpListener(this, item, context));
        sku3Layout.setOnClickListener(new ThirdSkuJumpListener(this, item, context));
    }
}
