/*
 * Shows a brand theme page as a staggered grid, with a banner header, a load-more footer and
 * scroll-driven header fading. onCreate reads the theme extras, sets the header sizes and builds
 * the navigator, list, adapter, footer and listeners, then asks ThemeInfoPresenter for page 1.
 * Each response goes through showChannel, which updates the footer and paging state, builds the
 * banner on the first response only, sets one or two columns and hands the data to ChannelAdapter.
 * A themeStyle of "3" switches to a taller header with no banner row, and updateHeaderAlpha,
 * onConfigurationChanged and showChannel all branch on it. Exposure is reported for the visible
 * rows on resume and flushed on pause.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.common.JDCustomStaggeredGridLayoutManager;
import com.jd.lib.jdcustomchannel.common.VideoAutoPlayController;
import com.jd.lib.jdcustomchannel.entity.BannerEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.presenter.ThemeInfoPresenter;
import com.jd.lib.jdcustomchannel.view.CustomChannelView;
import com.jd.lib.jdcustomchannel.view.adapter.ChannelAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.GridSpacingDecoration;
import com.jd.lib.jdcustomchannel.view.navi.JDCustomChannelNavigator;
import com.jd.lib.jdcustomchannel.view.navi.NaviEntry;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.jd.lib.jdcustomchannel.view.view.PullToRefreshStaggeredRV;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class JDBrandActivity
        extends MvpBaseActivity<ThemeInfoPresenter, BaseNavigator>
        implements CustomChannelView
{

    private FrameLayout titleContainer;
    SimpleDraweeView brandHeaderBg;
    SimpleDraweeView brandHeaderBgSecond;
    private FrameLayout errorContainer;
    private LinearLayout footerErrorLayout;
    private SimpleDraweeView loadingErrorImage;
    private Button loadingErrorButton;
    /**
     * These five fields come from the launch intent and are sent with the first load.
     */
    int innerIndex;
    String innerLink;
    String themeId;
    String babelChannel;
    /**
     * onCreate can overwrite this with null when the extra is missing; every test uses "3".equals,
     * so null counts as a style other than "3".
     */
    String themeStyle = "";
    int page = 1;
    View bannerView;
    /**
     * Keeps the banner and the header images from being rebuilt on later responses.
     */
    private boolean bannerInitialized;
    ShareInfo shareInfo;
    String displayImpr;
    /**
     * page and hasNext hold the paging state of the most recent response.
     */
    boolean hasNext;
    JDCustomStaggeredGridLayoutManager layoutManager;
    ChannelAdapter adapter;
    RecyclerView recyclerView;
    private PullToRefreshStaggeredRV refreshLayout;
    JDFamilyFooterView footerView;
    VideoAutoPlayController videoController;
    private RelativeLayout pageLayout;
    JDCustomChannelNavigator navigator;
    private String defaultTitle = "东家小院";

    @Override
    protected BasePresenter createPresenter() {
        return new ThemeInfoPresenter();
    }

    // Helpers used by the listener classes of this activity
    static void sendClickEvent(JDBrandActivity activity, String eventId) {
        // Every click is logged under the fixed page id "AllGardens_Brand", with the class name
        // and the last response's display impression as parameters.
        JDMtaUtils.sendCommonData(activity, eventId, "", "", activity.getClass().getName(), activity.displayImpr, "", "",
                "AllGardens_Brand");
    }

    // Cross-fades the header backgrounds and the title bar according to the scroll progress
    static void updateHeaderAlpha(JDBrandActivity activity) {
        // Style "3" passes 480 rather than 188, which lines up with its taller 724-unit header
        // against 400 otherwise, so the fade takes longer to complete.
        float progress = activity.layoutManager.getScrollProgress("3".equals(activity.themeStyle) ? 480 : 188);
        activity.brandHeaderBg.setAlpha(1.0F - progress);
        activity.brandHeaderBgSecond.setAlpha(progress);
        // The title fades in at the same rate as the second header.
        activity.navigator.setTitleAlpha(progress);
    }

    static void share(JDBrandActivity activity) {
        if (activity.shareInfo != null) {
            ShareUtil.panel(activity, activity.shareInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base activity's
        // creation runs.
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getStringExtra gives null for a missing key, so each of these strings may be null;
            // innerIndex falls back to 0.
            innerLink = getIntent().getStringExtra("innerLink");
            babelChannel = getIntent().getStringExtra("babelChannel");
            themeId = getIntent().getStringExtra("themeId");
            innerIndex = getIntent().getIntExtra("innerIndex", 0);
            themeStyle = getIntent().getStringExtra("themeStyle");
        }
        brandHeaderBg = findViewById(R.id.jdbrand_header_bg_1);
        brandHeaderBgSecond = findViewById(R.id.jdbrand_header_bg_2);
        pageLayout = findViewById(R.id.page);
        titleContainer = findViewById(R.id.jdbrand_title_container);
        refreshLayout = findViewById(R.id.jdbrand_rv);
        errorContainer = findViewById(R.id.jdbrand_error_container);
        footerErrorLayout = findViewById(R.id.jdmade_footer_error_layout);
        loadingErrorImage = findViewById(R.id.loading_error_image);
        loadingErrorButton = findViewById(R.id.loading_error_but);
        videoController = new VideoAutoPlayController();
        // This 400-unit height is the default; showChannel and onConfigurationChanged switch it to
        // 724 for style "3".
        brandHeaderBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 400)));
        brandHeaderBgSecond.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusHeight() + DPIUtil.getWidthByDesignValue750(this, 70)));
        navigator = new JDCustomChannelNavigator(this);
        navigator.setTitleText(defaultTitle, "东家小院", Color.WHITE);
        navigator.setMenuItems(new ArrayList<>(Arrays.asList("home", "search", "share")));
        navigator.showNaviItem(new NaviEntry("cart"));
        titleContainer.addView(navigator);
        // Pull-to-refresh is turned off, so more pages are fetched only through the footer view.
        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = refreshLayout.getRefreshableView();
        // Blocking descendant focus keeps a child that takes focus from scrolling the list to
        // itself.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        adapter = new ChannelAdapter(this);
        adapter.setListener(videoController);
        recyclerView.addOnScrollListener(new BrandScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new BrandChildAttachListener(this));
        // One column at first; showChannel changes the span count once pageStyle is known.
        layoutManager = new JDCustomStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        footerView = new JDFamilyFooterView(this);
        footerView.setListener(new BrandFooterListener(this));
        // The footer is given to the adapter before the adapter is attached to the list.
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
        navigator.setListener(new BrandNaviListener(this));
        getWindow().setBackgroundDrawable(null);
        // The first load always asks for page 1, not for the page field.
        getPresenter().loadThemeInfo(this, themeId, 1, babelChannel, innerLink, innerIndex, true);
        setPageId("AllGardens_Brand");
    }

    public String getPageParam() {
        // With babelChannel "a", themeId "5" and style "3" this gives "a_5_3"; a missing extra
        // shows up as "null".
        return babelChannel + "_" + themeId + "_" + themeStyle;
    }

    public void onEventMainThread(BaseEvent event) {
        if (event instanceof JDCustomChannelEvent && "JDCUSTOMCHANNEL_ADDPRODUCTTOCAR".equals(event.getType())) {
            // A product added to the cart elsewhere makes the cart icon shake.
            navigator.shakeIconContainer();
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.jdfamily_brand_activity;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        // The retry button loads the first page again.
        loadingErrorButton.setOnClickListener(new BrandFirstPageClickListener(this));
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showChannel(JDCustomChannelEntity customChannelEntity) {
        refreshLayout.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        pageLayout.setBackgroundColor(Color.parseColor("#f6f6f6"));
        // The footer shows the complete state when the response reports no further page.
        if (customChannelEntity.hasNext) {
            footerView.setState("STATE_NORMAL");
        } else {
            footerView.setState("STATE_COMPLETE");
        }
        page = customChannelEntity.page;
        hasNext = customChannelEntity.hasNext;
        displayImpr = customChannelEntity.biDisplayImpr;
        shareInfo = customChannelEntity.shareInfo;
        // The response's style replaces the launch extra and decides the branches below, the fade
        // distance and the heights after a configuration change.
        themeStyle = customChannelEntity.themeStyle;
        // This runs on every response, so style "3" always drops the header row and uses the
        // 724-unit header image.
        if ("3".equals(customChannelEntity.themeStyle)) {
            adapter.setHeaderView(null);
            brandHeaderBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 724)));
        }
        navigator.setTitleText(customChannelEntity.pageTitle, defaultTitle, Color.WHITE);
        // The flag is set before the branches, so even if a later step fails, later responses
        // never try to build the banner again.
        if (!bannerInitialized) {
            BannerEntity banner = new BannerEntity(customChannelEntity.brandBanner, customChannelEntity.brandBannerBg,
                    customChannelEntity.bannerX, customChannelEntity.bannerY, customChannelEntity.bannerJump);
            bannerInitialized = true;
            if (!"3".equals(themeStyle)) {
                // The banner row is an empty View 198 units tall, used as the adapter header, so a
                // tap on the top stretch of the list goes to the banner click listener.
                bannerView = new View(this);
                bannerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 198)));
                adapter.setHeaderView(bannerView);
                bannerView.setOnClickListener(new BrandBannerClickListener(this, banner));
                ChannelViewUtils.loadImage(banner.bannerUrl, brandHeaderBg, R.drawable.jdbrand_header);
                ChannelViewUtils.loadImage(banner.bannerBgUrl, brandHeaderBgSecond, R.drawable.jdbrand_header2);
            } else {
                // Style "3" loads the banner with a colour from
                // ChannelViewUtils.loadImageWithColor instead of the jdbrand_header drawable.
                ChannelViewUtils.loadImageWithColor(banner.bannerUrl, brandHeaderBg, Color.parseColor("#747DB9"));
                ChannelViewUtils.loadImage(banner.bannerBgUrl, brandHeaderBgSecond, R.drawable.jdbrand_header2);
            }
            if (banner.bannerJump != null) {
                // Exposure is recorded only for a banner that has a jump target.
                BiReporter.getInstance().recordExposure("Atmosphere", banner.bannerJump.srv, displayImpr);
            }
        }
        // pageStyle "2" gives two columns; any other value, including null, gives one.
        int spanCount = "2".equals(customChannelEntity.pageStyle) ? 2 : 1;
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        adapter.setData(customChannelEntity, false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows already visible on return count as exposed again.
        updateVisibleItems();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exposure recorded while the page was visible is sent when it pauses.
        BiReporter.getInstance().flushExposure();
    }

    /**
     * Reports exposure for every adapter position from the first to the last visible position,
     * with both ends taken from the per-column arrays through ChannelViewUtils.findMin and
     * findMax. When a banner header is present, 1 is subtracted to turn an adapter position into a
     * data index: position 3 becomes index 2.
     */
    final void updateVisibleItems() {
        if (layoutManager == null || adapter == null) {
            return;
        }
        // The arrays are sized to the current span count, because the StaggeredGridLayoutManager
        // find methods fill one entry per column.
        int[] startPositions = new int[layoutManager.getSpanCount()];
        int firstVisiblePosition = ChannelViewUtils.findMin(layoutManager.findFirstVisibleItemPositions(startPositions));
        int[] endPositions = new int[layoutManager.getSpanCount()];
        int lastVisiblePosition = ChannelViewUtils.findMax(layoutManager.findLastVisibleItemPositions(endPositions));
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            adapter.reportExposure(i - (adapter.getHeaderView() == null ? 0 : 1));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding lets the rows take up sizes computed for the new configuration.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (navigator != null) {
            navigator.adjustLayout();
        }
        // This uses ChannelViewUtils.getStatusBarOffset, whereas onCreate used getStatusHeight for
        // the same height.
        if (brandHeaderBgSecond.getLayoutParams() != null) {
            brandHeaderBgSecond.getLayoutParams().height = ChannelViewUtils.getStatusBarOffset(this) + DPIUtil.getWidthByDesignValue750(this, 70);
        }
        // These heights repeat the ones from onCreate and showChannel: 400 with a 198-unit banner
        // row, or 724 for style "3".
        if (!"3".equals(themeStyle)) {
            brandHeaderBg.getLayoutParams().height = DPIUtil.getWidthByDesignValue750(this, 400);
            if (bannerView != null) {
                bannerView.getLayoutParams().height = DPIUtil.getWidthByDesignValue750(this, 198);
            }
        } else {
            brandHeaderBg.getLayoutParams().height = DPIUtil.getWidthByDesignValue750(this, 724);
        }
    }
}
