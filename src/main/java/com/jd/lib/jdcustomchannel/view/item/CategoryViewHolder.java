/*
 * Binds a category tile that shows up to eight product images with titles in two stacked rows of
 * four, sizing every view from design values through scaleWidth. bindHeads needs the first four
 * heads to have images or it hides the whole item. It fills the top row, then fills and shows the
 * bottom row only when heads 4 to 7 also have images, and attaches a click listener per visible
 * image. It keeps the binding context, which slideRowsUp later uses to shift both rows up by one
 * tile height, at most once per holder.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.util.List;

/**
 * Category item holder built on ProductViewHolder; it keeps per-slot view references and uses only
 * heads data, not item data, to draw its content.
 */
public final class CategoryViewHolder extends ProductViewHolder {
    /**
     * Rounded grey card that holds both rows; bindHeads casts its params to
     * RecyclerView.LayoutParams, so the layout must give it params of that type or binding throws
     * ClassCastException.
     */
    private RelativeLayout categoryContainer;
    /**
     * Row for slots 1 to 4; bindHeads always fills it once the item is visible, and slideRowsUp
     * translates it.
     */
    private LinearLayout skusTopLayout;
    /**
     * Row for slots 5 to 8; it is VISIBLE only when heads 4 to 7 all carry images, otherwise GONE.
     */
    private LinearLayout skusBottomLayout;
    /**
     * Per-slot frames that take the white rounded background and the click listener; their params
     * are cast to LinearLayout.LayoutParams, so each must sit directly in a row LinearLayout.
     */
    private RelativeLayout sku1Container, sku2Container, sku3Container,
            sku4Container, sku5Container, sku6Container,
            sku7Container, sku8Container;
    /**
     * Per-slot product images; slot n shows heads.get(n - 1).skuImg.
     */
    private SimpleDraweeView sku1Image, sku2Image, sku3Image, sku4Image,
            sku5Image, sku6Image, sku7Image, sku8Image;
    /**
     * Per-slot caption views shown over the image bottom with white text; slot n shows heads.get(n
     * - 1).title.
     */
    private TextView sku1Title, sku2Title, sku3Title, sku4Title,
            sku5Title, sku6Title, sku7Title, sku8Title;
    /**
     * Set by slideRowsUp after its first run and never cleared in this class, so a holder slides
     * its rows only once even when rebound.
     */
    private boolean animated;
    /**
     * Context from the last bindHeads that got past the image check; a hidden bind leaves the
     * earlier value in place. slideRowsUp casts it to Activity.
     */
    private Context hostContext;

    /**
     * Looks up all twenty-six child views once per holder; each id must exist in the inflated item
     * layout, because bindHeads dereferences every one of them without null checks.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryContainer = itemView.findViewById(R.id.category_item_container);
        skusTopLayout = itemView.findViewById(R.id.skus_top_ll);
        sku1Container = itemView.findViewById(R.id.sku1_rl);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku1Title = itemView.findViewById(R.id.sku1_title);
        sku2Container = itemView.findViewById(R.id.sku2_rl);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku2Title = itemView.findViewById(R.id.sku2_title);
        sku3Container = itemView.findViewById(R.id.sku3_rl);
        sku3Image = itemView.findViewById(R.id.sku3);
        sku3Title = itemView.findViewById(R.id.sku3_title);
        sku4Container = itemView.findViewById(R.id.sku4_rl);
        sku4Image = itemView.findViewById(R.id.sku4);
        sku4Title = itemView.findViewById(R.id.sku4_title);
        skusBottomLayout = itemView.findViewById(R.id.skus_bottom_ll);
        sku5Container = itemView.findViewById(R.id.sku5_rl);
        sku5Image = itemView.findViewById(R.id.sku5);
        sku5Title = itemView.findViewById(R.id.sku5_title);
        sku6Container = itemView.findViewById(R.id.sku6_rl);
        sku6Image = itemView.findViewById(R.id.sku6);
        sku6Title = itemView.findViewById(R.id.sku6_title);
        sku7Container = itemView.findViewById(R.id.sku7_rl);
        sku7Image = itemView.findViewById(R.id.sku7);
        sku7Title = itemView.findViewById(R.id.sku7_title);
        sku8Container = itemView.findViewById(R.id.sku8_rl);
        sku8Image = itemView.findViewById(R.id.sku8);
        sku8Title = itemView.findViewById(R.id.sku8_title);
    }

    /**
     * Refuses to draw fewer than four images: null, a list of size 0 to 3, or an empty skuImg in
     * any of the first four heads hides the item and returns before hostContext or any view is
     * touched. For example, five heads with heads.get(2).skuImg empty hide the item even though
     * heads 4 and later are never checked. The superclass bind runs first, before that check.
     */
    @Override
    public void bindHeads(Context context, List<JDCustomChannelEntity.HeadsBean> heads) {
        super.bindHeads(context, heads);
        if (null == heads || heads.size() < 4 || TextUtils.isEmpty(heads.get(0).skuImg)
                || TextUtils.isEmpty(heads.get(1).skuImg) || TextUtils.isEmpty(heads.get(2).skuImg)
                || TextUtils.isEmpty(heads.get(3).skuImg)) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }
        // Stored only after the check passes, so a later slideRowsUp works from the last context
        // that actually bound content.
        hostContext = context;
        // Outer item size in design units: 710 wide is the 670 card plus its 20 left and 20 right
        // margins; the height adds the inherited margin below the 220 card.
        final int itemWidth = scaleWidth(710);
        final int itemHeight = scaleWidth(220);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight + margin));
        // The card is 220 tall, the same as one row plus its margins (30 + 160 + 30), so only one
        // row fits in it at a time.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) categoryContainer.getLayoutParams();
        lp.width = scaleWidth(670);
        lp.height = scaleWidth(220);
        lp.leftMargin = scaleWidth(20);
        lp.rightMargin = scaleWidth(20);
        // The card gets a #f0f0f0 fill with four equal corner radii of 6 dp; the second array of
        // four zeros is passed for whatever the helper's last parameter is.
        ChannelViewUtils.applyShapeBackground(context, categoryContainer, Color.parseColor("#f0f0f0"),
                new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                new int[4]);
        // Row width 670 equals four 160 tiles plus three 10 gaps (640 + 30), so the top row fills
        // the card exactly.
        RelativeLayout.LayoutParams skusTopLP = (RelativeLayout.LayoutParams) skusTopLayout.getLayoutParams();
        skusTopLP.width = scaleWidth(670);
        skusTopLP.height = scaleWidth(160);
        skusTopLP.topMargin = scaleWidth(30);
        skusTopLP.bottomMargin = scaleWidth(30);
        // Slot 1 has no left margin because it starts the row; slots 2 to 4 each add a 10 gap.
        LinearLayout.LayoutParams sku1LP = (LinearLayout.LayoutParams) sku1Container.getLayoutParams();
        sku1LP.width = scaleWidth(160);
        sku1LP.height = scaleWidth(160);
        ChannelViewUtils.applyShapeBackground(context, sku1Container, Color.WHITE,
                new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                new int[4]);
        // The image is as large as its frame, so the frame's white rounded background shows only
        // where the image leaves gaps.
        RelativeLayout.LayoutParams sku1IVLP = (RelativeLayout.LayoutParams) sku1Image.getLayoutParams();
        sku1IVLP.width = scaleWidth(160);
        sku1IVLP.height = scaleWidth(160);
        // Loads the first head's image with the factor 0.9; the non-empty check at the top
        // guarantees a URL string here.
        displayRoundedImage(heads.get(0).skuImg, sku1Image, 0.9F);
        ChannelViewUtils.applyShapeBackground(context, sku1Image, Color.WHITE,
                new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                new int[4]);
        // Caption wraps its text width and sits 8 units up from the bottom at 36 units tall, in
        // 22-unit text converted to pixels, so it scales with the tile.
        RelativeLayout.LayoutParams sku1TVLP = (RelativeLayout.LayoutParams) sku1Title.getLayoutParams();
        sku1TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku1TVLP.height = scaleWidth(36);
        sku1TVLP.bottomMargin = scaleWidth(8);
        sku1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku1Title.setTextColor(Color.WHITE);
        // The title is later passed again to ChannelViewUtils.setTruncatedText, which runs after
        // this call.
        sku1Title.setText(heads.get(0).title);
        sku1Title.setBackgroundResource(R.drawable.shadow_allyard_category);
        // Slot 2 repeats slot 1 except for the 10 left gap and a first corner radius of 18 instead
        // of 12.
        LinearLayout.LayoutParams sku2LP = (LinearLayout.LayoutParams) sku2Container.getLayoutParams();
        sku2LP.width = scaleWidth(160);
        sku2LP.height = scaleWidth(160);
        sku2LP.leftMargin = scaleWidth(10);
        ChannelViewUtils.applyShapeBackground(context, sku2Container, Color.WHITE,
                new int[]{scaleWidth(18), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                new int[4]);
        RelativeLayout.LayoutParams sku2IVLP = (RelativeLayout.LayoutParams) sku2Image.getLayoutParams();
        sku2IVLP.width = scaleWidth(160);
        sku2IVLP.height = scaleWidth(160);
        displayRoundedImage(heads.get(1).skuImg, sku2Image, 0.9F);
        ChannelViewUtils.applyShapeBackground(context, sku2Image, Color.WHITE,
                new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                new int[4]);
        RelativeLayout.LayoutParams sku2TVLP = (RelativeLayout.LayoutParams) sku2Title.getLayoutParams();
        sku2TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku2TVLP.height = scaleWidth(36);
        sku2TVLP.bottomMargin = scaleWidth(8);
        sku2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku2Title.setTextColor(Color.WHITE);
        sku2Title.setText(heads.get(1).title);
        sku2Title.setBackgroundResource(R.drawable.shadow_allyard_category);
        // Slot 3 uses the same sizes and radii as slot 1 plus the 10 left gap.
        LinearLayout.LayoutParams sku3LP = (LinearLayout.LayoutParams) sku3Container.getLayoutParams();
        sku3LP.width = scaleWidth(160);
        sku3LP.height = scaleWidth(160);
        sku3LP.leftMargin = scaleWidth(10);
        ChannelViewUtils.applyShapeBackground(context, sku3Container, Color.WHITE,
                new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                new int[4]);
        RelativeLayout.LayoutParams sku3IVLP = (RelativeLayout.LayoutParams) sku3Image.getLayoutParams();
        sku3IVLP.width = scaleWidth(160);
        sku3IVLP.height = scaleWidth(160);
        displayRoundedImage(heads.get(2).skuImg, sku3Image, 0.9F);
        ChannelViewUtils.applyShapeBackground(context, sku3Image, Color.WHITE,
                new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                new int[4]);
        RelativeLayout.LayoutParams sku3TVLP = (RelativeLayout.LayoutParams) sku3Title.getLayoutParams();
        sku3TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku3TVLP.height = scaleWidth(36);
        sku3TVLP.bottomMargin = scaleWidth(8);
        sku3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku3Title.setTextColor(Color.WHITE);
        sku3Title.setText(heads.get(2).title);
        sku3Title.setBackgroundResource(R.drawable.shadow_allyard_category);
        // Slot 4 ends the top row: 160 + 10 gap, bringing the row to its full 670.
        LinearLayout.LayoutParams sku4LP = (LinearLayout.LayoutParams) sku4Container.getLayoutParams();
        sku4LP.width = scaleWidth(160);
        sku4LP.height = scaleWidth(160);
        sku4LP.leftMargin = scaleWidth(10);
        ChannelViewUtils.applyShapeBackground(context, sku4Container, Color.WHITE,
                new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                new int[4]);
        RelativeLayout.LayoutParams sku4IVLP = (RelativeLayout.LayoutParams) sku4Image.getLayoutParams();
        sku4IVLP.width = scaleWidth(160);
        sku4IVLP.height = scaleWidth(160);
        displayRoundedImage(heads.get(3).skuImg, sku4Image, 0.9F);
        ChannelViewUtils.applyShapeBackground(context, sku4Image, Color.WHITE,
                new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                new int[4]);
        RelativeLayout.LayoutParams sku4TVLP = (RelativeLayout.LayoutParams) sku4Title.getLayoutParams();
        sku4TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        sku4TVLP.height = scaleWidth(36);
        sku4TVLP.bottomMargin = scaleWidth(8);
        sku4Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        sku4Title.setTextColor(Color.WHITE);
        sku4Title.setText(heads.get(3).title);
        sku4Title.setBackgroundResource(R.drawable.shadow_allyard_category);
        // The four top captions are written again through the shared truncation helper, after
        // setText, with the same titles.
        ChannelViewUtils.setTruncatedText(sku1Title, heads.get(0).title);
        ChannelViewUtils.setTruncatedText(sku2Title, heads.get(1).title);
        ChannelViewUtils.setTruncatedText(sku3Title, heads.get(2).title);
        ChannelViewUtils.setTruncatedText(sku4Title, heads.get(3).title);
        //-------------------------------------第一行------------------------------------------------
        if (heads.size() >= 8 && !TextUtils.isEmpty(heads.get(4).skuImg) && !TextUtils.isEmpty(heads.get(5).skuImg)
                && !TextUtils.isEmpty(heads.get(6).skuImg) && !TextUtils.isEmpty(heads.get(7).skuImg)) {
            // The bottom row needs heads.size() of at least 8 and non-empty images at indexes 4 to
            // 7; for example, seven heads or an empty heads.get(6).skuImg leave it GONE while the
            // top row still shows.
            skusBottomLayout.setVisibility(View.VISIBLE);
            // Bottom row metrics mirror the top row: 670 wide, 160 tall, 30 above and below.
            RelativeLayout.LayoutParams skusBottomLP = (RelativeLayout.LayoutParams) skusBottomLayout.getLayoutParams();
            skusBottomLP.width = scaleWidth(670);
            skusBottomLP.height = scaleWidth(160);
            skusBottomLP.topMargin = scaleWidth(30);
            skusBottomLP.bottomMargin = scaleWidth(30);
            // Slot 5 starts the bottom row, so it has no left gap, like slot 1.
            LinearLayout.LayoutParams sku5LP = (LinearLayout.LayoutParams) sku5Container.getLayoutParams();
            sku5LP.width = scaleWidth(160);
            sku5LP.height = scaleWidth(160);
            ChannelViewUtils.applyShapeBackground(context, sku5Container, Color.WHITE,
                    new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                    new int[4]);
            RelativeLayout.LayoutParams sku5IVLP = (RelativeLayout.LayoutParams) sku5Image.getLayoutParams();
            sku5IVLP.width = scaleWidth(160);
            sku5IVLP.height = scaleWidth(160);
            // Shows head index 4 in slot 5; the bottom slots are offset by four from the top
            // slots.
            displayRoundedImage(heads.get(4).skuImg, sku5Image, 0.9F);
            ChannelViewUtils.applyShapeBackground(context, sku5Image, Color.WHITE,
                    new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                    new int[4]);
            RelativeLayout.LayoutParams sku5TVLP = (RelativeLayout.LayoutParams) sku5Title.getLayoutParams();
            sku5TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            sku5TVLP.height = scaleWidth(36);
            sku5TVLP.bottomMargin = scaleWidth(8);
            sku5Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            sku5Title.setTextColor(Color.WHITE);
            sku5Title.setText(heads.get(4).title);
            sku5Title.setBackgroundResource(R.drawable.shadow_allyard_category);
            // Slot 6 carries the same 18 first-corner radius as slot 2, its counterpart in the top
            // row.
            LinearLayout.LayoutParams sku6LP = (LinearLayout.LayoutParams) sku6Container.getLayoutParams();
            sku6LP.width = scaleWidth(160);
            sku6LP.height = scaleWidth(160);
            sku6LP.leftMargin = scaleWidth(10);
            ChannelViewUtils.applyShapeBackground(context, sku6Container, Color.WHITE,
                    new int[]{scaleWidth(18), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                    new int[4]);
            RelativeLayout.LayoutParams sku6IVLP = (RelativeLayout.LayoutParams) sku6Image.getLayoutParams();
            sku6IVLP.width = scaleWidth(160);
            sku6IVLP.height = scaleWidth(160);
            displayRoundedImage(heads.get(5).skuImg, sku6Image, 0.9F);
            ChannelViewUtils.applyShapeBackground(context, sku6Image, Color.WHITE,
                    new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                    new int[4]);
            RelativeLayout.LayoutParams sku6TVLP = (RelativeLayout.LayoutParams) sku6Title.getLayoutParams();
            sku6TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            sku6TVLP.height = scaleWidth(36);
            sku6TVLP.bottomMargin = scaleWidth(8);
            sku6Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            sku6Title.setTextColor(Color.WHITE);
            sku6Title.setText(heads.get(5).title);
            sku6Title.setBackgroundResource(R.drawable.shadow_allyard_category);
            // Slot 7 mirrors slot 3.
            LinearLayout.LayoutParams sku7LP = (LinearLayout.LayoutParams) sku7Container.getLayoutParams();
            sku7LP.width = scaleWidth(160);
            sku7LP.height = scaleWidth(160);
            sku7LP.leftMargin = scaleWidth(10);
            ChannelViewUtils.applyShapeBackground(context, sku7Container, Color.WHITE,
                    new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                    new int[4]);
            RelativeLayout.LayoutParams sku7IVLP = (RelativeLayout.LayoutParams) sku7Image.getLayoutParams();
            sku7IVLP.width = scaleWidth(160);
            sku7IVLP.height = scaleWidth(160);
            displayRoundedImage(heads.get(6).skuImg, sku7Image, 0.9F);
            ChannelViewUtils.applyShapeBackground(context, sku7Image, Color.WHITE,
                    new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                    new int[4]);
            RelativeLayout.LayoutParams sku7TVLP = (RelativeLayout.LayoutParams) sku7Title.getLayoutParams();
            sku7TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            sku7TVLP.height = scaleWidth(36);
            sku7TVLP.bottomMargin = scaleWidth(8);
            sku7Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            sku7Title.setTextColor(Color.WHITE);
            sku7Title.setText(heads.get(6).title);
            sku7Title.setBackgroundResource(R.drawable.shadow_allyard_category);
            // Slot 8 mirrors slot 4 and closes the bottom row at 670 units.
            LinearLayout.LayoutParams sku8LP = (LinearLayout.LayoutParams) sku8Container.getLayoutParams();
            sku8LP.width = scaleWidth(160);
            sku8LP.height = scaleWidth(160);
            sku8LP.leftMargin = scaleWidth(10);
            ChannelViewUtils.applyShapeBackground(context, sku8Container, Color.WHITE,
                    new int[]{scaleWidth(12), scaleWidth(12), scaleWidth(12), scaleWidth(12)},
                    new int[4]);
            RelativeLayout.LayoutParams sku8IVLP = (RelativeLayout.LayoutParams) sku8Image.getLayoutParams();
            sku8IVLP.width = scaleWidth(160);
            sku8IVLP.height = scaleWidth(160);
            displayRoundedImage(heads.get(7).skuImg, sku8Image, 0.9F);
            ChannelViewUtils.applyShapeBackground(context, sku8Image, Color.WHITE,
                    new int[]{DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(6)},
                    new int[4]);
            RelativeLayout.LayoutParams sku8TVLP = (RelativeLayout.LayoutParams) sku8Title.getLayoutParams();
            sku8TVLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            sku8TVLP.height = scaleWidth(36);
            sku8TVLP.bottomMargin = scaleWidth(8);
            sku8Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            sku8Title.setTextColor(Color.WHITE);
            sku8Title.setText(heads.get(7).title);
            sku8Title.setBackgroundResource(R.drawable.shadow_allyard_category);
            // Bottom captions go through the same truncation helper as the top ones, after
            // setText.
            ChannelViewUtils.setTruncatedText(sku5Title, heads.get(4).title);
            ChannelViewUtils.setTruncatedText(sku6Title, heads.get(5).title);
            ChannelViewUtils.setTruncatedText(sku7Title, heads.get(6).title);
            ChannelViewUtils.setTruncatedText(sku8Title, heads.get(7).title);
            // Bottom-row listeners are attached only in this branch; when the row is GONE, the
            // frames keep any listener from an earlier bind, but they cannot be tapped while
            // hidden.
            sku5Container.setOnClickListener(new CategorySku5ClickListener(this, heads, context));
            sku6Container.setOnClickListener(new CategorySku6ClickListener(this, heads, context));
            sku7Container.setOnClickListener(new CategorySku7ClickListener(this, heads, context));
            sku8Container.setOnClickListener(new CategorySku8ClickListener(this, heads, context));
        } else {
            // GONE rather than INVISIBLE, so the row takes no layout space when data is short.
            skusBottomLayout.setVisibility(View.GONE);
        }
        //--------------------------------------第二行----------------------------------------------
        sku1Container.setOnClickListener(new CategorySku1ClickListener(this, heads, context));
        // Top-row listeners are attached after the bottom-row branch on every visible bind; each
        // gets this holder, the full heads list and the context, and uses no slot number, so each
        // slot has its own listener class.
        sku2Container.setOnClickListener(new CategorySku2ClickListener(this, heads, context));
        sku3Container.setOnClickListener(new CategorySku3ClickListener(this, heads, context));
        sku4Container.setOnClickListener(new CategorySku4ClickListener(this, heads, context));
    }

    /**
     * Left empty; this holder takes all its content from bindHeads.
     */
    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {
    }

    /**
     * Moves both rows up by the width that DPIUtil.getWidthByDesignValue750 gives for 220 design
     * units, the card height, so the bottom row takes the place the top row held. It needs a prior
     * successful bindHeads with an Activity context, since hostContext is cast to Activity, and it
     * does nothing once animated is true.
     */
    public void slideRowsUp() {
        if (!animated && hostContext != null && skusTopLayout != null && skusBottomLayout != null) {
            // Starts from 0 each time, so the move is absolute rather than added to any earlier
            // translation.
            ObjectAnimator oaTop = ObjectAnimator.ofFloat(skusTopLayout, "translationY", 0.0F,
                    -DPIUtil.getWidthByDesignValue750((Activity) hostContext, 220));
            // A 10 ms duration makes the shift look almost immediate rather than like a visible
            // slide.
            oaTop.setDuration(10).start();
            ObjectAnimator oaBottom = ObjectAnimator.ofFloat(skusBottomLayout, "translationY", 0.0F,
                    -DPIUtil.getWidthByDesignValue750((Activity) hostContext, 220));
            oaBottom.setDuration(10).start();
            // Set only after both animators start, so a call that fails the guard leaves the
            // holder free to slide on a later call.
            animated = true;
        }
    }
}
