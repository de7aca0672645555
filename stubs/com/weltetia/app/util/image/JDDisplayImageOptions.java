// Stand-in for the vendor SDK's JDDisplayImageOptions: display options for JDImageUtils. Only the
// bitmap config is used; the builder method returns this.
package com.weltetia.app.util.image;

import android.graphics.Bitmap;

public class JDDisplayImageOptions {
    private Bitmap.Config bitmapConfig;

    public JDDisplayImageOptions() {
    }

    public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    /**
     * The config the delivered bitmap is copied to, or null to keep the decoded one's.
     */
    public Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }
}
