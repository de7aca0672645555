package com.jd.lib.jdcustomchannel.view.navi;

/**
 * 导航栏按钮点击行为的监听
 */
public class NaviListener {
  //点击了更多按钮
  public void onMoreClicked() {}
  //点击了搜索按钮
  public void onSearchClicked() {}
  //点击了首页按钮
  public void onHomeClicked() {}
  //点击了分享按钮
  public void onShareClicked() {}
  //点击了购物车按钮
  public void onCartClicked(){}
}
