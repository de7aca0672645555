/*
 * Page transformer for a ViewPager that gives a stacked-card look. Pages at or left of the current
 * one keep full size and a small fixed downward shift. Pages to the right shrink, slide left over
 * the current page and drop lower in proportion to their distance from it. The alpha of each
 * page's card_cover view follows that distance, up to fully opaque beyond one page. All offsets
 * are values from a 750-wide design, scaled to the screen once at construction.
 */
package com.jd.lib.jdcustomchannel.view.decoration;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.jd.lib.jdcustomchannel.R;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Item layout effect.
 *
 */
public class CardPageTransformer implements ViewPager.PageTransformer{

    private int offsetX;
    private int offsetY;
    private float baseTranslationY;
    private final Activity activity;

    private String tag = CardPageTransformer.class.getSimpleName();

    public CardPageTransformer(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        offsetX = DPIUtil.getWidthByDesignValue750(activity,35);
        offsetY = DPIUtil.getWidthByDesignValue750(activity,60);
        baseTranslationY = DPIUtil.getWidthByDesignValue750(activity,4);
    }

    @Override
    public void transformPage(View page, float position) {

        Log.i(tag, "transformPage: position " + position);

        // Each page of distance shrinks the width by offsetX; with width 700 and offsetX 35,
        // position 1 gives 665 / 700 = 0.95 and position 2 gives 0.9.
        float scaleXValue = (float) (page.getWidth() - offsetX * position)
                / page.getWidth();

        float scaleYValue = (float) (page.getHeight() - offsetY * position)
                / page.getHeight();


        // Every page must contain a card_cover view, since each branch below sets its alpha.
        View viewCover = page.findViewById(R.id.card_cover);

        if (position <= -1.0f) {
            page.setTranslationX(0);
            page.setTranslationY(baseTranslationY);
            page.setScaleX(1);
            page.setScaleY(1);
            viewCover.setAlpha(1.0f);
        } else if (position > -1.0f && position <= 0.0f) {
            page.setTranslationX(0);
            page.setTranslationY(baseTranslationY);
            page.setScaleX(1);
            page.setScaleY(1);
            // The cover fades with distance: the current page at 0 gets a clear cover, and a page
            // half swiped left gets 0.5.
            viewCover.setAlpha(Math.abs(position));
        } else if (position >0.0f && position <1.0f) {

            page.setScaleX(scaleXValue);
            page.setScaleY(scaleYValue);

            // With width 700 and offsetX 35, the page at position 1 moves 665 px left, leaving it
            // 35 px right of the current page before scaling; it also drops by offsetY per page.
            page.setTranslationX((offsetX - page.getWidth()) * position);
            page.setTranslationY(offsetY * position + baseTranslationY);
            viewCover.setAlpha(Math.abs(position));
        } else if (position >= 1.0f) {

            page.setScaleX(scaleXValue);
            page.setScaleY(scaleYValue);

            page.setTranslationX((offsetX - page.getWidth()) * position);
            page.setTranslationY(offsetY * position + baseTranslationY);

            // Pages a full page or more away are fully covered.
            viewCover.setAlpha(1.0f);

        }

    }


}
