package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * Response model for a custom channel page. Field names follow the keys listed below.
 */
public class JDCustomChannelEntity {

    /**
     * code : 0
     * subCode : 0
     * returnMsg : success
     * hasNext : 返回为false时代表当前加载分页为最后一页，当前页面非品牌页时，此字段返回为空
     * biTestId : 测试id，后台用于bi统计
     * biDisplayImpr :	主动曝光字段为空时可不传
     * themeStyle : 页面主题样式：0-默认， 1-个性化主题
     * data : ["ItemEntity"]
     * brandData : ["JDBrandHeaderEntity"]
     */
    public String code;
    public String subCode;
    public String returnMsg;
    /**
     * This is a primitive, so if the value is left unset it reads as false, which is the same as
     * "last page".
     */
    public boolean hasNext;//分页判断
    public String biTestId;
    public String biDisplayImpr;
    /**
     * themeStyle and pageStyle are strings, so codes like "0", "1" and "2" are compared as text.
     */
    public String themeStyle;
    public String pageStyle;//1代表清新 2 代表酷炫
    public String banner;//顶部文字banner
    public String bannerBg;//顶部banner背景
    public JumpEntity bannerJump;
    public String bannerX;
    public String bannerY;
    public int page;
    public List<ItemEntity> data;//此List中直接存储信息流，不再进行条目划分
    public List<JDBrandHeaderEntity> brandData;//厂店品牌数据
    public String pageTitle;
    public String longSubTitle;

    public String brandBanner;
    public String brandBannerBg;

    /**
     * flowStyle is a string, so compare it with "0" or "1", not with numbers.
     */
    public String flowStyle;//为0时，老样式（卡片式），为1时，新样式（条目式），默认为0，分享给到分享弹框时需要此字段

    public ShareInfo shareInfo;//分享给到原生分享弹框

    public List<HeadsBean> heads;

    /**
     * One flow entry. The card blocks from shopInfo through packInfo are separate nullable fields.
     */
    public static class ItemEntity {
        /**
         * matId : 商家Id
         * matName : 商家名称
         * matStyle : 卡片样式
         * srv : 爬楼用字段,此字段下拉加载后四层的服务端数据回掉的参数[将本字段拼接到请求url后面]
         * matImg : 卡片背景图
         * rt : 厂店信息流显示顺序
         * biinfo : 主动曝光字段，由后台返回保证统计准确性
         * jump : 跳转链接
         * shopInfo : 店铺信息
         * skuInfo : 一个商品的所有数据，几个人几个跟货
         * goodsInfo : 分享卡片
         * invInfo : 发现卡片
         * atcInfo : 文章卡片
         * swInfo : 搜索栏卡片
         * groupInfo : 拼团信息
         * packInfo : 打包信息
         */
        public String matId;
        public String matName;
        public String matStyle;
        public String srv;
        public String matImg;
        public String rt;
        public String biinfo;
        public JumpEntity jump;
        public ShopInfoEntity shopInfo;
        public SkuInfoEntity skuInfo;
        public GoodsInfo goodsInfo;
        public InvInfoEntity invInfo;
        public AtcInfoEntity atcInfo;
        public SwInfoEntity swInfo;
        public GroupInfo groupInfo;
        public PackInfoEntity packInfo;
        public BiEntity bi;
        public ThemeInfoBean themeInfo;

        /**
         * Neither flag is among the documented response keys. Both start false.
         */
        public boolean isBrandPage;//诊断页面是不是品牌页
        public boolean isAllYardPage;
    }

    public static class ThemeInfoBean {

        /*
          type : 1
          bgImg : 背景
          longSubTitle : 标题名
          btnImg : 美拍跳转按钮
          */

        public int type;
        public String bgImg;
        public String longSubTitle;
        public String btnImg;
    }

    public static class BiEntity {
        /**
         * testId : 测试id
         * alid : 活动id
         * alclk : 活动点击
         * udi : 上个页面透传过来的透传文字
         * did : 设备号，bi上报用
         */
        public int testId;
        public String alid;
        public String alclk;
        public String udi;
        public String did;
    }

    public static class ShopInfoEntity {
        /**
         * logoUrl : 头部logo地址
         * skus : 头部尾货商品列表
         * type : 尾货样式
         * btnImg : 按钮背景图
         * fontColor : 文字颜色
         */
        public String logoUrl;
        public String btnImg;
        public String fontColor;
        /**
         * skus is an array here, while GroupInfo and HeadsBean use Lists.
         */
        public ShopSkusEntity[] skus;
        public int type;
    }

    public static class ShopSkusEntity {
        /**
         * skuId : 商品Id
         * skuName : 商品名称
         * jdPrice : 商品价格
         * skuImg : 商品图片
         * jump : 跳转
         */
        public String skuId;
        public String skuName;
        public String jdPrice;
        public String skuImg;
        public JumpEntity jump;
    }

    /**
     * buttonStyle is a string whose documented codes are 0 to 2 here.
     * JDBrandHeaderEntity.SkuInfoBean documents a wider set.
     */
    public static class SkuInfoEntity {
        /**
         * buttonStyle : 跟货按钮样式（0，加入购物车；1:“去采购”；2”跟货“）
         * isJX : 采销自营表现，1时是采销自营，其他不是
         * isShowPlus : 该字段无用
         * jdPrice : 商品到手价
         * plusPrice : plus到手价，有这个字段时需要展示plus标，否则不用展示，也不给plu价格展示
         * promoTags : 标签,为0时是无标签，其他有标签
         * tag : 标签名称，左上角标签
         * pPrice : 显示价格
         * ord : 商品接口返回到logo前的序号
         * icons : 服务支持类型，返回一张图片
         * jump 商品跳转链接
         */
        public String buttonStyle;
        public int isJX;
        public boolean isShowPlus;
        public String jdPrice;
        public String[] promoTags;
        public String tag;
        public String pPrice;
        public String plusPrice;
        public String ord;
        public String[] icons;
        public JumpEntity jump;
        /**
         * saledPercent is a string, so it must be parsed before comparing or drawing.
         */
        public String saledPercent;
        public VideoEntity video;//视频
    }

    /**
     * Every field here is a string, so hasVideo and autoPlay are checked as "1" or "0", unlike the
     * int fields in JDBrandHeaderEntity.VideoBean.
     */
    public static class VideoEntity {
        public String hasVideo;//1-有视频 0-没有
        public String videoPath;//视频路径
        public String autoPlay;//自动播放的视频
        public String videoId;//视频id
    }

    public static class GoodsInfo {
        /*
         * 分享卡片
         * title : 分享卡片title
         * desc : 分享卡片desc
         * likeNum : 点赞数
         * backdrop : 分享卡片背景图
         * matIcon : 分享卡片icon
         */
        public String title;
        public String desc;
        public String likeNum;
        public String backdrop;
        public String matIcon;
    }

    /**
     * eleColor is a code, 1 to 3 per the note above, not a color value.
     */
    public static class GroupInfo {
        /**
         * discount : 价格后面"折"文字上方小字
         * price : 拼团组合总价
         * skus : 拼团组合商品列表
         * eleColor : 元素颜色 1 主商品框 2 白色商品框 3 价格为白色
         */
        public String discount;
        public String price;
        public String eleColor;
        public List<GroupSkuInfo> skus;
    }

    public static class GroupSkuInfo {

        /*
          skuId : 拼团商品skuId
          skuImg : 拼团商品skuImg
          */

        public String skuId;
        public String skuImg;
    }

    public static class PackInfoEntity {

        public String bgImg;
        public String newBgImg;
        public String btnImg;
        public String newBtnImg;
        public String fontColor;
        public String eleColor;
        public String[] skuImgs;
        public PushTextsEntity[] pushTexts;
    }

    public static class PushTextsEntity {

        public String cidName;
        public String benefit;
    }

    public static class SwInfoEntity {
        public String frameColor;
        public String fontColor;
        public WordsEntity[] words;
    }

    public static class WordsEntity {
        public String word;
        public JumpEntity jump;
    }

    public static class AtcInfoEntity {
        public String backdrop;
        public String matIcon;
        public String authorPic;
        public String authorName;
        /**
         * skuNum and videoFlag are ints, unlike most counts in this file, which are strings.
         */
        public int skuNum;
        public String desc;
        public PositionsEntity[] positions;
        public int videoFlag;
    }

    public static class InvInfoEntity {
        public String authorPic;
        public String authorName;
        public int skuNum;
        public String fontColor;
        public String sourceColor;
        public String btnImg;
        public InvInfoSkusEntity[] skus;
    }

    public static class InvInfoSkusEntity {
        public String skuId;
        public String jdPrice;
        public String skuImg;
        public String skuName;
        public JumpEntity jump;
    }

    public static class HeadsBean {

        /**
         * title :
         * url :
         * advImgJu :
         * skuImg :
         * skuId :
         * jump :
         * themeId :
         */

        public String title;
        public String url;
        public String advImgJu;
        public String skuImg;
        public String skuId;
        public JumpEntity jump;
        public String themeId;
        public String clk;
        public String srv;
        public String groupId;
        public List<SkuItemsBean> skuItems;
    }

    /**
     * skuId is a long here, while other models keep sku ids as strings. Convert the value when
     * matching across models.
     */
    public static class SkuItemsBean {
        /**
         * skuId : 22222222222~111111111111
         * skuImg : 图片链接
         */
        public long skuId;
        public String skuImg;
    }

    public static class PositionsEntity {
        public String skuId;
        public String title;
        public int direct;
        public int xP;
        public int yP;

    }
}
