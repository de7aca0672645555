/*
 * Plain data holder for one theme floor: its name, jump target, and collapsed and expanded
 * background images.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * 主题楼层数据
 */

public class ThemeEntity {
    public String matName;          //主题名称
    public JumpEntity jump;         //跳转信息
    public String ceilingImg;       //楼层收起背景图
    public String expandImg;        //楼层展开背景图
}
