// Stand-in for the vendor SDK's FontsUtil: gives price and digit text the brand typeface. No font
// file ships with the module, so a built-in family (monospace) stands in for it.
package com.weltetia.jdsdk.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontsUtil {

    public static void changeTextFont(TextView textView) {
        Typeface current = textView.getTypeface();
        int style = current == null ? Typeface.NORMAL : current.getStyle();
        textView.setTypeface(Typeface.create(Typeface.MONOSPACE, style));
    }

    /**
     * style carries Typeface style bits in its low bits (4097 = bold plus a vendor flag); only those
     * bits are applied.
     */
    public static void changeTextFont(TextView textView, int style) {
        textView.setTypeface(Typeface.create(Typeface.MONOSPACE, style & Typeface.BOLD_ITALIC));
    }
}
