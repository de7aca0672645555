/*
 * Read-only view of a menu entry: icon URL, title and type key.
 */
package com.jd.lib.jdcustomchannel.view.navi;

/**
 * 导航栏下拉菜单项的接口
 */
public interface NaviItem {

  String getIconUrl();
  String getTitle();
  String getType();
}
