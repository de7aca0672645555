/*
 * Runs a pull-to-refresh screen of floors whose header images fade as the list scrolls. onCreate
 * reads the launch extras, sizes the views and wires the navigator, refresh, scroll and
 * back-to-top listeners and the FloorListAdapter. Only after that does it ask AllYardPresenter for
 * the page, which answers through showAllYard or showEmpty. The listener classes reach back into
 * the activity through the static helpers share, resetPage and updateHeaderAlpha. EventBus events
 * link the activity with the floors: it handles up-to-top and page-selected events in
 * onEventMainThread, and it posts resume, parent-scroll and destroy events.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.presenter.AllYardPresenter;
import com.jd.lib.jdcustomchannel.view.AllYardView;
import com.jd.lib.jdcustomchannel.view.adapter.FloorListAdapter;
import com.jd.lib.jdcustomchannel.view.navi.JDCustomChannelNavigator;
import com.jd.lib.jdcustomchannel.view.nest.NestLayoutManager;
import com.jd.lib.jdcustomchannel.view.nest.PullToRefreshParentRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.sdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class JDAllYardActivity extends MvpBaseActivity<AllYardPresenter, BaseNavigator> implements AllYardView {
    /**
     * 10 * 60 * 1000 milliseconds is 600000 ms, which is ten minutes.
     */
    static int refreshInterval = 10 * 60 * 1000;
    PullToRefreshParentRecyclerView refreshLayout;
    RecyclerView recyclerView;
    NestLayoutManager nestLayoutManager;
    SimpleDraweeView headerBg;
    SimpleDraweeView headerBgOver;
    SimpleDraweeView headerBgSecond;
    SimpleDraweeView upTopButton;

    private FrameLayout titleContainer;
    private RelativeLayout yardPager;
    private FrameLayout errorContainer;
    private LinearLayout footerErrorLayout;
    private SimpleDraweeView loadingErrorImage;
    private Button loadingErrorButton;
    private FloorListAdapter adapter;
    private JDCustomChannelNavigator navigator;
    ShareInfo shareInfo;

    /**
     * These four defaults stay in force unless the launching intent carries the matching extra.
     */
    int floorType = 2;
    int page = 1;
    String pageVersion = "2.0.0";
    private String defaultTitle = "东家小院";
    String source = "0";
    long pageStartTime;
    private long[] timestamps = new long[3]; //定义一个时间戳数组

    @Override
    protected BasePresenter createPresenter() {
        return new AllYardPresenter();
    }

    // Helpers used by the listener classes of this activity
    static void share(JDAllYardActivity activity) {
        if (activity.shareInfo != null) {
            ShareUtil.panel(activity, activity.shareInfo);
        }
    }

    /**
     * Returns the value it stores, so a caller can reset the field and pass the first page number
     * on in one expression.
     */
    static int resetPage(JDAllYardActivity activity) {
        activity.page = 1;
        return 1;
    }

    // Cross-fades the header backgrounds according to the scroll progress
    static void updateHeaderAlpha(JDAllYardActivity activity) {
        float progress = activity.nestLayoutManager.getScrollProgress();
        activity.headerBg.setAlpha(1.0F - progress);
        activity.headerBgOver.setAlpha(1.0F - progress);
        activity.headerBgSecond.setAlpha(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base activity's
        // creation runs.
        statusBarTransparentEnable = true;
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra keeps its default: 2, 1, "0" and "2.0.0".
            floorType = getIntent().getIntExtra("floorType", 2);
            page = getIntent().getIntExtra("page", 1);
            // The hasExtra test matters because getStringExtra returns null for a missing key,
            // which would replace the default; an extra that is present but holds null still
            // yields null.
            source = getIntent().hasExtra("source") ? getIntent().getStringExtra("source") : source;
            pageVersion = getIntent().hasExtra("pageVersion") ? getIntent().getStringExtra("pageVersion") : pageVersion;
        }
        headerBg = findViewById(R.id.jdallyard_header_bg_1);
        headerBgOver = findViewById(R.id.jdallyard_header_bg_1_over);
        headerBgSecond = findViewById(R.id.jdallyard_header_bg_2);
        upTopButton = findViewById(R.id.btn_uptop);
        titleContainer = findViewById(R.id.jdallyard_title_container);
        yardPager = findViewById(R.id.yard_pager);
        refreshLayout = findViewById(R.id.jdallyard_pulltorefreshparentrecyclerview);
        errorContainer = findViewById(R.id.jdallyard_error_container);
        footerErrorLayout = findViewById(R.id.jdmade_footer_error_layout);
        loadingErrorImage = findViewById(R.id.loading_error_image);
        loadingErrorButton = findViewById(R.id.loading_error_but);

        // These four sizes are computed again in onConfigurationChanged, so any change here has to
        // be made there too.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) upTopButton.getLayoutParams();
        layoutParams.width = DPIUtil.getWidthByDesignValue750(this, 100);
        layoutParams.height = DPIUtil.getWidthByDesignValue750(this, 100);
        layoutParams.rightMargin = DPIUtil.getWidthByDesignValue750(this, 60);
        layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(this, 60);
        upTopButton.setBackgroundResource(R.drawable.btn_yard_uptop);
        // Stays hidden until a JDALLYARD_SHOWBTNUPTOTOP event arrives while the list cannot scroll
        // further down.
        upTopButton.setVisibility(View.GONE);

        yardPager.setBackgroundColor(Color.parseColor("#f6f6f6"));
        // The layout manager, adapter and scroll listener are attached to this inner list, not to
        // the refresh wrapper.
        recyclerView = refreshLayout.getRefreshableView();
        headerBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 510)));
        headerBgOver.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue750(this, 510)));
        // The second header is as tall as the status bar plus 70 design units, whereas the first
        // two share a fixed 510.
        headerBgSecond.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusHeight() + DPIUtil.getWidthByDesignValue750(this, 70)));

        navigator = new JDCustomChannelNavigator(this);
        navigator.setTitleText(defaultTitle, "东家小院", Color.WHITE);
        titleContainer.addView(navigator);
        navigator.setMenuItems(new ArrayList<>(Arrays.asList("share", "cart")));

        CustomChannelFollowView followView = new CustomChannelFollowView(this);
        // The follow view is tied to the fixed channel id "439", whatever extras were passed in.
        followView.setChannelId("439");
        navigator.setCustomView(followView);
        navigator.setListener(new AllYardNaviListener(this));
        headerBgSecond.setBackgroundColor(Color.parseColor("#808abe"));
        nestLayoutManager = new NestLayoutManager(this);
        recyclerView.setLayoutManager(nestLayoutManager);
        // Scrolling starts unlocked, and the manager's state is reset before the adapter is
        // attached.
        nestLayoutManager.setVerticalScrollLocked(false);
        nestLayoutManager.reset();
        upTopButton.setOnClickListener(new AllYardBackToTopListener(this));
        pageStartTime = System.currentTimeMillis();
        refreshLayout.setOnRefreshListener(new AllYardRefreshListener(this));
        recyclerView.addOnScrollListener(new AllYardScrollListener(this));
        adapter = new FloorListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Removing the window background leaves only the views' own backgrounds, such as the
        // #f6f6f6 page colour, to be drawn.
        getWindow().setBackgroundDrawable(null);
        // The load is requested last, so a callback into showAllYard finds the navigator and
        // adapter already in place even if it arrives at once.
        getPresenter().loadAllYard(this, floorType, page, pageVersion, source);
        setPageId("AllGardens_NewWhole");
    }

    /**
     * With no extras this gives "2.0.0_0".
     */
    public String getPageParam() {
        return pageVersion + "_" + source;
    }

    public final void loadHeaderImage(String headerImage) {
        // The image's tag holds the last URL loaded into it, so an equal URL is skipped; a null or
        // empty URL leaves the current image untouched.
        if (!TextUtils.isEmpty(headerImage) && !headerImage.equals(headerBg.getTag())) {
            ChannelViewUtils.loadBlurredImage(this, headerImage, headerBg);
            headerBg.setTag(headerImage);
        }
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected int createLayout() {
        return R.layout.jdallyard_activity;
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
     * greenrobot EventBus picks this method by its name and calls it on the main thread; events
     * that are not JDCustomChannelEvent are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof JDCustomChannelEvent) {
            switch (event.getType()) {
                case "JDALLYARD_SHOWBTNUPTOTOP":
                    // canScrollVertically with direction 1 is false only when the list has reached
                    // its bottom, so the button shows only there.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        upTopButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case "JDALLYARD_HIDEBTNUPTOTOP":
                    upTopButton.setVisibility(View.GONE);
                    break;
                case "JDALLYARD_PAGESELECTED":
                    // The event can arrive before the list is wired up, and then it is dropped.
                    if (nestLayoutManager == null || adapter == null) {
                        break;
                    }
                    int lastVisibleItemPosition = nestLayoutManager.findLastVisibleItemPosition();
                    // When the last visible item has view type 1004, it is scrolled flush to the
                    // top with offset 0 and vertical scrolling is unlocked.
                    if (adapter.getDataItemViewType(lastVisibleItemPosition) == 1004) {
                        nestLayoutManager.scrollToPositionWithOffset(lastVisibleItemPosition, 0);
                        nestLayoutManager.setVerticalScrollLocked(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        headerBg.setVisibility(View.GONE);
        headerBgOver.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        // A new reload listener replaces the old one each time the empty state is shown.
        loadingErrorButton.setOnClickListener(new AllYardReloadClickListener(this));
    }

    @Override
    public void showAllYard(JDAllYardEntity allYardEntity) {
        errorContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        headerBg.setVisibility(View.VISIBLE);
        headerBgOver.setVisibility(View.VISIBLE);
        // Storing this is what lets share() open the panel.
        shareInfo = allYardEntity.shareInfo;
        navigator.setTitleImage(allYardEntity.pageLogo, allYardEntity.pageTitle, "东家小院", Color.BLACK);
        // The launch source is written into the entity before binding, so the floors get it
        // together with the data.
        allYardEntity.source = source;
        adapter.bindFloors(allYardEntity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BiReporter.getInstance().onPageResume();
        // The resume event is posted before the parent-scroll event, so the floors receive them in
        // that order.
        EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_ONMAINRESUME"));
        postParentScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BiReporter.getInstance().onPagePause(true);
    }

    @Override
    protected void onDestroy() {
        // Posted when the activity is destroyed, not on every pause: the floors of a finishing
        // screen then drop their pager and adapter.
        EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_DESTROYADAPTER"));
        super.onDestroy();
    }


    /**
     * Posts nothing until the layout manager and adapter exist.
     */
    final void postParentScroll() {
        if (nestLayoutManager == null || adapter == null) {
            return;
        }
        EventBus.getDefault().post(new JDCustomChannelEvent("JDALLYARD_PARENTSCROLL"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each view is null-checked, since a configuration change can in principle arrive before
        // onCreate has assigned them.
        if (navigator != null) {
            navigator.adjustLayout();
        }
        if (upTopButton != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) upTopButton.getLayoutParams();
            layoutParams.width = DPIUtil.getWidthByDesignValue750(this, 100);
            layoutParams.height = DPIUtil.getWidthByDesignValue750(this, 100);
            layoutParams.rightMargin = DPIUtil.getWidthByDesignValue750(this, 60);
            layoutParams.bottomMargin = DPIUtil.getWidthByDesignValue750(this, 60);
        }
        if (headerBgSecond != null) {
            // This uses ChannelViewUtils.getStatusBarOffset, whereas onCreate used getStatusHeight
            // for the same height.
            headerBgSecond.getLayoutParams().height = ChannelViewUtils.getStatusBarOffset(this) + DPIUtil.getWidthByDesignValue750(this, 70);
        }
        if (headerBg != null) {
            headerBg.getLayoutParams().height = DPIUtil.getWidthByDesignValue750(this, 510);
            // headerBgOver is not null-checked on its own; it is assigned in the same onCreate as
            // headerBg.
            headerBgOver.getLayoutParams().height = DPIUtil.getWidthByDesignValue750(this, 510);
        }
        if (adapter != null) {
            // Rebinding every floor lets the rows take up sizes computed for the new
            // configuration.
            adapter.notifyDataSetChanged();
        }
    }
}
