/*
 * Response model for a floor-based page. It holds top-level status and page fields, share info,
 * and a list of floors. Each floor holds a list of items, where an item may have sub-SKUs, plus
 * extra info that carries two more lists and an animation order. Every field is public and
 * mutable, and nothing is filled in besides source.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

public class JDAllYardEntity {

    /**
     * code : 0
     * page : 0
     * returnMsg : success
     *
     * "pageLogo": 顶部图片
     * "pageTitle": 页面标题
     * "pageVersion": 版本号
     * "floorList": ... // 楼层
     * "shareInfo": ... // 分享
     * "biDisplayImpr"：bi统计
     */

    public String code;
    /**
     * page is a primitive int, so a missing value reads as 0, while code is a String and stays
     * null.
     */
    public int page;
    public String returnMsg;
    public String pageLogo;
    public String pageTitle;
    public String pageVersion;
    public List<FloorListBean> floorList;
    public ShareInfo shareInfo;
    /**
     * Starts as "0", so a newly constructed instance never has a null source.
     */
    public String source = "0";

    public String biDisplayImpr;

    /**
     * One floor; floorType and matStyle are strings, so any check against them must compare text,
     * not numbers.
     */
    public static class FloorListBean {
        /**
         * floorName : 满xxxx城市满减:
         * floorSubName : 11月20-22日
         * floorType : 5
         * matStyle : 4
         * itemList : ...
         * extInfo : ...
         */
        public String floorName;//只在manu中有
        public String floorSubName;//只在manu中有
        public String floorType;
        public String matStyle;
        public String srv;
        public String titleImg;
        public List<ItemListBean> itemList;
        public ExtInfoBean extInfo;
    }

    public static class ExtInfoBean {

        /**
         * animOrder : [0,4,1,5,2,6,3,7]
         * biList : ...
         * manuList : ...
         */
        public int[] animOrder;
        public String manuTitleImg;
        public List<BiListBean> biList;
        public List<ManuListBean> manuList;
    }

    /**
     * Same img, jump, sku, themeId and title shape as ManuListBean, but without channelType and
     * tips.
     */
    public static class BiListBean {
        /**
         * benefit : {"color":"#000000","text":"￥2"}
         * img : ...
         * jump : ...
         * shortSubTitle : ...
         * sku : ...
         * themeId : ...
         */

        public String benefit;
        public String img;
        public JumpEntity jump;
        public String shortSubTitle;
        public String sku;
        public String themeId;
        public String title;
    }

    public static class ManuListBean {
        /**
         * benefit : {"color":"#CA2C44","text":"高捧满减"}
         * channelType : 2
         * img : ...
         * jump : ...
         * shortSubTitle：
         * sku : ...
         * themeId ：
         */

        public String benefit;
        /**
         * channelType is an int here and in ItemListBean, so a missing value reads as 0.
         */
        public int channelType;
        public String img;
        public JumpEntity jump;
        public String shortSubTitle;
        public String sku;
        public String themeId;
        public String title;
        public String tips;
    }

    /**
     * An item in a floor; subSku, like every list here, is null unless assigned, so readers must
     * check it before iterating.
     */
    public static class ItemListBean {

        /**
         * bgImg : ...
         * channelType : 3
         * id :
         * showStyle : 2
         * jump :...
         * longSubTitle :
         * srv :
         * subSku : ...
         * title : 学生开学季 引爆冰点
         * themeId ：
         */

        public int channelType;
        public String bgImg;
        public String id;
        public String showStyle;
        public String srv;
        public JumpEntity jump;
        public String longSubTitle;
        public List<SubSkuBean> subSku;//金刚区
        public String title;
        public String themeId;

    }

    /**
     * One sub-SKU with its image, id, title, jump and theme.
     */
    public static class SubSkuBean {
        /**
         * img : ...
         * sku : ...
         * title : ...
         * jump : ...
         * themeId ：
         */

        public String img;
        public String sku;
        public String title;
        public JumpEntity jump;
        public String themeId;
    }
}
