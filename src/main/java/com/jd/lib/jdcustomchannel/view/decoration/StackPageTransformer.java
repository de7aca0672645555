/*
 * Page transformer that stacks pages to the right behind the current one. The current page and
 * pages to its left stay unscaled with no horizontal shift. Each page of distance to the right
 * shrinks a page by offsetWidth and offsetHeight and slides it left by its width minus
 * offsetWidth.
 */
package com.jd.lib.jdcustomchannel.view.decoration;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Item layout effect.
 *
 */
public final class StackPageTransformer implements ViewPager.PageTransformer{

    /**
     * Both offsets are design values computed once, when the transformer is created.
     */
    private final int offsetWidth = DPIUtil.getWidthByDesignValue750(106);
    private final int offsetHeight = DPIUtil.getWidthByDesignValue750(62);


    @Override
    public final void transformPage(View page, float position) {

        // With height 1000, offsetHeight 62 and position 2, the height scale is (1000 - 124) /
        // 1000 = 0.876.
        float scaleXValue = (float) (page.getWidth() - offsetWidth * position)
                / page.getWidth();

        float scaleYValue = (float) (page.getHeight() - offsetHeight * position)
                / page.getHeight();

        // Applied only to pages at or left of the current one; pages to the right never have their
        // Y translation set here.
        float translationYValue = (float) DPIUtil.getWidthByDesignValue750(0);


        if (position <= -1.0f) {
            page.setTranslationX(0);
            page.setTranslationY(translationYValue);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position > -1.0f && position <= 0.0f) {
            page.setTranslationX(0);
            page.setTranslationY(translationYValue);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position >0.0f && position <1.0f) {

            // With width 700 and offsetWidth 106, position 1 moves the page 594 px left.
            page.setTranslationX((offsetWidth - page.getWidth()) * position);
            page.setScaleX(scaleXValue);
            page.setScaleY(scaleYValue);
        } else if (position >= 1.0f) {

            page.setTranslationX((offsetWidth - page.getWidth()) * position);
            page.setScaleX(scaleXValue);
            page.setScaleY(scaleYValue);

        }
    }

}
