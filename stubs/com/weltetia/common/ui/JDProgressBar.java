// Stand-in for the vendor SDK's progress bar, inflated from layouts.
package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class JDProgressBar extends ProgressBar {

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
