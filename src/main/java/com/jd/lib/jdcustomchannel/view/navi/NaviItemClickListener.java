/*
 * Click handler for the navigator's outer icon, bound to one entry by showNaviItem. Cart notifies
 * the listener and then opens the cart, home opens the main frame with no notification, and the
 * other known types do nothing.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

final class NaviItemClickListener implements View.OnClickListener {
    final NaviEntry item;
    final JDCustomChannelNavigator navigator;

    NaviItemClickListener(JDCustomChannelNavigator navigator, NaviEntry item) {
        this.navigator = navigator;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Any type without a case here hides the icon, and that includes custom, which
        // showNaviItem displays; the type is read at click time, so changing the entry's type
        // later changes the action.
        switch (item.type) {
            case "share":
                if (navigator.listener != null) {
                }
                break;
            case "home":
                DeepLinkCommonHelper.startMainFrameClearAllTask(navigator.activity);
                break;
            case "search":
                if (navigator.listener != null) {
                }
                break;
            case "cart":
                if (navigator.listener != null) {
                    navigator.listener.onCartClicked();
                }
                DeepLinkCommonHelper.startShoppingCartActivity(navigator.activity, null, false);
                break;
            case "message":
                if (navigator.listener != null) {
                }
                break;
            case "calendar":
                if (navigator.listener != null) {
                }
                break;
            default:
                navigator.outIcon.setVisibility(View.GONE);
                break;
        }
    }
}
