/*
 * Forwards a click to the footer listener's onRetry. The listener is read at click time, and the
 * click is ignored while it is null.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class FooterPrevClickListener implements View.OnClickListener {

    final JDFamilyFooterView footer;

    FooterPrevClickListener(JDFamilyFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.listener != null) {
            footer.listener.onRetry();
        }
    }
}
