/*
 * Image-loading callback that, once a tab's icon bitmap arrives, replaces the tab's text with that
 * bitmap drawn as its background, sized by the strip's fixed tab layout params.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

final class TabIconLoadListener extends JDSimpleImageLoadingListener {

    TabIconLoadListener(PagerSlidingTabStrip tabStrip, TextView textView) {

        super();
        this.tabStrip = tabStrip;
        this.textView = textView;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null or recycled bitmap leaves the tab unchanged.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Clears the text and compound drawables so only the image shows.
            textView.setText("");
            textView.setCompoundDrawables(null, null, null, null);
            textView.setLayoutParams(tabStrip.fixedTabLayoutParams);
            // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackground(new BitmapDrawable(tabStrip.getResources(), bitmap));
            } else {
                textView.setBackgroundDrawable(new BitmapDrawable(tabStrip.getResources(), bitmap));
            }
        }
    }
    final PagerSlidingTabStrip tabStrip;
    final TextView textView;
}
