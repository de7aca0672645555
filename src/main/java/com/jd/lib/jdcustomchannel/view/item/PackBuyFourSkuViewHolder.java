/*
 * Binds a pack of four products into one RecyclerView row. bind sizes the row, header, tiles,
 * images and price labels for the screen, loads the images, and formats prices through
 * setPriceText. It then posts one selection event per product on EventBus and attaches a click
 * listener to each tile. The constructor looks up every view once and applies the price font,
 * while bind may run many times as the holder is recycled. Layout params are edited in place
 * through getLayoutParams, so each bind must rewrite every value it relies on.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Row showing a four-product pack: one large tile and three small ones, each with an image and a
 * price label. Every size is a design value converted by DPIUtil.getWidthByDesignValue750.
 */
public final class PackBuyFourSkuViewHolder extends RecyclerView.ViewHolder {

    /**
     * Header container. bind makes it 698 by 658 design units and paints the cover image on its
     * background.
     */
    private RelativeLayout packHeader;
    /**
     * Clickable container of the large tile. bind sets its size and margins and attaches
     * PackFourSku1ClickListener to it.
     */
    private RelativeLayout sku1Layout;
    private SimpleDraweeView sku1Image;
    /**
     * Price label of the large tile. Its width is recomputed from the measured price text on every
     * bind.
     */
    private TextView sku1Price;

    /**
     * The containers, images and price labels of tiles 2 to 4 follow the same pattern as tile 1,
     * at the small tile size.
     */
    private RelativeLayout sku2Layout;
    private SimpleDraweeView sku2Image;
    private TextView sku2Price;

    private RelativeLayout sku3Layout;
    private SimpleDraweeView sku3Image;
    private TextView sku3Price;

    private RelativeLayout sku4Layout;
    private SimpleDraweeView sku4Image;
    private TextView sku4Price;

    /**
     * Caption inside the bottom strip. bind writes its size and text only when the strip is shown.
     */
    private TextView centerText;
    /**
     * Bottom strip under the header. Its visibility and height follow the isShow argument of bind.
     */
    private LinearLayout headerBottom;

    /**
     * Runs once per holder, so bind never has to look up views. findViewById returns null for an
     * id missing from the inflated layout, and that field would then fail on its first use in
     * bind.
     */
    public PackBuyFourSkuViewHolder(View itemView) {
        super(itemView);
        packHeader = itemView.findViewById(R.id.packbuy_header);

        sku1Layout = itemView.findViewById(R.id.sku1_rl);
        sku1Image = itemView.findViewById(R.id.sku1);
        sku1Price = itemView.findViewById(R.id.sku1_price);

        sku2Layout = itemView.findViewById(R.id.sku2_rl);
        sku2Image = itemView.findViewById(R.id.sku2);
        sku2Price = itemView.findViewById(R.id.sku2_price);

        sku3Layout = itemView.findViewById(R.id.sku3_rl);
        sku3Image = itemView.findViewById(R.id.sku3);
        sku3Price = itemView.findViewById(R.id.sku3_price);

        sku4Layout = itemView.findViewById(R.id.sku4_rl);
        sku4Image = itemView.findViewById(R.id.sku4);
        sku4Price = itemView.findViewById(R.id.sku4_price);

        centerText = itemView.findViewById(R.id.center);
        headerBottom = itemView.findViewById(R.id.header_bottom);

        // Only the four price labels get the custom font.
        ChannelViewUtils.applyFont(sku1Price, sku2Price, sku3Price, sku4Price);
    }

	/**
	 * context must be an Activity, because every size conversion casts it. Only skuList entries 0
	 * to 3 are used; any extra entries are ignored. position is only forwarded, as a string, in
	 * the posted events.
	 */
	public final void bind(Context context, final ArrayList<JDPackInfoEntity2.SkuInfoEntity> skuList, int position, String cover, boolean isShow) {
		// A null list, or one with fewer than four entries, hides the whole row. The size is also
		// collapsed to 0 by 0 so the hidden item leaves no gap. The other branch always rewrites
		// width and height, so a holder collapsed earlier is restored when it is rebound with a
		// full list.
		if (skuList == null || skuList.size() < 4) {
			// A fresh params object replaces the one the RecyclerView assigned. A later visible
			// bind reads this object back through getLayoutParams and overwrites its width and
			// height.
			itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
			itemView.setVisibility(View.GONE);
		} else {
			itemView.setVisibility(View.VISIBLE);

			// The cast assumes the parent RecyclerView supplied RecyclerView.LayoutParams. This
			// one object is edited through params for the rest of bind, including inside the
			// isShow branch.
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
			// The header below uses the same 698 units, so row and header always share one width.
			params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 698);
			// This height is provisional; the isShow branch below always replaces it.
			params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 770);

            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) packHeader.getLayoutParams();
            headerParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 698);
            // The header height stays 658 in both isShow cases; only the row height changes around
            // it.
            headerParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 658);
            // The background comes from the cover argument, not from skuList, so it can change
            // between binds even when the products stay the same.
            ChannelViewUtils.loadBackgroundImage(packHeader, cover);

            // Tile 1 is the large 426 tile, and its image is 406, leaving a 20-unit border. The
            // small tiles below follow the same pattern at 236 and 216.
            RelativeLayout.LayoutParams sku1Params = (RelativeLayout.LayoutParams) sku1Layout.getLayoutParams();
            sku1Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 426);
            sku1Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 426);
            sku1Params.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 28);
            // Margins are relative to the RelativeLayout parent. Tile 1 spans design x 38 to 464
            // and y 28 to 454.
            sku1Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
            RelativeLayout.LayoutParams sku1ImageParams = (RelativeLayout.LayoutParams) sku1Image.getLayoutParams();
            sku1ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 406);
            sku1ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 406);
            // The tile shows matImg, while the price below comes from skuInfo.jdPrice. Each entry
            // therefore needs a non-null skuInfo, or bind fails on it.
            JDImageUtils.displayImage(skuList.get(0).matImg, sku1Image);

            // The size is given in pixels, derived from design unit 24 like every other dimension.
            // Text therefore scales with screen width and not with the user's font setting.
            sku1Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            RelativeLayout.LayoutParams sku1PriceParams = (RelativeLayout.LayoutParams) sku1Price.getLayoutParams();
            // Label width is the measured width of "¥" plus the price at size 24, plus 42 design
            // units of room. The size passed here must stay equal to the text size set just above.
            int sku1Width = ChannelViewUtils.measureTextWidth(context, "¥" + skuList.get(0).skuInfo.jdPrice, 24);
            // Example: if the measured width is 60 and 42 units convert to 56, the label is 116
            // wide.
            sku1PriceParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 42) + sku1Width;
            sku1PriceParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
            // Inside the 64-unit label, the padding reserves 15 units above and 10 below, leaving
            // 39 units for the 24-unit text.
            sku1Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10));
            // setPriceText runs after the width is set, so a label it hides for a long price still
            // keeps its computed width in params.
            setPriceText(sku1Price, skuList.get(0).skuInfo.jdPrice);

            // Tiles 2 to 4 repeat tile 1's price setup with list indexes 1 to 3. A change to one
            // block must be copied to the others, or the labels will differ.
            sku2Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            RelativeLayout.LayoutParams sku2PriceParams = (RelativeLayout.LayoutParams) sku2Price.getLayoutParams();
            int sku2Width = ChannelViewUtils.measureTextWidth(context, "¥" + skuList.get(1).skuInfo.jdPrice, 24);
            sku2PriceParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 42) + sku2Width;
            sku2PriceParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
            sku2Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10));
            setPriceText(sku2Price, skuList.get(1).skuInfo.jdPrice);

            sku3Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            RelativeLayout.LayoutParams sku3PriceParams = (RelativeLayout.LayoutParams) sku3Price.getLayoutParams();
            int sku3Width = ChannelViewUtils.measureTextWidth(context, "¥" + skuList.get(2).skuInfo.jdPrice, 24);
            sku3PriceParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 42) + sku3Width;
            sku3PriceParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
            sku3Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10));
            setPriceText(sku3Price, skuList.get(2).skuInfo.jdPrice);

            sku4Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
            RelativeLayout.LayoutParams sku4PriceParams = (RelativeLayout.LayoutParams) sku4Price.getLayoutParams();
            int sku4Width = ChannelViewUtils.measureTextWidth(context, "¥" + skuList.get(3).skuInfo.jdPrice, 24);
            sku4PriceParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 42) + sku4Width;
            sku4PriceParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
            sku4Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0, DPIUtil.getWidthByDesignValue750((Activity) context, 10));
            setPriceText(sku4Price, skuList.get(3).skuInfo.jdPrice);

            // Tiles 2 and 3 share left 436 and stack at tops 54 and 298. Tile 4 sits at left 194,
            // top 402.
            RelativeLayout.LayoutParams sku2Params = (RelativeLayout.LayoutParams) sku2Layout.getLayoutParams();
            sku2Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            sku2Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            sku2Params.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 54);
            sku2Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 436);
            RelativeLayout.LayoutParams sku2ImageParams = (RelativeLayout.LayoutParams) sku2Image.getLayoutParams();
            sku2ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            sku2ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            JDImageUtils.displayImage(skuList.get(1).matImg, sku2Image);

            RelativeLayout.LayoutParams sku3Params = (RelativeLayout.LayoutParams) sku3Layout.getLayoutParams();
            sku3Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            sku3Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            // 298 minus 54 is 244, so the 236-unit tiles 2 and 3 leave an 8-unit gap between them
            // vertically.
            sku3Params.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 298);
            sku3Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 436);
            RelativeLayout.LayoutParams sku3ImageParams = (RelativeLayout.LayoutParams) sku3Image.getLayoutParams();
            sku3ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            sku3ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            JDImageUtils.displayImage(skuList.get(2).matImg, sku3Image);

            RelativeLayout.LayoutParams sku4Params = (RelativeLayout.LayoutParams) sku4Layout.getLayoutParams();
            sku4Params.width = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            sku4Params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
            sku4Params.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 402);
            // Tile 4 spans design x 194 to 430, ending 6 units before the left edge of tiles 2 and
            // 3 at 436.
            sku4Params.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 194);
            RelativeLayout.LayoutParams sku4ImageParams = (RelativeLayout.LayoutParams) sku4Image.getLayoutParams();
            sku4ImageParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            sku4ImageParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
            JDImageUtils.displayImage(skuList.get(3).matImg, sku4Image);

            // When isShow is true, the bottom strip is hidden and the row shrinks to 658, exactly
            // the header height. Otherwise the row is 770 tall, with a 100-unit bottom strip
            // holding the caption.
            if (isShow) {
                headerBottom.setVisibility(View.GONE);
                // headerBottom's own params are not touched on this path, so they keep whatever
                // height an earlier bind gave them.
                params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 658);
            } else {
                headerBottom.setVisibility(View.VISIBLE);
                // 770 is 112 units more than the header's 658; the strip sized just below takes
                // 100 of them.
                params.height = DPIUtil.getWidthByDesignValue750((Activity) context, 770);
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) headerBottom.getLayoutParams();
                bottomParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 100);
                // The caption size is 28 design units in pixels. The caption text is a fixed
                // string, not taken from the data.
                centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 28));
                centerText.setText("其他可选搭配");
            }

            // Four "add" events are posted on every bind, including rebinds after scrolling.
            // Subscribers therefore receive the same matId and position more than once and must
            // tolerate repeats.
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", skuList.get(0).matId, "add", skuList.get(0).skuInfo.jdPrice, String.valueOf(position)));
            // The second to fourth posts repeat the first for indexes 1 to 3. All four carry the
            // same position string, so subscribers can tell the products apart only by matId and
            // price.
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", skuList.get(1).matId, "add", skuList.get(1).skuInfo.jdPrice, String.valueOf(position)));
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", skuList.get(2).matId, "add", skuList.get(2).skuInfo.jdPrice, String.valueOf(position)));
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU", skuList.get(3).matId, "add", skuList.get(3).skuInfo.jdPrice, String.valueOf(position)));

            // Listeners are rebuilt on each bind so a recycled holder always acts on the list it
            // now shows. Tile 4 uses PackFourSku4ClickListener, which reads index 3 in the same way.
            sku1Layout.setOnClickListener(new PackFourSku1ClickListener(this, skuList,  context));
            // Each listener keeps the same skuList reference that bind received, so a later change
            // to that list is seen when a tile is clicked.
            sku2Layout.setOnClickListener(new PackFourSku2ClickListener(this, skuList,  context));
            sku3Layout.setOnClickListener(new PackFourSku3ClickListener(this, skuList,  context));
            sku4Layout.setOnClickListener(new PackFourSku4ClickListener(this, skuList,  context));
		}
	}

    // Shows the price only when it is short enough; otherwise the label is hidden.
    private static void setPriceText(TextView priceView, String price) {
        // The length limits count the decimal point: "1299.00" (7 characters) is shown and
        // "12999.00" is hidden. Without a point, "999999" is shown and "1234567" is hidden. Max
        // ems is the limit plus one, leaving room for the ¥ prefix. A hidden label keeps its
        // previous text; only visibility changes.
        if(price.contains(".")){
            // price must be non-null, because contains is called on it before any other check.
            if(price.length() <= 7){
                priceView.setVisibility(View.VISIBLE);
                priceView.setMaxEms(8);
                // The ¥ is added here rather than by the caller, matching the "¥" + price string
                // that bind measured for the label width.
                priceView.setText("¥" + price);
            } else {
                priceView.setVisibility(View.GONE);
            }
        } else {
            if(price.length() <= 6){
                priceView.setVisibility(View.VISIBLE);
                priceView.setMaxEms(7);
                priceView.setText("¥" + price);
            } else {
                // On both hidden paths, max ems and the text are left as they were; only
                // visibility changes.
                priceView.setVisibility(View.GONE);
            }
        }
    }

}
