/*
 * Event object sent over the event bus: a type string from the constants here plus a few optional
 * payload values. Each constructor fills only its own payload fields. Getters for the other fields
 * return defaults of 0, 0.0f or null, so receivers must use the getter that matches the
 * constructor the sender chose.
 */
package com.jd.lib.jdcustomchannel.entity;

import com.weltetia.cleanmvp.common.BaseEvent;

public class JDCustomChannelEvent extends BaseEvent {
    /**
     * 用来发送int型
     */
    private int intMessage;
    /**
     * 用来发送string型
     */
    private String strMessage;
    /**
     * 用来发送跳转字段
     */
    private String strExtra;

    /**
     * strExtra2 and strExtra3 are filled only by the five-argument constructor.
     */
    private String strExtra2;

    private String strExtra3;

    /**
     * Set only by the float constructor; it reads 0.0f otherwise.
     */
    private float floatMessage;

    /**
     * 用来发送运营位链接
     */
    private BannerEntity bannerEntity;

    /**
     * Each constant's value equals its own name, so comparing against the literal string or the
     * constant gives the same result.
     */
    public static final String JDALLYARD_DESTROYADAPTER = "JDALLYARD_DESTROYADAPTER";

    public static final String JDPACKBUY_PAGESELECTED = "JDPACKBUY_PAGESELECTED";
    public static final String JDPACKBUY_ONMAINRESUME = "JDPACKBUY_ONMAINRESUME";

    public static final String JDALLYARD_LOADNEXTDATA = "JDALLYARD_LOADNEXTDATA";

    public static final String JDALLYARD_UPTOTOP = "JDALLYARD_UPTOTOP";

    public static final String JDALLYARD_PARENTSCROLL = "JDALLYARD_PARENTSCROLL";
    //显示返回顶部按钮
    public static final String JDALLYARD_SHOWBTNUPTOTOP = "JDALLYARD_SHOWBTNUPTOTOP";
    //隐藏返回顶部按钮
    public static final String JDALLYARD_HIDEBTNUPTOTOP = "JDALLYARD_HIDEBTNUPTOTOP";
    //全年商品页滑动
    public static final String JDALLYARD_PAGESELECTED = "JDALLYARD_PAGESELECTED";

    /**
     * 本页面可见状态改变
     */
    public static final String JDCUSTOMCHANNEL_PAGEVISIABLETOUSER = "JDCUSTOMCHANNEL_PAGEVISIABLETOUSER";
    /**
     * 分页滑动状态改变
     */
    public static final String JDCUSTOMCHANNEL_PAGESCROLLSTATECHANGED = "JDCUSTOMCHANNEL_PAGESCROLLSTATECHANGED";
    /**
     * 刷新完成广播
     */
    public static final String JDCUSTOMCHANNEL_REFRESHCOMPLETED = "JDCUSTOMCHANNEL_REFRESHCOMPLETED";
    /**
     * 分享按钮点击
     */
    public static final String JDCUSTOMCHANNEL_ONSHARECLICKED = "JDCUSTOMCHANNEL_ONSHARECLICKED";
    /**
     * 搜索按钮点击
     */
    public static final String JDCUSTOMCHANNEL_ONSEARCHCLICKED = "JDCUSTOMCHANNEL_ONSEARCHCLICKED";
    /**
     * 购物车点击
     */
    public static final String JDCUSTOMCHANNEL_ONCARTCLICKED = "JDCUSTOMCHANNEL_ONCARTCLICKED";

    /**
     * 加入购物车
     */
    public static final String JDCUSTOMCHANNEL_ADDPRODUCTTOCAR = "JDCUSTOMCHANNEL_ADDPRODUCTTOCAR";

    /*
     * 回到主页点击
     */
    public static final String JDCUSTOMCHANNEL_ONHOMECLICKED = "JDCUSTOMCHANNEL_ONHOMECLICKED";
    /*
     * 进入全部点击
     */
    public static final String JDCUSTOMCHANNEL_ONALLCLICKED = "JDCUSTOMCHANNEL_ONALLCLICKED";

    /*
     * 更多icon点击
     */
    public static final String JDCUSTOMCHANNEL_ONMORECLICKED = "JDCUSTOMCHANNEL_ONMORECLICKED";
    /*
     * 主页恢复
     */
    public static final String JDCUSTOMCHANNEL_ONMAINRESUME = "JDCUSTOMCHANNEL_ONMAINRESUME";

    /*
     * 主页离开
     */
    public static final String JDCUSTOMCHANNEL_ONMAINPAUSE = "JDCUSTOMCHANNEL_ONMAINPAUSE";

    /*
     *滑至顶部，通知viewpager开始加载
     */
    public static final String JDCUSTOMCHANNEL_RVSCROLLED = "JDCUSTOMCHANNEL_RVSCROLLED";

    /**
     * 视频组件释放
     */
    public static final String JDCUSTOMCHANNEL_VIDEORELEASE = "JDCUSTOMCHANNEL_VIDEORELEASE";

    /*
     *视频组件选中
     */
    public static final String JDCUSTOMCHANNEL_PAGESELECTED = "JDCUSTOMCHANNEL_PAGESELECTED";
    /**
     * A separate type from JDCUSTOMCHANNEL_PAGESELECTED; the two strings differ, so neither
     * matches the other.
     */
    public static final String JDCUSTOMCHANNEL_PAGESELECTED2 = "JDCUSTOMCHANNEL_PAGESELECTED2";
    /**
     * 全年商品
     */
    public static final String JDALLYARD_ONMAINRESUME = "JDALLYARD_ONMAINRESUME";
    /**
     * 可以初始化视频了
     */
    public static final String JDCUSTOMCHANNEL_INITVIDEO = "JDCUSTOMCHANNEL_INITVIDEO";
    
    public static final String JDCUSTOMCHANNEL_SELECTEDPACK2SKU = "JDCUSTOMCHANNEL_SELECTEDPACK2SKU";


    /**
     * Only this constructor passes the type through super; the others assign the inherited
     * eventType field directly.
     */
    public JDCustomChannelEvent(String eventType) {
        super(eventType);
    }

    /**
     * Overloads resolve by argument type. new JDCustomChannelEvent(t, 5) picks this int form,
     * while (t, 5f) picks the float form, so a float payload needs an explicit f or a cast.
     */
    public JDCustomChannelEvent(String eventType, int intMessage) {
        this.intMessage = intMessage;
        this.eventType = eventType;
    }

    /**
     * A bare null as the second argument does not compile, because it matches this constructor and
     * the BannerEntity one equally well.
     */
    public JDCustomChannelEvent(String eventType, String strMessage) {
        this.strMessage = strMessage;
        this.eventType = eventType;
    }

    public JDCustomChannelEvent(String eventType, float floatMessage) {
        this.floatMessage = floatMessage;
        this.eventType = eventType;
    }

    /**
     * 接收单品加车消息
     *
     * @param eventType
     * @param strMessage
     * @param strExtra
     */
    public JDCustomChannelEvent(String eventType, String strMessage, String strExtra) {
        this.eventType = eventType;
        this.strMessage = strMessage;
        this.strExtra = strExtra;
    }


    /**
     * Arguments are stored in order, so the fourth and fifth values come back from getStrExtra2
     * and getStrExtra3.
     */
    public JDCustomChannelEvent(String eventType, String strMessage, String strExtra, String strExtra2, String strExtra3) {
        this.eventType = eventType;
        this.strMessage = strMessage;
        this.strExtra = strExtra;
        this.strExtra2 = strExtra2;
        this.strExtra3 = strExtra3;
    }


    /**
     * Carries both a number and text; getIntMessage and getStrMessage each return the matching
     * argument.
     */
    public JDCustomChannelEvent(String eventType, int intMessage, String strMessage) {
        this.eventType = eventType;
        this.intMessage = intMessage;
        this.strMessage = strMessage;
    }

    /**
     * The banner is stored by reference, so later changes to that object are visible to receivers.
     */
    public JDCustomChannelEvent(String eventType, BannerEntity bannerEntity) {
        this.eventType = eventType;
        this.bannerEntity = bannerEntity;
    }

    public int getIntMessage() {
        return intMessage;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public String getStrExtra() {
        return strExtra;
    }

    public String getStrExtra3() {
        return strExtra3;
    }

    public String getStrExtra2() {
        return strExtra2;
    }

    public BannerEntity getBannerEntity() {
        return bannerEntity;
    }


    public float getFloatMessage() {
        return floatMessage;
    }
}
