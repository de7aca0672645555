/*
 * Plain data holder for one tab of the all-category channel page: theme id and name, share data
 * and a banner image.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.ShareInfo;

/**
 * 全品类频道页tab内容
 */

public class TabEntity {
    public String matId;            //主题id
    public String matName;          //主题名称
    public ShareInfo shareInfo;     //分享功能
    public String banner;           //轮播图-分享背景图

    public TabEntity() {
    }

    public TabEntity(String matName) {
        this.matName = matName;
    }
}
