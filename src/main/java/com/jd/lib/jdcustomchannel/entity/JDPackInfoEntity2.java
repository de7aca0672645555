/*
 * Response model for bundle data: a status envelope around a list of bundle details. Each bundle
 * lists SKU entries and products, and keeps a String-to-Double map and a Double total. The product
 * list, the map and the total start empty or at 0.00, while all other fields start as null or 0.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JDPackInfoEntity2 {

    /**
     * code : 0
     * subCode : 0
     * biTestId : 123 ，bi统计字段
     * pageTitle : 值
     * biDisplayImpr :
     * pageVersion : 若和上次获取的version一致，不加载数据（预留字段）
     * data : []
     */

    public String code;
    public String subCode;
    /**
     * Declared as Object, so it holds whatever type the value arrives as, and callers must check
     * or convert it before use.
     */
    public Object biTestId;//bi统计字段
    public String pageTitle;
    public String biDisplayImpr;
    public String pageVersion;//若和上次获取的version一致，不加载数据（预留字段）
    public DataBean data;

    public static class DataBean {
        public List<PackDetailBean> packDetail;//组合详情，数组

    }

    public static class PackDetailBean {
        public List<SkuInfoEntity> skuInfo;
        public int packId;
        public String skuBackImg;
        public boolean isCurrentPage;//当前页面不进行网络请求，只进行渲染
        /**
         * Created per instance, so adding to product or skuMap on a new object never meets a null
         * collection.
         */
        public List<ProductEntity> product = new ArrayList<>();
        public HashMap<String, Double> skuMap = new HashMap<>();
        /**
         * A boxed Double: arithmetic on it unboxes, which throws NullPointerException if the field
         * has been set to null.
         */
        public Double sumSkuSelectPrice = 0.00;//单个组合商品最终总价
        public String packDisplayImpr;
        public String biinfo;

    }

    /**
     * Shares matId, matName, matImg, cid, rt, jump and dbinfo with SkuInfoEntity, and adds
     * isSelected where SkuInfoEntity has matStyle.
     */
    public static class ProductEntity {

        public ProductSkuInfoBean skuInfo;
        /*
            jump : 跳转参数
            dbinfo : 打包的bi字段
            matId : skuId
            matName : sku名、
            matImg : 图片
           */

        public JumpEntity jump;
        public String dbinfo;
        public String matId;
        public String matName;
        public String matImg;
        public String cid;
        public int rt;
        public boolean isSelected;//商品是否被选中
    }

    public static class SkuInfoEntity {
        /*
            jump : 跳转参数
            dbinfo : 打包的bi字段
            skuInfo：jdPrice
              */

        public JumpEntity jump;
        public String dbinfo;
        public SkuInfoBean skuInfo;
        public int rt;
        public String matName;
        public String matId;
        public String matImg;
        public String matStyle;
        public String cid;
    }

    public static class ProductSkuInfoBean {
        /*"skuInfo": {
            "jdPrice": "6",
                    "ord": 99
        },*/
        public String jdPrice;
        /**
         * jdPrice is text while ord is an int, so a missing ord reads as 0.
         */
        public int ord;
    }

    public static class SkuInfoBean {
        /*"skuInfo": {
            "jdPrice": "6",
                    "ord": 99
        },*/
        public String jdPrice;
        public int ord;
    }
}
