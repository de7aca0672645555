// Stand-in for the vendor SDK's ImageUtil.inflate: inflates a layout and attaches it to root.
package com.weltetia.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ImageUtil {

    /**
     * Returns root when the layout was attached to it, as LayoutInflater does.
     */
    public static View inflate(Context context, int layoutRes, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutRes, root, root != null);
    }
}
