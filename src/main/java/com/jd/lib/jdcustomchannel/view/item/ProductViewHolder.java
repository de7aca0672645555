/*
 * Base holder for the channel's list rows. It keeps the screen widths and the current activity so
 * subclasses can turn sizes from a 750-wide or 720-wide design into pixels, and its bind hooks, in
 * their base versions, only record the activity. Static helpers lay out promo tags, the plus price
 * label and pulsing position dots. bindIcons and loadIcon download a title's icon images one at a
 * time into bitmaps; IconDownloadListener moves the chain forward and IconCallbackImpl ends it.
 * iconCallback tells the current chain apart from stale chains started by earlier binds.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.view.CenteredImageSpan;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by every bind method; scaleWidth and scaleWidth720 read it, so they need a bind to have
     * run first.
     */
    private Activity activity;

    private Context appContext;

    /**
     * Row width in pixels. The constructor derives it from the 750-unit design, then bindItem
     * replaces it with the activity's app width.
     */
    public int fullWidth;

    /**
     * Half the design width, 375 of 750 units, in pixels.
     */
    public int halfWidth;

    /**
     * Used by subclasses as raw pixels, not design units; MatchViewHolder adds it to the row
     * height.
     */
    public int margin = 20;

    public int padding = 16;

    /**
     * URLs of the current icon chain, replaced by bindIcons; loadIcon ends the chain when the
     * index reaches the array's length.
     */
    public String[] icons;

    /**
     * Bitmaps decoded so far by the current chain, in download order with failed icons left out.
     * The list is cleared when a chain starts, and IconSpanRunnable reads it.
     */
    public ArrayList<Bitmap> bitmaps;

    /**
     * The callback of the icon chain the last bind started, read by the download threads. A chain
     * with another callback is stale, and its downloads leave icons and bitmaps alone.
     */
    volatile IconCallback iconCallback;

    public ProductViewHolder(View itemView) {
        super(itemView);
        // Widths come from the application context here because no activity is known until a bind.
        appContext = JdSdk.getInstance().getApplicationContext();
        bitmaps = new ArrayList<>();
        fullWidth = DPIUtil.getWidthByDesignValue750(appContext, 750);
        halfWidth = DPIUtil.getWidthByDesignValue750(appContext, 375);
    }

    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity entity) {
        // The casts require context to be an Activity.
        fullWidth = DPIUtil.getAppWidth((Activity) context);
        halfWidth = DPIUtil.getWidthByDesignValue750((Activity) context, 375);
        this.activity = (Activity) context;
    }

    public void updateSkuPoints(Context context, boolean hasPlus) {

    }

    public void bindBrandHeader(Context context, JDBrandHeaderEntity brandInfo, int position, String rfs) {
        this.activity = (Activity) context;
    }

    /**
     * Hiding also sets 1x1 layout params so the row takes almost no space. Showing only changes
     * visibility, so a caller that shows a row must set its layout params again, as
     * MatchViewHolder.bindItem does.
     */
    public final void setItemVisible(boolean visible) {
        if (visible) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
            itemView.setVisibility(View.GONE);
        }
    }

    public void bindFloor(final BaseActivity context, JDAllYardEntity.FloorListBean floorListBean, String rfs) {
        this.activity = context;
    }

    public void bindHeads(final Context context, List<JDCustomChannelEntity.HeadsBean> itemList) {
        this.activity = (Activity) context;
    }

    /**
     * Fills at most three tag views from skuInfo.promoTags in order and hides promoTagSpace when
     * there are no tags; pricePromoTags needs at least three entries. Each tag costs its text
     * width at size 18 plus 26 design units, plus a 10-unit gap unless it is the first one shown.
     * A tag that does not fit is skipped, but a later shorter one may still fit. At a 1:1 scale
     * with spaceWidth 200 and text widths 60, 100 and 30, the first costs 86, the second would
     * reach 222 and is skipped, and the third brings the total to 152.
     */
    public static void bindPromoTags(Context context, ViewGroup promoTagSpace, JDCustomChannelEntity.ItemEntity entity, TextView[] pricePromoTags, int spaceWidth) {
        if (entity.skuInfo.promoTags != null && entity.skuInfo.promoTags.length > 0) {
            promoTagSpace.setVisibility(View.VISIBLE);
            int length = 0;
            int size = 0;
            for (int i = 0; i < entity.skuInfo.promoTags.length && size < 3; i++) {
                // only tags that still fit into the remaining width are shown
                if (length + ChannelViewUtils.measureTextWidth(context, entity.skuInfo.promoTags[i], 18) + DPIUtil.getWidthByDesignValue750((Activity) context, 26) + (size == 0 ? 0 : DPIUtil.getWidthByDesignValue750((Activity) context, 10)) <= spaceWidth) {
                    length += ChannelViewUtils.measureTextWidth(context, entity.skuInfo.promoTags[i], 18) + DPIUtil.getWidthByDesignValue750((Activity) context, 26) + (size == 0 ? 0 : DPIUtil.getWidthByDesignValue750((Activity) context, 10));
                    TextView tagView = pricePromoTags[size];
                    tagView.setText(entity.skuInfo.promoTags[i]);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750((Activity) context, 18));
                    LinearLayout.LayoutParams tagLayoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();
                    tagLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    tagLayoutParams.height = DPIUtil.getWidthByDesignValue750((Activity) context, 28);
                    tagLayoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, size == 0 ? 0 : 10);
                    pricePromoTags[size].setVisibility(View.VISIBLE);
                    size++;
                }
            }

            // Tag views past the last one filled are hidden, so text from an earlier bind does not
            // stay on screen.
            if (size < 3) {
                for (; size < 3; size++) {
                    pricePromoTags[size].setVisibility(View.GONE);
                }
            }
        } else {
            promoTagSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Shows "¥price" with the plus badge drawn over the last of the two trailing spaces. The label
     * is dropped again when its estimated width reaches the button style's threshold minus
     * jdPriceWidth. isShowPlus records the final state for the click events.
     */
    public static void bindPlusLabel(Context context, JDCustomChannelEntity.SkuInfoEntity entity, TextView plusView, int cartThreshold, int similarThreshold, int defaultThreshold, int gapWidth, int plusPriceWidth, int jdPriceWidth) {
        if (!TextUtils.isEmpty(entity.plusPrice)) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, R.drawable.label_plus);
            SpannableString spannableString = new SpannableString("¥" + entity.plusPrice + "  ");
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            plusView.setText(spannableString);
            plusView.setVisibility(View.VISIBLE);
            entity.isShowPlus = true;

            // The estimate adds one space, the plus price width the caller measured, the badge
            // drawable and the gap.
            int length = ChannelViewUtils.measureTextWidth(context, " ", 24) + plusPriceWidth;
            Drawable plusDrawable = imageSpan.getDrawable();
            if (plusDrawable != null) {
                length += plusDrawable.getMinimumWidth();
            }
            length += DPIUtil.getWidthByDesignValue750((Activity) context, gapWidth);
            // For example, with buttonStyle "cart", a cart threshold that scales to 300 px and
            // jdPriceWidth 200, the limit is 100. A label estimated at 120 px is then hidden and
            // isShowPlus becomes false. Any style other than "cart" or "similar" uses
            // defaultThreshold.
            if ("cart".equals(entity.buttonStyle)) {
                if (length >= DPIUtil.getWidthByDesignValue750((Activity) context, cartThreshold) - jdPriceWidth) {
                    plusView.setVisibility(View.GONE);
                    entity.isShowPlus = false;
                }
            } else if ("similar".equals(entity.buttonStyle)) {
                if (length >= DPIUtil.getWidthByDesignValue750((Activity) context, similarThreshold) - jdPriceWidth) {
                    plusView.setVisibility(View.GONE);
                    entity.isShowPlus = false;
                }
            } else {
                if (length >= DPIUtil.getWidthByDesignValue750((Activity) context, defaultThreshold) - jdPriceWidth) {
                    plusView.setVisibility(View.GONE);
                    entity.isShowPlus = false;
                }
            }
        } else {
            // Without a plus price the label is hidden and the flag is cleared, so a recycled view
            // does not keep an old label.
            plusView.setVisibility(View.GONE);
            entity.isShowPlus = false;
        }
    }

    /**
     * The plain name is set first, so the title has text while icons download, and the tag check
     * leaves a view bound to another item alone. Only an item with icons starts a chain: bitmaps
     * is cleared, and the new callback becomes iconCallback, which makes chains from earlier binds
     * stale.
     */
    public final void bindIcons(BaseActivity context, JDCustomChannelEntity.ItemEntity entity, TextView titleView) {
        if (entity.matId.equals(titleView.getTag())) {
            titleView.setText(entity.matName);
        }
        if (entity.skuInfo.icons != null && entity.skuInfo.icons.length > 0) {
            bitmaps.clear();
            icons = entity.skuInfo.icons;
            iconCallback = new IconCallbackImpl(this, context, entity, titleView);
            loadIcon(context, 0, iconCallback);
        }
    }

    // Downloads the icons one after another; reports success once the list is done if any bitmap was loaded.
    void loadIcon(BaseActivity context, final int index, IconCallback iconCallback) {
        // Reached after the last icon. One decoded bitmap is enough for onSuccess: three icons
        // with one failed download give two bitmaps and a spanned title. If every download fails,
        // the chain ends in onFailure and plain text.
        if (index >= icons.length) {
            if (bitmaps.size() > 0) {
                iconCallback.onSuccess();
            } else {
                iconCallback.onFailure();
            }
        } else {
            // Each request fetches icons[index] with up to two attempts and without resuming a
            // partial transfer, through the activity's asynchronous pool. Its listener calls
            // loadIcon again with index + 1.
            HttpSetting httpSettings = new HttpSetting();
            httpSettings.setUrl(icons[index]);
            httpSettings.setListener(new IconDownloadListener(this, index, context, iconCallback));
            httpSettings.setType(5000);
            httpSettings.setBreakpointTransmission(false);
            httpSettings.setAttempts(2);
            context.getHttpGroupaAsynPool().add(httpSettings);
        }
    }

    /**
     * Implemented by IconCallbackImpl; instances are compared by reference to detect stale chains.
     */
    public interface IconCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The ratio is the short-side to long-side threshold that RoundingImageListener uses, once the
     * image loads, to choose between fitting and stretching.
     */
    public final void displayRoundedImage(String url, SimpleDraweeView imageView, final float ratio) {
        JDImageUtils.displayImage(url, imageView, new RoundingImageListener(this, ratio, imageView));
    }

    /**
     * Adds a dot 20 design units square to container, centred at (xPos, yPos) in design units. Ten
     * units are subtracted from each coordinate before scaling, so xPos 160 gives a left margin of
     * 150 units. The container must accept FrameLayout params.
     */
    public static void addPointDot(Context context, ViewGroup container, int xPos, int yPos) {
        ImageView pointView = new ImageView(context);
        pointView.setBackgroundResource(R.drawable.point);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DPIUtil.getWidthByDesignValue750((Activity) context, 20), DPIUtil.getWidthByDesignValue750((Activity) context, 20));
        layoutParams.topMargin = DPIUtil.getWidthByDesignValue750((Activity) context, yPos - 10);
        layoutParams.leftMargin = DPIUtil.getWidthByDesignValue750((Activity) context, xPos - 10);
        pointView.setScaleType(ImageView.ScaleType.FIT_XY);
        pointView.setLayoutParams(layoutParams);
        container.addView(pointView);

        pointView.clearAnimation();
        // Alpha goes from 1 to 0.1 in 800 ms and back, so the dot keeps pulsing until it is
        // removed.
        Animation animation = new AlphaAnimation(1f, 0.1F);
        animation.setDuration(800);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);//重复执行次数
        animation.setRepeatMode(Animation.REVERSE);//重复模式，Animation.REVERSE动画反方向
        pointView.setAnimation(animation);
        animation.start();
    }

    /**
     * Converts a length from the 750-unit design into pixels for the current activity; 375 gives
     * half the design width.
     */
    public final int scaleWidth(int w750) {
        return DPIUtil.getWidthByDesignValue750(activity, w750);
    }

    public final int scaleWidth720(int w720) {
        return DPIUtil.getWidthByDesignValue720(activity, w720);
    }
}
