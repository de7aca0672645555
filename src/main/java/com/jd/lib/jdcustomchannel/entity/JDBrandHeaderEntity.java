package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class JDBrandHeaderEntity {
    /**
     * The field is an int, so a hex form such as "#cccccc" can only be stored after it is
     * converted to a color int.
     */
    public int titleBgColor;//如果是十六进制即为"#cccccc"，如果是GRADIENT_DRAWABLE那么则是一个int数值
    public String matName;
    public String rt;
    public String matImg;
    public String benefitDesc;
    public String enterButton;
    public String matStyle;
    public List<BrandListBean> brandList;
    public List<ShopListBean> shopList;
    public List<SkuListBean> skuList;
    public SkuListBean skuListBean;
    public int curPos;
    public boolean isNotShowTopBrand;

    public static class BrandListBean {
        /**
         * cardImg : 品牌卡片背景图
         * benefit : {
         * color : 色值
         * text : xxxx
         * }
         * jump ： jump协议
         */
        public List<String> entrySku;//为null时直接取厂商，不为null时，批量获取单个品牌下对应的sku
        public String cardImg;
        public JumpEntity jump;
        public String jumpStyle;
        public String benefit;
        public String matId;
        public String matImg;
        public String ord;
        public String matName;
        public String rt;
    }

    public static class ShopListBean {
        /**
         matImg : 头部关注logo
         jump : 跳转
         matName : 商家馆名称
         matId : 商家id，作为是否关注的key
         rt : 关注按钮排序
         matStyle : 关注按钮样式  1 关注样式1， 2 关注样式2
         biinfo : xxx
         bi : radom码，test_id，主动曝光du,du1
         shopInfo : {"logoUrl":"测试","cornerSign":"图标样式","followers":"粉丝数","benefit":"活动","ord":"0"}
         */
        public String matImg;
        public JumpEntity jump;
        public String matName;
        public String matId;
        public String rt;
        public String matStyle;
        public String biinfo;
        public BiBean bi;
        public ShopInfoBean shopInfo;
        public boolean onlySelf;//只有自营卡片

    }

    /**
     * Shared by ShopListBean and SkuListBean. testId is an int, but the other ids and ord are
     * strings.
     */
    public static class BiBean {
        public int testId;
        public String alid;
        public String alclk;
        public String udi;
        public String did;
        public String ord;
    }

    public static class ShopInfoBean {

         /*
          logoUrl : 头部logo地址
          cornerSign : 角标样式 No.X
          followers : 粉丝数
          benefit : 利益点
          ord : 商品接口返回到logo前的序号
          */

        public String logoUrl;
        public String cornerSign;
        public String followers;
        public String benefit;
        /**
         * ord is a string, so it must be parsed before numeric ordering.
         */
        public String ord;
    }

    public static class SkuListBean {
        /**
         * benefitBg : 品牌头部背景图
         * biinfo : 透传muid
         * bi : randomId, 测试字段
         * matImg : sku 主图
         * jump : 跳转
         * matName : 商品名称
         * matId : sku或商家id，作为是否关注的key
         * rt : 关注按钮排序
         * skuInfo : 商品信息
         */

        public String benefitBg;
        public String biinfo;
        public BiBean bi;
        public String matImg;
        public JumpEntity jump;
        public String matName;
        public String matId;
        public String rt;
        public SkuInfoBean skuInfo;

    }

    public static class SkuInfoBean {

         /*
          isJX : 采销自营表现，1时是采销自营，其他不是
          jdPrice : 商品到手价
          plusPrice : plus到手价，有这个字段时需要展示plus标，否则不用展示，也不给plu价格展示
          promoTags : 标签,折扣券(白底蓝字)
          linePrice : 划线价
          icons : 服务标
          benefit : 此处代表 价格优惠（红色）
          pPrice : 进价
          pcpPrice : 采购价
          cornerSign : 角标
          ord: 排序
          video: 视频信息
          cornerSignLeft//左上角角标
          cornerSignRight//右上角角标
          buttonStyle// 0，"加入购物车"；1:“去采购”或“立即购买”；3："即将开售"；4：“已取得有货通知资格”；5：“预览”；6：“提醒我”；100无按钮，给外部三个字符作为入口
         */
        public int isJX;
        /**
         * Prices are strings and must be parsed before any arithmetic.
         */
        public String jdPrice;
        public String plusPrice;
        public List<String> promoTags;
        public String linePrice;
        public List<String> icons;
        public String benefit;
        public String pPrice;
        public String pcpPrice;
        public String cornerSign;
        public String ord;
        public VideoBean video;
        public String cornerSignLeft;
        public String cornerSignRight;
        /**
         * buttonStyle is a string, so the codes in the note above ("0", "1", "3" to "6", "100")
         * are compared as text.
         */
        public String buttonStyle;
        public JumpEntity jump;
    }

    /**
     * hasVideo and autoPlay are ints here but strings in JDCustomChannelEntity.VideoEntity. Moving
     * values between the two models needs a conversion.
     */
    public static class VideoBean {

        /*
         * 1-有视频 0-没有
         */
        public int hasVideo;
        public String videoPath;
        public int autoPlay; //自动播放的视频
    }
}
