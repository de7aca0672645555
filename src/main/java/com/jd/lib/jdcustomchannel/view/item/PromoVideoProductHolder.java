/*
 * Binds one JDCustomChannelEntity item into a half-width product card that can play its video in
 * place. bindItem runs top to bottom: the ad markers, the card size and backgrounds, the square
 * image and optional player, the title, the promo tags, the prices, and then one right-hand
 * control chosen by skuInfo.buttonStyle. Every size goes through the inherited scaleWidth helpers.
 * Because holders are recycled, visibilities and widths that a later branch may change are reset
 * earlier in the same bind. The VideoAutoPlayController given to the constructor is shared by the
 * player callback and the similar-button listener.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
 * Product card with a square top image, an optional inline video, a title, up to three promo tags
 * and prices. The right-hand control is a "similar" button, a cart button, or neither.
 */
public final class PromoVideoProductHolder extends ProductViewHolder {

	
    /**
     * Player view. bindViews links it to playerStateView and bgView on every bind, whether or not
     * the item has a video.
     */
    private ItemVideoView videoView;
    private View bgView;
    private SimpleDraweeView playButton;
    private PlayerStateView playerStateView;
    private SimpleDraweeView topImage;
    private LinearLayout bottomLayout;
    private TextView titleView;
    private TextView plusPriceView;
    private TextView promoFlag1View;
    private TextView promoFlag2View;
    private TextView promoFlag3View;
    private TextView productPriceView;
    private TextView similarView;
    private RelativeLayout itemLayout;
    private RelativeLayout priceSimilarLayout;
    private LinearLayout promoLayout;
    /**
     * Ad and deep markers. Each bind first clears both, then shows at most one, chosen by bi.alid.
     */
    private View adPointView;
    private View deepPointView;
    /**
     * Icon inside cartLayout. The click listener goes on cartLayout, not on this image.
     */
    private ImageView carImage;
    private RelativeLayout cartLayout;

    /**
     * Shared auto-play controller. The click listeners also read the current video id from it for
     * tracking.
     */
    VideoAutoPlayController videoController;// 视频自动播放控制

    /**
     * Looks up every child view once, so bindItem can run many times against the same views. The
     * inflated layout must contain all of these ids.
     */
    public PromoVideoProductHolder(View view, VideoAutoPlayController videoController) {
        super(view);
        this.videoController = videoController;
        videoView = view.findViewById(R.id.player_parent);
        bgView = view.findViewById(R.id.view_bg);
        playButton = view.findViewById(R.id.play_btn);
        playerStateView = view.findViewById(R.id.play_layout);
        topImage = view.findViewById(R.id.item_top_img);
        bottomLayout = view.findViewById(R.id.item_bottom_layout);
        titleView = view.findViewById(R.id.item_title);
        plusPriceView = view.findViewById(R.id.plus_price);
        promoFlag1View = view.findViewById(R.id.item_promo_flag1);
        promoFlag2View = view.findViewById(R.id.item_promo_flag2);
        promoFlag3View = view.findViewById(R.id.item_promo_flag3);
        productPriceView = view.findViewById(R.id.item_product_price);
        similarView = view.findViewById(R.id.item_similar);
        itemLayout = view.findViewById(R.id.item_layout);
        priceSimilarLayout = view.findViewById(R.id.price_similar_layout);
        promoLayout = view.findViewById(R.id.promo_layout);
        adPointView = view.findViewById(R.id.point_ad);
        deepPointView = view.findViewById(R.id.point_deep);
        carImage = view.findViewById(R.id.item_car);
        cartLayout = view.findViewById(R.id.cat_rl);
        // Applied once per holder, since the two price views persist across binds.
        ChannelViewUtils.applyFont(new TextView[]{productPriceView, plusPriceView});
    }
 
    @Override
	public void bindItem(Context context, final JDCustomChannelEntity.ItemEntity item) {
        // Runs first, before the skuInfo check, so the base class sees every item, including ones
        // this card then hides.
        super.bindItem(context, item);
        // Every later step reads skuInfo, so without it the card is hidden and left unbound.
        if (item.skuInfo == null) {
            setItemVisible(false);
            return;
        }
        // Both markers are cleared before one is shown, because holders are reused. With no bi,
        // neither is shown.
        adPointView.setVisibility(View.GONE);
        deepPointView.setVisibility(View.GONE);
        if (item.bi != null) {
            // alid "4" shows the ad marker and "13" the deep marker. Any other value shows
            // neither.
            if ("4".equals(item.bi.alid)) {
                adPointView.setVisibility(View.VISIBLE);
            } else if ("13".equals(item.bi.alid)) {
                deepPointView.setVisibility(View.VISIBLE);
            }
        }
        // Needed because a recycled holder may have been hidden by an earlier item with no
        // skuInfo.
        setItemVisible(true);
        int imageWidth = scaleWidth(347);

        // Width comes from halfWidth; height wraps the content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(halfWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelViewUtils.applyShapeBackground(context, itemLayout, Color.WHITE, new int[]{DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F)}, new int[]{0, 0, 0, 0});
        // The white card is rounded on all four corners. The dark video background rounds only the
        // first two.
        ChannelViewUtils.applyShapeBackground(context, bgView, Color.parseColor("#333333"), new int[]{DPIUtil.dip2px(10.0F), DPIUtil.dip2px(10.0F), 0, 0}, new int[]{0, 0, 0, 0});

        // The top image is a square of scaleWidth(347), the same as imageWidth used for the bottom
        // layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
        // The params are edited in place rather than replaced, so any rules the layout file gave
        // the image are kept.
        lp.width = scaleWidth(347);
        lp.height = scaleWidth(347);

        // Loads matImg into the square image whether or not the item has a video.
        displayRoundedImage(item.matImg, topImage, 0.85f);
        // Hidden first so a recycled holder does not keep the button from an earlier video item.
        playButton.setVisibility(View.GONE);

        // The video background and the player width are both sized from the square image.
        int fixWidth = lp.width, fixHeight = lp.height;


        // Rebound each time so the player always works with this holder's own state view and
        // background.
        videoView.bindViews(playerStateView,bgView);

        // hasVideo "1" shows the play button. Only autoPlay "1" also hands data and the auto-play
        // callback to the player, at scaleWidth720(187) high.
        if ("1".equals(item.skuInfo.video.hasVideo)) {
            // The dark background is given FrameLayout params at the image size, e.g.
            // scaleWidth(347) by scaleWidth(347).
            bgView.setLayoutParams(new FrameLayout.LayoutParams(fixWidth, fixHeight));
            playButton.setVisibility(View.VISIBLE);
            if ("1".equals(item.skuInfo.video.autoPlay)) {
                videoView.setData(item, item.skuInfo.video, fixWidth, scaleWidth720(187));
                // The callback is attached only after setData has given the player its item and
                // video.
                videoView.setCallback(videoController);
            }
        }

        // Width 347 minus 18 on each side leaves 311. That 311 is reused below as the promo row
        // width and the widest price width.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        rlp.width = imageWidth;
        rlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rlp.topMargin = scaleWidth(5);
        rlp.bottomMargin = scaleWidth(16);
        rlp.leftMargin = scaleWidth(18);
        rlp.rightMargin = scaleWidth(18);

        // Text size is set in pixels from scaleWidth, so it follows the screen width and not the
        // user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // A fixed title height means a long title never changes the card height.
        llp.height = scaleWidth(78);
        // Adds scaleWidth(6) pixels between lines and keeps the multiplier at 1.
        titleView.setLineSpacing(scaleWidth(6), 1);
        // The tag is set before bindIcons, which gets this same title view.
        titleView.setTag(item.matId);
        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException.
        bindIcons((BaseActivity) context, item, titleView);


        // All three promo tags get the same red outline and rounded shape before bindPromoTags
        // fills them, within a 300-unit width.
        LinearLayout.LayoutParams promoParams = (LinearLayout.LayoutParams) promoLayout.getLayoutParams();
        promoParams.width = scaleWidth(311);
        promoParams.topMargin = scaleWidth(21);
        ChannelViewUtils.applyStrokeBackground(context, promoFlag1View, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"), new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});
        ChannelViewUtils.applyStrokeBackground(context, promoFlag2View, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"), new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});
        ChannelViewUtils.applyStrokeBackground(context, promoFlag3View, Color.TRANSPARENT, scaleWidth(1), Color.parseColor("#da4443"), new int[]{scaleWidth(13), scaleWidth(13), scaleWidth(13), scaleWidth(13)}, new int[]{scaleWidth(5), 0, scaleWidth(5), 0});
        // bindPromoTags gets the row, the three tags in order, and a limit of scaleWidth(300),
        // which is 11 units less than the 311 row.
        bindPromoTags(context, promoLayout, item, new TextView[]{promoFlag1View, promoFlag2View, promoFlag3View}, scaleWidth(300));
        LinearLayout.LayoutParams priceRowParams = (LinearLayout.LayoutParams) priceSimilarLayout.getLayoutParams();
        priceRowParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        priceRowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Reset to 7 on every bind. The cart branch raises it to 35, so without this reset a
        // recycled cart holder would keep 35 for other styles.
        priceRowParams.topMargin = scaleWidth(7);

        productPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        // This width is set again per button style below: 201 with "similar", 229 with "cart", 311
        // with neither.
        RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) productPriceView.getLayoutParams();
        priceParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The price is "¥" plus jdPrice as given. A null jdPrice shows as "¥null", since Java
        // string concatenation turns null into that text.
        productPriceView.setText("¥" + item.skuInfo.jdPrice);

        // The plus price is drawn smaller than the main price, at 24 against 30, and in grey.
        plusPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        plusPriceView.setTextColor(Color.parseColor("#666666"));

        // Measured at 24, the same size the plus price text uses above.
        int plusPriceTextWidth = ChannelViewUtils.measureTextWidth(context, "¥" + item.skuInfo.plusPrice, 24);
        // Unlike the sizes around it, the numbers passed here do not go through scaleWidth.
        // plusPriceTextWidth is the only measured value.
        bindPlusLabel(context, item.skuInfo, plusPriceView, 229, 311, 311, 0, plusPriceTextWidth, 0);

        // buttonStyle picks the right-hand control. Every branch sets both visibilities, because a
        // reused holder may have shown the other one.
        if ("similar".equals(item.skuInfo.buttonStyle)) {
            similarView.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.GONE);

            similarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
            similarView.setTextColor(Color.parseColor("#2e2d2d"));
            // Set on every bind, since this branch is the only one that shows the view.
            similarView.setText("看相似");
            RelativeLayout.LayoutParams similarParams = (RelativeLayout.LayoutParams) similarView.getLayoutParams();
            similarParams.width = scaleWidth(100);
            similarParams.height = scaleWidth(46);
            // The radius of 23 is half the 46 height, so both ends of the button are fully round.
            ChannelViewUtils.applyStrokeBackground(context, similarView, Color.WHITE, DPIUtil.dip2px(0.5f), Color.parseColor("#dddddd"), new int[]{scaleWidth(23), scaleWidth(23), scaleWidth(23), scaleWidth(23)}, new int[]{DPIUtil.dip2px(context, 3), 0, DPIUtil.dip2px(context, 3), 0});
            // 201 for the price plus 100 for the button is 301, which fits inside the 311 row.
            priceParams.width = scaleWidth(201);

            // A new listener on each bind holds this holder, so the click reads the controller's
            // video id at tap time.
            similarView.setOnClickListener(new PromoVideoSimilarClickListener(this,item, context));
        } else if ("cart".equals(item.skuInfo.buttonStyle)) {
            similarView.setVisibility(View.GONE);
            cartLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams carParams = (RelativeLayout.LayoutParams) carImage.getLayoutParams();
            // The 48-wide icon with 20 on each side uses 88 of the 90-unit cartLayout. Vertically,
            // 25 + 48 + 15 is also 88.
            carParams.width = scaleWidth(48);
            carParams.height = scaleWidth(48);
            carParams.leftMargin = scaleWidth(20);
            carParams.topMargin = scaleWidth(25);
            carParams.rightMargin = scaleWidth(20);
            carParams.bottomMargin = scaleWidth(15);
            // The icon is set as a background resource, not as the image source.
            carImage.setBackgroundResource(R.drawable.car);

            // With a cart button, the price row moves down from a top margin of 7 to 35.
            priceRowParams.topMargin = scaleWidth(35);
            RelativeLayout.LayoutParams cartParams = (RelativeLayout.LayoutParams) cartLayout.getLayoutParams();
            cartParams.width = scaleWidth(90);
            cartParams.height = scaleWidth(90);
            priceParams.width = scaleWidth(229);
            
            // Add-to-cart tracking uses brand ids and page on brand pages and main ids everywhere
            // else. The parameter is the plus flag plus the material id, e.g. "0_" + matId.
            // pageParam stays unset when skuInfo.jump is null.
            MtaData data = new MtaData();
            data.eventId = item.isBrandPage ? "AllGardens_Brand_ProductAddtocart" : "AllGardens_Main_ProductAddtocart";
            data.eventParam = (item.skuInfo.isShowPlus ? "1" : "0") + "_" + item.matId;
            data.pageName = item.isBrandPage ? JDBrandActivity.class.getName() : JDFamilyActivity.class.getName();
            if (item.skuInfo.jump != null)
                data.pageParam = item.skuInfo.jump.srv;
            data.pageId = item.isBrandPage ? "AllGardens_Brand" : "AllGardens_Main";

            // Built on each bind with this item's matId and the tracking data above, so a reused
            // holder never adds a different item to the cart.
            cartLayout.setOnClickListener(new AddToCartClickListener(context, item.matId, data));
        } else {
            similarView.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            // With no button, the price may use the full 311-unit row.
            priceParams.width = scaleWidth(311);
        }


        // Set on every bind so the click always reports the item currently shown.
        itemView.setOnClickListener(new ItemLayoutClickListener(this,item, context));

    }

}
