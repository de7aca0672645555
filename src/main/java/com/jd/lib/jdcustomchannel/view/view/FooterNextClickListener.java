/*
 * Forwards a click to the footer listener's onFooterClick. The listener is read at click time, and
 * the click is ignored while it is null.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

final class FooterNextClickListener implements View.OnClickListener {

    final JDFamilyFooterView footer;

    FooterNextClickListener(JDFamilyFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.listener != null) {
            footer.listener.onFooterClick();
        }
    }
}
