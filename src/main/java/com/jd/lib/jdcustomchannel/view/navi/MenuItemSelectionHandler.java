/*
 * Acts on a selection in the more menu by its type key. Share only notifies the navigator's
 * listener, while home and search notify it and then start navigation. Cart opens the cart without
 * notifying. Types with no case, such as the feedback row the menu can show, do nothing.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;

final class MenuItemSelectionHandler implements NaviMoreMenu.OnMenuItemSelectedListener {

  final JDCustomChannelNavigator navigator;

  MenuItemSelectionHandler(JDCustomChannelNavigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public final void onItemSelected(NaviItem item) {
    // The cast holds because the navigator attaches this handler only to a menu filled from its
    // NaviEntry list.
    NaviEntry menu = (NaviEntry) item;
    switch (menu.type) {
      case "share":
        //分享
        if (navigator.listener != null) {
          navigator.listener.onShareClicked();
        }
        break;
      case "home":
        //首页
        if (navigator.listener != null) {
          navigator.listener.onHomeClicked();
        }
        DeepLinkCommonHelper.startMainFrameClearAllTask(navigator.activity);
        break;
      case "message":
        //消息
        if(navigator.listener != null){

        }
        break;
      case "calendar":
        //日历
        if(navigator.listener != null){

        }
        break;
      case "cart":
        //购物车
        DeepLinkCommonHelper.startShoppingCartActivity(navigator.activity, null, false);
        break;
      case "search":
        //搜索
        if (navigator.listener != null) {
          navigator.listener.onSearchClicked();
        }
        DeepLinkProductListHelper.startSearchActivity(navigator.activity, null);
        break;
      default:
        break;
    }
  }
}
