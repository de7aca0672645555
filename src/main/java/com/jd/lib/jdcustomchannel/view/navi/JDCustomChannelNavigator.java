/*
 * Title bar view that inflates a fixed layout, sizes its children from design values and routes
 * their clicks. The title is either text or a remote image; setTitleImage hands
 * ImageLoadFallbackListener the text arguments so that a failed load falls back to setTitleText.
 * One outer icon is bound by showNaviItem to a NaviItemClickListener. The more button lazily
 * builds a NaviMoreMenu from the entries stored by setMenuItems and handles selections through
 * MenuItemSelectionHandler. Both handlers read the shared listener and activity fields at click
 * time, so setListener may be called before or after the items are set.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义导航栏控件
 */
public class JDCustomChannelNavigator extends FrameLayout implements View.OnClickListener {

    private RelativeLayout navigatorContainer;
    private RelativeLayout iconContainer;
    private RelativeLayout contentContainer;
    private TextView titleText;
    private SimpleDraweeView titleImage;
    private SimpleDraweeView moreButton;
    private View statusBarBg;
    /**
     * Package-visible so NaviItemClickListener can hide it; each showNaviItem call replaces its
     * click listener.
     */
    SimpleDraweeView outIcon;
    private TextView backButton;
    /**
     * The inflating context cast to BaseActivity, so every constructor throws ClassCastException
     * for any other context; used for sizing, back handling and the navigation the click handlers
     * start.
     */
    BaseActivity activity;
    /**
     * May stay null; every caller checks it at click time, so callbacks reach whatever listener is
     * set at that moment.
     */
    NaviListener listener;
    /**
     * Created on the first more-button click that has entries, then reused, so later opens only
     * swap its items.
     */
    NaviMoreMenu.MenuBuilder moreMenu;
    private boolean popupStyle;
    /**
     * Entries for the more menu; the menu keeps its own copy, so changes here reach it only when
     * it is next opened.
     */
    private ArrayList<NaviEntry> items;

    public JDCustomChannelNavigator(@NonNull Context context) {
        super(context);
        if (navigatorContainer != null) {
            navigatorContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        initView(context);
    }

    public JDCustomChannelNavigator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JDCustomChannelNavigator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 弹窗样式的导航栏
     */
    public JDCustomChannelNavigator(@NonNull Context context, byte popupStyleFlag) {
        super(context);
        // The byte argument is never read; calling this constructor at all selects popup style,
        // and the flag must be set before initView, which picks the black back and more drawables
        // from it.
        this.popupStyle = true;
        if (navigatorContainer != null) {
            navigatorContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        initView(context);
    }

    private void initView(Context context) {
        activity = (BaseActivity) context;
        inflate(context, R.layout.navi_layout_navigator, this);
        navigatorContainer = findViewById(R.id.navigator_container);
        contentContainer = findViewById(R.id.content);
        statusBarBg = findViewById(R.id.status_bar_bg);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.tv_title);
        titleImage = findViewById(R.id.iv_title);
        iconContainer = findViewById(R.id.icon_container);
        outIcon = findViewById(R.id.iv_out_icon);
        moreButton = findViewById(R.id.iv_more);

        adjustLayout();
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        outIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Created here so setMenuItems and onClick can rely on a non-null list.
        items = new ArrayList<>();
        if (this.popupStyle) {
            backButton.setBackgroundResource(R.drawable.navi_back_black);
            moreButton.setImageResource(R.drawable.navi_more_black);
        }

        adjustLayout();

    }

    /**
     * 根据设备信息，屏幕尺寸配置布局大小
     */
    public final void adjustLayout() {
        // Each size is a design value passed with the activity to
        // DPIUtil.getWidthByDesignValue750, so the parts scale together; the status bar spacer
        // takes its height from ChannelViewUtils.getStatusBarOffset instead.
        if (statusBarBg != null) {
            ViewGroup.LayoutParams lp = statusBarBg.getLayoutParams();
            lp.height = ChannelViewUtils.getStatusBarOffset(activity);
            statusBarBg.setLayoutParams(lp);
        }

        if (contentContainer != null) {
            ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
            lp.height = DPIUtil.getWidthByDesignValue750(activity, 70);
            contentContainer.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams backLp = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        if (backLp != null) {
            backLp.width = DPIUtil.getWidthByDesignValue750(activity, 32);
            backLp.height = DPIUtil.getWidthByDesignValue750(activity, 32);
            backLp.leftMargin = DPIUtil.getWidthByDesignValue750(activity, 15);
        }

        if (titleText != null) {
            // Set in raw pixels so the converted design value is used as is, with no further sp
            // scaling.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(activity, 32));
        }

        ViewGroup.LayoutParams titleLp = titleImage.getLayoutParams();
        if (titleLp != null) {
            titleLp.width = DPIUtil.getWidthByDesignValue750(activity, 150);
            titleLp.height = DPIUtil.getWidthByDesignValue750(activity, 40);
            titleImage.setLayoutParams(titleLp);
        }


        RelativeLayout.LayoutParams iconContainerLp = (RelativeLayout.LayoutParams) iconContainer.getLayoutParams();
        if (iconContainerLp != null) {
            iconContainerLp.rightMargin = DPIUtil.getWidthByDesignValue750(activity, 110);
        }

        ViewGroup.LayoutParams outIconLp = outIcon.getLayoutParams();
        if (outIconLp != null) {
            outIconLp.width = DPIUtil.getWidthByDesignValue750(activity, 40);
            outIconLp.height = DPIUtil.getWidthByDesignValue750(activity, 40);
        }

        RelativeLayout.LayoutParams moreLp = (RelativeLayout.LayoutParams) moreButton.getLayoutParams();
        if (moreLp != null) {
            moreLp.width = DPIUtil.getWidthByDesignValue750(activity, 40);
            moreLp.height = DPIUtil.getWidthByDesignValue750(activity, 40);
            moreLp.rightMargin = DPIUtil.getWidthByDesignValue750(activity, 30);
        }

        //菜单宽度
        if (moreMenu != null) {
            // Keeps the popup width in step with the new sizing; skipped until the menu exists,
            // since MenuBuilder sizes itself when it is built.
            moreMenu.updateWidth();
        }
    }

    /**
     * 安装自定义的子View到导航栏的图标位置
     *
     * @param customView 自定义的内嵌View子类
     */
    public final void setCustomView(View customView) {
        // Replaces anything already in the icon area, so repeated calls do not stack views.
        if (iconContainer != null) {
            iconContainer.removeAllViews();
            iconContainer.addView(customView);
        }
    }

    /**
     * 设置导航栏标题为图片
     *
     * @param imgUrl     网络图片URL
     * @param text       文本内容
     * @param defaultTxt 默认文本
     * @param txtColor   文本颜色
     */
    public final void setTitleImage(String imgUrl, final String text, final String defaultTxt, final int txtColor) {
        // An empty or null URL skips loading, e.g. setTitleImage("", "", "Home", c) goes straight
        // to text and shows Home.
        if (TextUtils.isEmpty(imgUrl)) {
            setTitleText(text, defaultTxt, txtColor);
        } else {
            // Text is hidden before loading; if the load fails, the fallback listener calls
            // setTitleText with the same three arguments, which reverses these two visibility
            // changes.
            titleText.setVisibility(GONE);
            titleImage.setVisibility(VISIBLE);
            JDImageUtils.displayImage(imgUrl, titleImage, new ImageLoadFallbackListener(this, text, defaultTxt, txtColor));
        }
    }

    /**
     * 设置导航栏文本
     *
     * @param text       文本内容
     * @param defaultTxt 默认文本
     * @param txtColor   文本颜色
     */
    public final void setTitleText(String text, String defaultTxt, int txtColor) {
        titleImage.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setTextColor(txtColor);
        // TextUtils.isEmpty treats null as empty, so text that is null or "" shows defaultTxt.
        if (TextUtils.isEmpty(text)) {
            titleText.setText(defaultTxt);
        } else {
            titleText.setText(text);
        }
    }

    /**
     * 设置监听
     *
     * @param listener 回调事件
     */
    public final void setListener(NaviListener listener) {
        this.listener = listener;
    }

    /**
     * 设置下拉菜单
     *
     * @param menus 菜单类型列表
     */
    public final void setMenuItems(List<String> menus) {
        // Clears first, so each call replaces the previous entries, and menus must be non-null.
        // Each string becomes an entry whose type is that string and whose icon URL and title are
        // empty; e.g. ["share","home"] gives two entries.
        items.clear();
        if (menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                items.add(new NaviEntry(menus.get(i)));
            }
        }
    }

    /**
     * 根据数据配置显示相应的按钮
     * @param item 导航栏菜单项
     */
    public final void showNaviItem(final NaviEntry item) {
        // Empty or null types return before a listener is attached, so NaviItemClickListener never
        // switches on a null type from this path.
        if (TextUtils.isEmpty(item.type)) {
            return;
        }
        // Known types change only the icon image and leave its visibility as it is; popup style
        // picks the pop drawables, normal style the out ones.
        switch (item.type) {
            case "cart":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_cart);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_cart);
                }
                break;
            case "message":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_message);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_message);
                }
                break;
            case "share":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_share);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_share);
                }
                break;
            case "home":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_home);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_home);
                }
                break;
            case "search":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_search);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_search);
                }
                break;
            case "calendar":
                if (popupStyle) {
                    outIcon.setImageResource(R.drawable.navi_pop_calendar);
                } else {
                    outIcon.setImageResource(R.drawable.navi_out_calendar);
                }
                break;
            case "custom":
                JDImageUtils.displayImage(item.iconUrl, outIcon);
                break;
            default:
                // Unknown types hide the icon but still get the click listener below.
                outIcon.setVisibility(GONE);
                break;
        }
        // A new listener per call captures this entry and replaces the one set in initView.
        outIcon.setOnClickListener(new NaviItemClickListener(this, item));
    }

    @Override
    public void onClick(View view) {
        // Title text and title image clicks also arrive here but match neither id, so they do
        // nothing.
        int id = view.getId();
        if (id == R.id.btn_back) {
            activity.onTitleBack();
        } else if (id == R.id.iv_more) {
            // The listener hears every more-button click, even when there are no entries and no
            // menu opens.
            if (listener != null) {
                listener.onMoreClicked();
            }
            if (items != null && items.size() > 0) {
                // A second click while the menu is showing closes it, so the button toggles.
                if (moreMenu != null && moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else {
                    if (moreMenu == null) {
                        // Built once: refreshMenu applies the compact styling, and the handler
                        // sends selections back to this navigator.
                        moreMenu = new NaviMoreMenu.MenuBuilder(activity)
                                .withItems(items)
                                .refreshMenu()
                                .withListener(new MenuItemSelectionHandler(this));
                    } else {
                        // Passes the current list again, so entries changed by setMenuItems since
                        // the last open show up.
                        moreMenu.withItems(items);
                    }
                    // Drops the menu below the more button, offset by the converted values of -120
                    // dp horizontally and 8 dp down.
                    moreMenu.show(moreButton, -DPIUtil.dip2px(activity, 120.0F), DPIUtil.dip2px(8.0F));
                }
            }
        }
    }

    /**
     * 导航栏图标区域的抖动动画
     */
    public final void shakeIconContainer() {
        if (iconContainer != null) {
            if (iconContainer.getVisibility() == View.VISIBLE) {
                // Swings from -10 to +10 pixels for 70 ms; a repeat count of 3 with REVERSE gives
                // four passes, about 280 ms, and the view is only drawn offset, so it ends where
                // it started.
                TranslateAnimation shake = new TranslateAnimation(-10, +10, 0, 0);
                shake.setDuration(70);
                shake.setRepeatCount(3);
                shake.setRepeatMode(Animation.REVERSE);
                iconContainer.startAnimation(shake);
            }
        }
    }

    /**
     * 购物车数量变化
     * The navigator shows no cart count, so a change in the cart is signalled with the same shake
     * of the icon area that follows an add elsewhere.
     */
    public final void updateCartCount() {
        shakeIconContainer();
    }

    /**
     * 设置标题的透明度
     *
     * @param alpha 标题透明度
     */
    public final void setTitleAlpha(float alpha) {
        if (titleImage == null && titleText == null) {
            return;
        }
        // Both views get the alpha whichever one is shown, so a later switch between text and
        // image keeps the same transparency.
        titleImage.setAlpha(alpha);
        titleText.setAlpha(alpha);
    }
}
