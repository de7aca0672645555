/*
 * Binds a three-product pack card inside a RecyclerView: one large tile on the left and two
 * smaller tiles stacked on the right, each with an image and a price label. The constructor looks
 * up the child views once and applies the channel font to the three price labels. bind then sizes
 * every view from design values on a 750-wide layout, loads the images and header background, and
 * formats prices through setPriceText. Every bind, including a rebind of the same position, posts
 * three "add" events on the default EventBus tagged with the adapter position, and attaches one
 * click listener per tile.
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
 * Holders are reused across positions, so bind resets visibility and sizes on each call instead of
 * relying on what an earlier bind left behind.
 */
final public class PackBuyViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Entry 0 of skus goes to the sku1 views, 1 to sku2 and 2 to sku3; the same mapping holds for
	 * prices, layouts and click listeners.
	 */
	private SimpleDraweeView sku1Image, sku2Image, sku3Image;

	private TextView sku1Price, sku2Price, sku3Price, centerText;
	private RelativeLayout packHeader;
	private RelativeLayout sku1Layout, sku2Layout, sku3Layout;
	/**
	 * Footer strip holding centerText; bind shows or hides it depending on showLastPage.
	 */
	private LinearLayout bottomLayout;

	public PackBuyViewHolder(View packbuyItem) {
		super(packbuyItem);
		packHeader = packbuyItem.findViewById(R.id.packbuy_header);
		sku1Layout = packbuyItem.findViewById(R.id.sku1_rl);
		sku1Image = packbuyItem.findViewById(R.id.sku1);
		sku1Price = packbuyItem.findViewById(R.id.sku1_price);
		sku2Layout = packbuyItem.findViewById(R.id.sku2_rl);
		sku2Image = packbuyItem.findViewById(R.id.sku2);
		sku2Price = packbuyItem.findViewById(R.id.sku2_price);
		sku3Layout = packbuyItem.findViewById(R.id.sku3_rl);
		bottomLayout = packbuyItem.findViewById(R.id.header_bottom);
		sku3Image = packbuyItem.findViewById(R.id.sku3);
		sku3Price = packbuyItem.findViewById(R.id.sku3_price);
		centerText = packbuyItem.findViewById(R.id.center);

		ChannelViewUtils.applyFont(sku1Price, sku2Price, sku3Price);

	}

	/**
	 * context must be an Activity, because every size goes through a cast to Activity, and each of
	 * the first three entries needs a non-null skuInfo and jdPrice.
	 */
	public final void bind(final Context context, final ArrayList<JDPackInfoEntity2.SkuInfoEntity> skus,
			final int position, String bgUrl, boolean showLastPage) {

		// With fewer than three products the card cannot be filled, so the item is collapsed to
		// 0x0 and hidden; a later successful bind undoes both, since it sets VISIBLE and
		// overwrites width and height in those same params.
		if (skus == null || skus.size() < 3) {
			itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
			itemView.setVisibility(View.GONE);
			return;
		}

		itemView.setVisibility(View.VISIBLE);
		RecyclerView.LayoutParams itemViewParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
		// Design values are in units of a 750-wide screen, so 698 is about 93% of the screen width
		// on any device; the 710 height is provisional and is set again in the showLastPage
		// branch.
		itemViewParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 698);
		itemViewParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 710);

		RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) packHeader.getLayoutParams();
		headerLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 698);
		headerLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 598);
		ChannelViewUtils.loadBackgroundImage(packHeader, bgUrl);

		// Main tile: a 426x426 box placed 38 units from the left and 28 from the top, holding a
		// 406 image that leaves 20 units inside the box.
		RelativeLayout.LayoutParams sku1RelativeLayoutParams = (RelativeLayout.LayoutParams) sku1Layout
				.getLayoutParams();
		sku1RelativeLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 426);
		sku1RelativeLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 426);
		sku1RelativeLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 28);
		sku1RelativeLayoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 38);
		RelativeLayout.LayoutParams sku1ProductImageLayoutParams = (RelativeLayout.LayoutParams) sku1Image
				.getLayoutParams();
		sku1ProductImageLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 406);
		sku1ProductImageLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 406);
		JDImageUtils.displayImage(skus.get(0).matImg, sku1Image);

		sku1Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
		RelativeLayout.LayoutParams sku1PriceLayoutParams = (RelativeLayout.LayoutParams) sku1Price.getLayoutParams();
		int sku1PaddingWidth = DPIUtil.getWidthByDesignValue750((Activity) context, 42);

		// The label width is a fixed 42-unit allowance plus the measured width of the exact text
		// shown; a price of "99.00" measures "¥99.00" at size 24, which matches the text size set
		// above, so the two must change together.
		sku1PriceLayoutParams.width = sku1PaddingWidth
				+ ChannelViewUtils.measureTextWidth((Activity) context, "¥" + skus.get(0).skuInfo.jdPrice, 24);
		sku1PriceLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
		sku1Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0,
				DPIUtil.getWidthByDesignValue750((Activity) context, 10));
		// setPriceText may still hide this label, even though its width was already computed.
		setPriceText(sku1Price, skus.get(0).skuInfo.jdPrice);

		sku2Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
		RelativeLayout.LayoutParams sku2PriceLayoutParams = (RelativeLayout.LayoutParams) sku2Price.getLayoutParams();
		int sku2PaddingWidth = DPIUtil.getWidthByDesignValue750((Activity) context, 42);

		sku2PriceLayoutParams.width = sku2PaddingWidth
				+ ChannelViewUtils.measureTextWidth((Activity) context, "¥" + skus.get(1).skuInfo.jdPrice, 24);
		sku2PriceLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
		sku2Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0,
				DPIUtil.getWidthByDesignValue750((Activity) context, 10));
		setPriceText(sku2Price, skus.get(1).skuInfo.jdPrice);

		sku3Price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 24));
		RelativeLayout.LayoutParams sku3PriceLayoutParams = (RelativeLayout.LayoutParams) sku3Price.getLayoutParams();
		int sku3PaddingWidth = DPIUtil.getWidthByDesignValue750((Activity) context, 42);

		sku3PriceLayoutParams.width = sku3PaddingWidth
				+ ChannelViewUtils.measureTextWidth((Activity) context, "¥" + skus.get(2).skuInfo.jdPrice, 24);
		sku3PriceLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 64);
		sku3Price.setPadding(0, DPIUtil.getWidthByDesignValue750((Activity) context, 15), 0,
				DPIUtil.getWidthByDesignValue750((Activity) context, 10));
		setPriceText(sku3Price, skus.get(2).skuInfo.jdPrice);

		RelativeLayout.LayoutParams sku2RelativeLayoutParams = (RelativeLayout.LayoutParams) sku2Layout
				.getLayoutParams();
		// Side tiles are 236 boxes at left 436; sku3's top of 298 is 54 + 236 + 8, so the two
		// stack with an 8-unit gap, and 436 + 236 = 672 keeps them inside the 698-wide card.
		sku2RelativeLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
		sku2RelativeLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
		sku2RelativeLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 54);
		sku2RelativeLayoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 436);
		RelativeLayout.LayoutParams sku2ProductImageLayoutParams = (RelativeLayout.LayoutParams) sku2Image
				.getLayoutParams();
		sku2ProductImageLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
		sku2ProductImageLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
		JDImageUtils.displayImage(skus.get(1).matImg, sku2Image);

		RelativeLayout.LayoutParams sku3RelativeLayoutParams = (RelativeLayout.LayoutParams) sku3Layout
				.getLayoutParams();
		sku3RelativeLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
		sku3RelativeLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 236);
		sku3RelativeLayoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 298);
		sku3RelativeLayoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, 436);

		RelativeLayout.LayoutParams sku3ProductImageLayoutParams = (RelativeLayout.LayoutParams) sku3Image
				.getLayoutParams();
		sku3ProductImageLayoutParams.width = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
		sku3ProductImageLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 216);
		JDImageUtils.displayImage(skus.get(2).matImg, sku3Image);
		// On the last page the footer is dropped and the card shrinks to 598, the header height,
		// so only the header shows; otherwise 710 leaves room below the header for the 100-unit
		// footer.
		if (showLastPage) {
			bottomLayout.setVisibility(View.GONE);
			itemViewParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 598);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			itemViewParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 710);
			RelativeLayout.LayoutParams bottomRelativeLayoutParams = (RelativeLayout.LayoutParams) bottomLayout
					.getLayoutParams();
			bottomRelativeLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 100);
			centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DPIUtil.getWidthByDesignValue750((Activity) context, 28));

			centerText.setText("其他可选搭配");

		}

		// mark all three skus of the pack as selected
		EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU",
				skus.get(0).matId, "add", skus.get(0).skuInfo.jdPrice, String.valueOf(position)));
		EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU",
				skus.get(1).matId, "add", skus.get(1).skuInfo.jdPrice, String.valueOf(position)));
		EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACK2SKU",
				skus.get(2).matId, "add", skus.get(2).skuInfo.jdPrice, String.valueOf(position)));

		// Listeners are rebuilt on every bind and hold the current skus list, so a tap acts on the
		// products from the latest bind.
		sku1Layout.setOnClickListener(new PackSku1ClickListener(this, skus, context));
		sku2Layout.setOnClickListener(new PackSku2ClickListener(this, skus, context));
		sku3Layout.setOnClickListener(new PackSku3ClickListener(this, skus, context));

	}

	/**
	 * Hides prices too long for the label. With a dot the limit is 7 characters, so "1234.50"
	 * shows and "12345.00" is hidden; without one it is 6, so "123456" shows and "1234567" is
	 * hidden. maxEms is the limit plus one, the length of the longest shown text with its ¥
	 * prefix.
	 */
	private static void setPriceText(TextView textView, String text) {
		if (text.contains(".")) {
			if (text.length() <= 7) {
				textView.setVisibility(View.VISIBLE);
				textView.setMaxEms(8);
				textView.setText("¥" + text);
			} else {
				textView.setVisibility(View.GONE);
			}

		} else {
			if (text.length() <= 6) {
				textView.setVisibility(View.VISIBLE);
				textView.setMaxEms(7);
				textView.setText("¥" + text);
			} else {
				textView.setVisibility(View.GONE);
			}
		}

	}
}
