/*
 * Plain menu entry that exposes its fields through NaviItem; the no-argument constructor sets icon
 * URL, title and subtitle to empty strings, while type stays null unless the one-argument
 * constructor supplies it.
 */
package com.jd.lib.jdcustomchannel.view.navi;

/**
 * 导航栏菜单项对象
 */
public final class NaviEntry implements NaviItem {
    public String iconUrl;
    public String title;
    public String subtitle;
    public String type;

    public NaviEntry() {
        iconUrl = "";
        title = "";
        subtitle = "";
    }

    public NaviEntry(String type) {
        this();
        this.type = type;
    }

    @Override
    public final String getIconUrl() {
        return iconUrl;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getType() {
        return type;
    }
}
