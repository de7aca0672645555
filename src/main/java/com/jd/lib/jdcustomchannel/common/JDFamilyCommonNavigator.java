/*
 * Builds a FrameLayout navigation bar by inflating a shared navigator layout into itself and
 * handing the result to a NavigatorHolder. Both constructors need AttributeSet, so it cannot be
 * built from a Context alone.
 */
package com.jd.lib.jdcustomchannel.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetia.common.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.NavigatorHolder;
import com.weltetia.sdk.utils.DPIUtil;

public class JDFamilyCommonNavigator extends FrameLayout {

    private static final String TAG = JDFamilyCommonNavigator.class.getSimpleName();
    /**
     * 48dp turned into pixels once, when the class loads.
     */
    public static final int NAVIGATOR_HEIGHT = DPIUtil.dip2px(48.0F);
    private Context context;

    private NavigatorHolder navigatorHolder;

    /**
     * Inflation must come first, so that the NavigatorHolder gets this view with the layout's
     * children already attached.
     */
    private void init(Context context) {
        this.context = context;

        ImageUtil.inflate(this.context, R.layout.common_navigator, this);

        navigatorHolder = new NavigatorHolder(this.context, this);

    }

    public JDFamilyCommonNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JDFamilyCommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

}
