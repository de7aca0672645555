/*
 * Hosts the channel's main page: a title bar, a tabbed pager and two stacked header images that
 * cross-fade as the content scrolls. onCreate reads the link, channel, theme and tab-index extras,
 * builds the navigator and JDCustomChannelTabAndViewPager, then asks TabSortPresenter for tabs.
 * The results arrive through showTabs, showEmpty, showTheme and showTitle. EventBus events,
 * received between onStart and onStop, swap header banners, trigger sharing, fade the headers,
 * track the selected theme and shake the cart icon. After onSaveInstanceState, tab results are
 * held back until onResume replays them.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.BannerEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.jd.lib.jdcustomchannel.presenter.TabSortPresenter;
import com.jd.lib.jdcustomchannel.view.ChannelTabView;
import com.jd.lib.jdcustomchannel.view.navi.JDCustomChannelNavigator;
import com.jd.lib.jdcustomchannel.view.navi.NaviEntry;
import com.jd.lib.jdcustomchannel.view.view.JDCustomChannelTabAndViewPager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class JDFamilyActivity extends MvpBaseActivity<TabSortPresenter, BaseNavigator> implements ChannelTabView {


    private String innerLink;
    private String babelChannel;
    private String themeId;
    /**
     * Defaults to 1 when the intent has no innerIndex; passed with innerLink to the tab pager.
     */
    private int innerIndex;
    SimpleDraweeView headerImage;
    private SimpleDraweeView headerOverlay;
    /**
     * Set by onSaveInstanceState and cleared on every onResume; while true, tab results are stored
     * instead of drawn.
     */
    private boolean wasSaved;
    /**
     * Records that a tab result arrived while wasSaved was true, so onResume must replay showTabs.
     */
    private boolean needsReload;
    private List<TabEntity> tabs;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private RelativeLayout pageLayout;
    private JDCustomChannelTabAndViewPager tabViewPager;
    private RelativeLayout.LayoutParams headerLayoutParams;
    private JDCustomChannelNavigator navigator;
    private String defaultTitle = "东家小院";

    /**
     * Banner bitmaps keyed by URL behind a soft reference, so the garbage collector may clear the
     * map; every read checks both the reference and the entry.
     */
    SoftReference<HashMap<String, Bitmap>> bitmapCache = null;

    @Override
    protected BasePresenter createPresenter() {
        return new TabSortPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.jdfamily_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparentEnable = true;
        super.onCreate(null);
        innerLink = getIntent().getStringExtra("innerLink");
        babelChannel = getIntent().getStringExtra("babelChannel");
        themeId = getIntent().getStringExtra("themeId");
        innerIndex = getIntent().getIntExtra("innerIndex", 1);
        headerImage = findViewById(R.id.jdfamily_header_bg_1);
        headerOverlay = findViewById(R.id.jdfamily_header_bg_2);
        pageLayout= findViewById(R.id.page);
        // Status bar height counts only when tint is enabled; the overlay then spans it plus 70,
        // 58 and 10 design units.
        int visualHeight = isStatusBarTintEnable() ? getStatusHeight() : 0;
        int headerHeight = visualHeight
                + DPIUtil.getWidthByDesignValue750(this, 70)
                + DPIUtil.getWidthByDesignValue750(this, 58)
                + DPIUtil.getWidthByDesignValue750(this, 10);
        headerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerOverlay.setLayoutParams(headerLayoutParams);
        titleContainer = findViewById(R.id.jdfamily_title_container);
        navigator = new JDCustomChannelNavigator(this);
        navigator.setTitleText(defaultTitle,"东家小院",Color.WHITE);
        titleContainer.addView(navigator);
        // 右上按钮
        ArrayList<String> items=new ArrayList<>(Arrays.asList("home", "search", "share"));
        navigator.setMenuItems(items);
        navigator.showNaviItem(new NaviEntry("cart"));
        navigator.setListener(new FamilyNaviListener(this));
        contentContainer = findViewById(R.id.jdfamily_container);
        tabViewPager = new JDCustomChannelTabAndViewPager(this, babelChannel, innerLink, innerIndex);
        contentContainer.addView(tabViewPager);
        // With the window background removed, the page's own views paint the whole screen.
        getWindow().setBackgroundDrawable(null);
        getPresenter().loadTabSort(this,babelChannel,themeId);
        setPageId("AllGardens_Main");
    }

    public void onEventMainThread(BaseEvent event) {
        if (event instanceof JDCustomChannelEvent) {
            switch (event.getType()) {
                case "JDCUSTOMCHANNEL_PAGEVISIABLETOUSER":
                    BannerEntity header = ((JDCustomChannelEvent) event).getBannerEntity();
                    if (header != null){
                        pageLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
                        // 标题栏背景
                        if (TextUtils.isEmpty(header.bannerUrl)) {
                            // An empty bannerUrl falls back to the bundled header at 524 design
                            // units high, and the tag is left unchanged.
                            headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 524) ));
                            headerImage.setImageResource(R.drawable.jdfamily_header);
                        } else if(!header.bannerUrl.equals(headerImage.getTag())) {
                            // Both banner sizes must be positive integer strings; otherwise the
                            // bundled header is used.
                            if(!TextUtils.isEmpty(header.bannerX)&&ChannelViewUtils.isInteger(header.bannerX)&&Integer.parseInt(header.bannerX)>0&&!TextUtils.isEmpty(header.bannerY)&&ChannelViewUtils.isInteger(header.bannerY)&&Integer.parseInt(header.bannerY)>0){
                                // Height-to-width ratio: bannerX 750 and bannerY 375 give 0.5, so
                                // on a 1080-pixel-wide app the header is 540 pixels tall.
                                double headerRatio=ChannelViewUtils.divide2(Double.parseDouble(header.bannerY),Double.parseDouble(header.bannerX));
                                // A cached bitmap is applied at once; otherwise the image is
                                // fetched as ARGB_8888 and FamilyHeaderImageListener receives the
                                // ratio to size the view.
                                if(bitmapCache!=null&&bitmapCache.get()!=null&&bitmapCache.get().containsKey(header.bannerUrl)&&bitmapCache.get().get(header.bannerUrl)!=null){
                                    headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (headerRatio* DPIUtil.getAppWidth(this ))));
                                    headerImage.setImageBitmap(bitmapCache.get().get(header.bannerUrl));
                                }else{
                                    JDDisplayImageOptions options = new JDDisplayImageOptions();
                                    options.bitmapConfig(Bitmap.Config.ARGB_8888);
                                    JDImageUtils.loadImage(header.bannerUrl, options, new FamilyHeaderImageListener(this, headerRatio));
                                }
                            } else {
                                headerImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 524) ));
                                headerImage.setImageResource(R.drawable.jdfamily_header);
                            }

                            headerImage.setTag(header.bannerUrl);
                        }
                        // 标题栏悬浮背景
                        if(TextUtils.isEmpty(header.bannerBgUrl)||!header.bannerBgUrl.equals(headerOverlay.getTag())) {
                            // An empty bannerBgUrl always reloads, so ChannelViewUtils.loadImage
                            // gets its jdfamily_header2 fallback; a non-empty URL reloads only
                            // when it differs from the tag.
                            ChannelViewUtils.loadImage(header.bannerBgUrl, headerOverlay, R.drawable.jdfamily_header2);
                            headerOverlay.setTag(header.bannerBgUrl);
                        }
                    }
                    break;
                case "JDCUSTOMCHANNEL_ONSHARECLICKED":
                    if(tabViewPager!=null){
                        tabViewPager.share();
                    }
                    break;
                case "JDCUSTOMCHANNEL_RVSCROLLED":
                    float alpha = ((JDCustomChannelEvent) event).getFloatMessage();
                    // The overlay takes the event's alpha and the banner its complement: 0.25
                    // gives the banner 0.75 and the overlay 0.25; the tab pager updates its images
                    // with the same value.
                    headerImage.setAlpha(1 - alpha);
                    headerOverlay.setAlpha(alpha);

                    tabViewPager.updateImageVisibility(alpha);
                    break;
                case "JDCUSTOMCHANNEL_PAGESELECTED":
                    // The selected theme becomes the one used by getPageParam and by any later
                    // showEmpty.
                    themeId = ((JDCustomChannelEvent) event).getStrMessage();
                    break;
                case "JDCUSTOMCHANNEL_ADDPRODUCTTOCAR":
                    // Adding a product shakes the cart icon in the title bar.
                    navigator.shakeIconContainer();
                    break;
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }
    /**
     * 订阅注册EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        // Checking first keeps a repeated onStart from registering this activity twice; onStop
        // mirrors it, so events arrive only while the activity is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public final void showEmpty() {
        if (wasSaved) { // 若被回收时保存实例，则加载数据时不更新UI，尝试推迟到onResume后加载
            needsReload = true;
            return;
        }
        // With no tabs the overlay shrinks to the status bar plus 70 and 10 design units, 58 less
        // than in onCreate.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerOverlay.getLayoutParams();
        int visualHeight = isStatusBarTintEnable() ? getStatusHeight() : 0;
        int overlayImageMinHeight = visualHeight
                + DPIUtil.getWidthByDesignValue750(this, 70)
                + DPIUtil.getWidthByDesignValue750(this, 10);
        params.height = overlayImageMinHeight;
        headerOverlay.setLayoutParams(params);
        // A single fallback tab titled "东家小院" carries the current themeId.
        List<TabEntity> lst = new ArrayList<TabEntity>();
        TabEntity tab = new TabEntity("东家小院");
        tab.matId = themeId;
        lst.add(tab);
        tabViewPager.setTabs(lst);
    }

    @Override
    public final void showTabs(List<TabEntity> tabs) {
        // Stored before the wasSaved check so onResume can replay the same list.
        this.tabs = tabs;
        if (wasSaved) { // 若被回收时保存实例，则加载数据时不更新UI，尝试推迟到onResume后加载
            needsReload = true;
        } else {
            // Null or empty lists go to showEmpty, which follows the same deferral.
            if (tabs == null || tabs.size() == 0) {
                showEmpty();
            } else {
                for (int i = 0; i < tabs.size(); i++) {
                    // Each tab's banner is requested up front, each with a
                    // FamilyBitmapCacheListener bound to this activity.
                    ChannelViewUtils.loadImageWithCallback(tabs.get(i).banner, new FamilyBitmapCacheListener(this));
                }
                tabViewPager.setTabs(tabs);
            }
        }
    }

    @Override
    public final void showTheme(ThemeEntity entity) {
        // A null theme is ignored.
        if (entity != null) {
            tabViewPager.applyTheme(entity);
        }
    }

    @Override
    public final void showTitle(String title, String headerImg) {
        navigator.setTitleImage(headerImg,title,defaultTitle,Color.WHITE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts JDCUSTOMCHANNEL_ONMAINPAUSE to EventBus before reporting the pause.
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONMAINPAUSE"));
        // 大数据Activity退后台
        BiReporter.getInstance().reportMainPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_ONMAINRESUME"));
        // 数据更新
        if (wasSaved && needsReload) {
            wasSaved = false;
            needsReload = false;
            showTabs(tabs);
        }
        // Cleared on every resume so later results are drawn directly.
        wasSaved = false;
    }

    @Override
    public String getPageParam() {
        // Channel and theme joined by an underscore, so channel c1 and theme 7 give "c1_7";
        // themeId follows page selection events.
        return babelChannel + "_" + themeId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until the next onResume, showTabs and showEmpty only record that a reload is
        // needed.
        wasSaved = true;
    }
}
