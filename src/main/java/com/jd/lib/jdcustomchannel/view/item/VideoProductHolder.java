/*
 * Binds one channel item into a product row that matches ProductHolder's layout, and adds an
 * optional video over the product image. The constructor stores the VideoAutoPlayController and
 * looks up the child views, including the video parent, its background, the play button and the
 * player state view. On every bind with skuInfo, bindItem links the state view and background to
 * the video view. When the item has a video it also sizes the background to the image and, for
 * autoplay items, hands the item, its video data and the controller to the video view. Row taps
 * use ProductJumpListener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.AddToCartClickListener;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.common.VideoAutoPlayController;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.MtaData;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.jd.lib.jdcustomchannel.view.activity.JDFamilyActivity;
import com.jd.lib.jdcustomchannel.view.view.ItemVideoView;
import com.jd.lib.jdcustomchannel.view.view.PlayerStateView;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Holder for rows whose SKU may carry a video. videoView is public so code outside the holder can
 * reach the player.
 */
public final class VideoProductHolder extends ProductViewHolder {
    /**
     * Controller passed in at construction and given to videoView only for autoplay items.
     */
    VideoAutoPlayController videoCallback;
    public ItemVideoView videoView;
    /**
     * Background sized to the image box when the item has a video.
     */
    private View videoBg;
    /**
     * playButton is hidden on each bind and shown only when the item has a video.
     */
    private SimpleDraweeView playButton, image;
    private PlayerStateView playerState;

    private TextView title;

    private TextView promo1, promo2, promo3;

    private TextView price, plusPrice, similarButton;

    private RelativeLayout rightLayout, priceSimilarLayout;

    /**
     * Card container that gets the white rounded background on each bind. It is not final here,
     * unlike in ProductHolder.
     */
    private RelativeLayout itemLayout;

    private LinearLayout promoLayout;

    private View adPoint;

    private View deepPoint;

    private ImageView carIcon;

    /**
     * Container for the cart icon. It is shown only for the "cart" button style and takes the
     * add-to-cart click.
     */
    private RelativeLayout catLayout;

    /**
     * callback is kept in videoCallback for later binds. The constructor does not check it for
     * null.
     */
    public VideoProductHolder(View itemView, VideoAutoPlayController callback) {
        super(itemView);
        videoCallback = callback;

        videoView = itemView.findViewById(R.id.player_parent);
        videoBg = itemView.findViewById(R.id.view_bg);
        playButton = itemView.findViewById(R.id.play_btn);
        playerState = itemView.findViewById(R.id.play_layout);
        image = itemView.findViewById(R.id.item_img);

        title = itemView.findViewById(R.id.item_title);
        promo1 = itemView.findViewById(R.id.item_promo1);
        promo2 = itemView.findViewById(R.id.item_promo2);
        promo3 = itemView.findViewById(R.id.item_promo3);
        price = itemView.findViewById(R.id.item_price);
        plusPrice = itemView.findViewById(R.id.plus_price);
        similarButton = itemView.findViewById(R.id.item_similar);

        rightLayout = itemView.findViewById(R.id.right_layout);
        priceSimilarLayout = itemView.findViewById(R.id.price_similar_layout);
        itemLayout = itemView.findViewById(R.id.item_layout);
        promoLayout = itemView.findViewById(R.id.promo_layout);

        adPoint = itemView.findViewById(R.id.point_ad);
        deepPoint = itemView.findViewById(R.id.point_deep);
        carIcon = itemView.findViewById(R.id.item_car);
        catLayout = itemView.findViewById(R.id.cat_rl);

        TextView[] fonts = new TextView[2];
        fonts[0] = price;
        fonts[1] = plusPrice;
        // Both price views get the channel font once here, since it does not depend on the item.
        ChannelViewUtils.applyFont(fonts);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {
        super.bindItem(context, item);
        if (item.skuInfo == null) {
            setItemVisible(false);
            return;
        }

        // Both points are cleared first. "4" shows adPoint, "13" shows deepPoint, and other values,
        // or no bi, show neither.
        adPoint.setVisibility(View.GONE);
        deepPoint.setVisibility(View.GONE);
        if (item.bi != null) {
            if ("4".equals(item.bi.alid)) {
                adPoint.setVisibility(View.VISIBLE);
            } else if ("13".equals(item.bi.alid)) {
                deepPoint.setVisibility(View.VISIBLE);
            }
        }

        setItemVisible(true);
        int newHeight = scaleWidth(280);
        // The row is fullWidth wide and as tall as the 280 image plus the inherited margin.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(fullWidth, newHeight + margin));
        // White fill with four equal 10dp corner values in the first array. The second array, new
        // int[4], passes four zeros.
        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(10.0f)}, new int[4]);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        imageParams.width = scaleWidth(281);
        imageParams.height = scaleWidth(280);
        displayRoundedImage(item.matImg, image, 0.85f);

        // The play button is hidden first, so a recycled row that showed a video loses the button
        // when the new item has none.
        playButton.setVisibility(View.GONE);
        // The image's pixel size is read after it was set above, so videoBg matches the image
        // exactly. For example, if scaleWidth(281) is 290, videoBg is 290 wide.
        int pxWidth = imageParams.width;
        int pxHeight = imageParams.height;

        // The state view and background are linked to the video view on every bind, before any
        // data is set.
        videoView.bindViews(playerState, videoBg);

        // Only the string "1" counts. Any other value, or null, leaves the play button hidden and
        // the video unbound.
        if ("1".equals(item.skuInfo.video.hasVideo)) {
            playButton.setVisibility(View.VISIBLE);
            videoBg.setLayoutParams(new FrameLayout.LayoutParams(pxWidth, pxHeight));
            // A video that is present but not autoplay gets the play button and sized background,
            // but no setData or setCallback call.
            if ("1".equals(item.skuInfo.video.autoPlay)) {
                // The width passed is the image width. The height comes from scaleWidth720(151),
                // not from the image height.
                videoView.setData(item, item.skuInfo.video, pxWidth, scaleWidth720(151));
                videoView.setCallback(videoCallback);
            }
        }

        // The right column is 384 wide, the same 384 used for the promo row and for the price when
        // there is no plus label and no button.
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        rightParams.width = scaleWidth(384);
        rightParams.height = scaleWidth(233);
        rightParams.leftMargin = scaleWidth(22);
        rightParams.rightMargin = scaleWidth(24);
        rightParams.topMargin = scaleWidth(26);
        rightParams.bottomMargin = scaleWidth(21);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.height = scaleWidth(80);
        // The title is tagged with matId, so code that reads the tag can match the view to its
        // item.
        title.setTag(item.matId);
        title.setLineSpacing(scaleWidth(6), 1);

        bindIcons((BaseActivity) context, item, title);

        RelativeLayout.LayoutParams promosLayoutParams = (RelativeLayout.LayoutParams) promoLayout.getLayoutParams();
        promosLayoutParams.width = scaleWidth(384);
        promosLayoutParams.bottomMargin = scaleWidth(66);

        // All three promo tags get the same outline: a transparent fill, a 1-unit #da4443 stroke,
        // corner values of 13, and 5 in the first and third padding entries.
        ChannelViewUtils.applyStrokeBackground(context, promo1, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443")
                , new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});
        ChannelViewUtils.applyStrokeBackground(context, promo2, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443")
                , new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});
        ChannelViewUtils.applyStrokeBackground(context, promo3, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443")
                , new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});

        TextView[] textViews = new TextView[3];
        textViews[0] = promo1;
        textViews[1] = promo2;
        textViews[2] = promo3;

        // The promo views go in as an ordered array of three, laid out within 370, a little less
        // than promoLayout's 384 width.
        bindPromoTags(context, promoLayout, item, textViews, scaleWidth(370));

        // These params are reset to WRAP_CONTENT on each bind, so values from a previous item on
        // this reused holder do not remain.
        RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) priceSimilarLayout.getLayoutParams();
        priceLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        priceLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        priceLayoutParams.topMargin = scaleWidth(104);

        price.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        price.setText("¥" + item.skuInfo.jdPrice);
        RelativeLayout.LayoutParams jdPriceLayoutParams = (RelativeLayout.LayoutParams) price.getLayoutParams();
        // The price width goes back to WRAP_CONTENT before a button branch may fix it when
        // isShowPlus is false.
        jdPriceLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams plusPriceLayoutParams = (RelativeLayout.LayoutParams) plusPrice.getLayoutParams();
        plusPriceLayoutParams.leftMargin = scaleWidth(11);
        plusPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        plusPrice.setTextColor(Color.parseColor("#666666"));

        // Text widths use the same "¥" prefix and the same sizes, 24 and 30, as the views. Their
        // results go to bindPlusLabel with the 11 leftMargin and the 274 price width of the
        // "similar" branch.
        int plusPricePxLength = ChannelViewUtils.measureTextWidth(context, "¥" + item.skuInfo.plusPrice, 24);
        int jdPricePxLength = ChannelViewUtils.measureTextWidth(context, "¥" + item.skuInfo.jdPrice, 30);
        bindPlusLabel(context, item.skuInfo, plusPrice, 298, 274, 374, 11, plusPricePxLength, jdPricePxLength);
        // Exactly one of three layouts follows from buttonStyle, and each branch sets both
        // similarButton and catLayout visibility. With isShowPlus false, the price width is 274
        // for "similar", 288 for "cart" and 384 for any other value, including null.
        if ("similar".equals(item.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.VISIBLE);
            catLayout.setVisibility(View.GONE);
            similarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            similarButton.setTextColor(Color.parseColor("#2e2d2d"));
            similarButton.setText("看相似");
            RelativeLayout.LayoutParams similarLayoutParams = (RelativeLayout.LayoutParams) similarButton.getLayoutParams();
            similarLayoutParams.width = scaleWidth(100);
            similarLayoutParams.height = scaleWidth(46);
            // The corner value 23 is half of the 46 height, so the button ends are fully round.
            ChannelViewUtils.applyStrokeBackground(context, similarButton, Color.WHITE, DPIUtil.dip2px(0.5f), Color.parseColor("#dddddd")
                    , new int[]{scaleWidth(23), scaleWidth(23), scaleWidth(23), scaleWidth(23)}, new int[]{DPIUtil.dip2px(context, 3.0f), 0, DPIUtil.dip2px(context, 3.0f), 0});

            if (!item.skuInfo.isShowPlus) {
                jdPriceLayoutParams.width = scaleWidth(274);
            }
            // This holder uses its own similar listener, VideoProductSimilarClickListener.
            similarButton.setOnClickListener(new VideoProductSimilarClickListener(this, item, context));
        } else if ("cart".equals(item.skuInfo.buttonStyle)) {
            similarButton.setVisibility(View.GONE);
            catLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams carLayoutParams = (RelativeLayout.LayoutParams) carIcon.getLayoutParams();
            carLayoutParams.width = scaleWidth(48);
            carLayoutParams.height = scaleWidth(48);
            carIcon.setBackgroundResource(R.drawable.car);

            // The 110 by 110 container gives the 48 by 48 icon a larger tap area.
            RelativeLayout.LayoutParams catLayoutParams = (RelativeLayout.LayoutParams) catLayout.getLayoutParams();
            catLayoutParams.width = scaleWidth(110);
            catLayoutParams.height = scaleWidth(110);

            if (!item.skuInfo.isShowPlus) {
                jdPriceLayoutParams.width = scaleWidth(288);
            }
            // A new record is built on each bind. isBrandPage picks eventId, pageName and pageId
            // together, and eventParam is the plus flag and matId, for example "0_88" when
            // isShowPlus is false. pageParam is left unset when jump is null.
            MtaData mtaData = new MtaData();
            mtaData.eventId = item.isBrandPage ? "AllGardens_Brand_ProductAddtocart" : "AllGardens_Main_ProductAddtocart";
            mtaData.eventParam = (item.skuInfo.isShowPlus ? "1" : "0") + "_" + item.matId;
            mtaData.pageName = item.isBrandPage ? JDBrandActivity.class.getName() : JDFamilyActivity.class.getName();
            if (item.skuInfo.jump != null) {
                mtaData.pageParam = item.skuInfo.jump.srv;
            }
            mtaData.pageId = item.isBrandPage ? "AllGardens_Brand" : "AllGardens_Main";
            catLayout.setOnClickListener(new AddToCartClickListener(context, item.matId, mtaData));
        } else {
            similarButton.setVisibility(View.GONE);
            catLayout.setVisibility(View.GONE);
            if (!item.skuInfo.isShowPlus) {
                jdPriceLayoutParams.width = scaleWidth(384);
            }
        }

        // Row taps go to ProductJumpListener here, unlike ProductClickListener in ProductHolder.
        itemView.setOnClickListener(new ProductJumpListener(this, item, context));

    }
}
