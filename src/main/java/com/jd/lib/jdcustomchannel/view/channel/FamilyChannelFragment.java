/*
 * Shows one tab of a channel page as a pull-to-refresh, staggered-grid feed that loads page by
 * page through ChannelPresenter, which answers through showChannel on success or showPosition on
 * failure. onCreateViews reads the tab arguments, attaches the refresh, scroll, child-attach and
 * footer listeners, and requests page 1. Those listeners read and change the package-private
 * fields (page, hasNextPage, userVisible, footerView, layoutManager) to load more pages and report
 * exposure. The fragment receives EventBus events only between onStart and onStop, acts on events
 * addressed to its tabPosition, and posts scroll progress and banner data back out.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.common.JDCustomStaggeredGridLayoutManager;
import com.jd.lib.jdcustomchannel.common.VideoAutoPlayController;
import com.jd.lib.jdcustomchannel.entity.BannerEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.presenter.ChannelPresenter;
import com.jd.lib.jdcustomchannel.view.ChannelIndexView;
import com.jd.lib.jdcustomchannel.view.adapter.ChannelAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.GridSpacingDecoration;
import com.jd.lib.jdcustomchannel.view.view.JDFamilyFooterView;
import com.jd.lib.jdcustomchannel.view.view.PullToRefreshStaggeredRV;
import com.jd.lib.jdcustomchannel.view.view.SectionHeaderView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

/**
 * 活动首页
 */
public final class FamilyChannelFragment extends MvpBaseFragment<ChannelPresenter, BaseNavigator> implements ChannelIndexView {

    private View rootView;
    /**
     * Banner data built from the first loaded page; it is posted again whenever this tab is
     * selected after loading.
     */
    private BannerEntity banner;
    PullToRefreshStaggeredRV refreshView;
    RecyclerView recyclerView;
    /**
     * Number of the last page the presenter delivered; the footer and scroll listeners request
     * page + 1.
     */
    int page = 1;
    /**
     * Tab index from argument "pos"; events that carry an int message are handled only when it
     * matches, and the child-attach listener plays videos only when it is 0.
     */
    int tabPosition;
    /**
     * themeId, babelChannel, innerLink and innerIndex come from the arguments and are passed
     * unchanged to every presenter request.
     */
    String themeId;
    String babelChannel;
    String innerLink;
    int innerIndex;
    JDCustomStaggeredGridLayoutManager layoutManager;
    ChannelAdapter adapter;
    /**
     * Created once, on the first page-1 result with a non-empty longSubTitle, and installed as the
     * adapter header; reportVisibleItems shifts positions by one while a header exists.
     */
    private SectionHeaderView subTitleView;

    private boolean hasLoaded;  // 标记是否已经加载过数据
    boolean hasNextPage;  // 列表是否有下一页
    boolean userVisible; // 标记页面是否对用户可见
    /**
     * Holds the offset last computed by getAdjustedOffset, not a running sum of scroll deltas.
     */
    private int scrollY; // 首页总的纵向移动距离，用于控制切换 banner
    JDFamilyFooterView footerView;
    /**
     * Copied from each loaded page and attached to every MTA report.
     */
    private String biDisplayImpr;
    VideoAutoPlayController videoController;  // 用于视频自动播放

    /**
     * {@inheritDoc}<br/>
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return new ChannelPresenter();

    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle bundle) {
        rootView = LayoutInflater.from(thisActivity).inflate(R.layout.jdfamily_fragment, null);
        setIsUseBasePV(false);

        // Arguments must be set before views are created, because getArguments() returning null
        // makes this throw.
        tabPosition = getArguments().getInt("pos");
        themeId = getArguments().getString("themeId");
        babelChannel = getArguments().getString("babelChannel");
        innerLink = getArguments().getString("innerLink");
        innerIndex = getArguments().getInt("innerIndex");

        refreshView = rootView.findViewById(R.id.jdfamily_rv);
        recyclerView = refreshView.getRefreshableView();
        recyclerView.addItemDecoration(new GridSpacingDecoration(thisActivity));
        // Blocks focus from reaching the list's children, so the children cannot take focus.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setFocusableInTouchMode(false);
        refreshView.setOnRefreshListener(new FamilyRefreshListener(this));
        recyclerView.addOnScrollListener(new FamilyScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new FamilyChildAttachListener(this));

        // Starts with two spans; showChannel resets the span count to 1 or 2 from each page's
        // pageStyle.
        layoutManager = new JDCustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        footerView = new JDFamilyFooterView(thisActivity);
        footerView.setListener(new FamilyFooterListener(this));

        adapter = new ChannelAdapter(thisActivity);
        videoController = new VideoAutoPlayController();
        adapter.setListener(videoController);
        adapter.setFooterView(footerView);
        // Passes the visibility known at creation; setUserVisibleHint updates it later.
        adapter.setHasMore(userVisible);
        recyclerView.setAdapter(adapter);

        // The last argument is the visibility at creation time, while refresh and retry always
        // pass true.
        getPresenter().requestChannel(thisActivity, 1, themeId, babelChannel, innerLink, innerIndex, userVisible);

        return rootView;
    }

    /**
     * 刷新一屏的曝光
     */
    public void refreshExposure() {
        videoController.setLayoutManager(layoutManager);
        videoController.stopCurrentVideo();
    }

    /**
     * 滚动改变滚动
     */
    void updateScrollProgress() {
        if (recyclerView != null) {
            int offset;
            // Without a layout manager the stored offset is reused; otherwise the first visible
            // position is the smallest across spans, and the offset is recomputed from it and the
            // first child's top.
            if (layoutManager == null) {
                offset = scrollY;
            } else {
                int[] firstPositions = new int[layoutManager.getSpanCount()];
                int firstVisiblePosition = ChannelViewUtils.findMin(layoutManager.findFirstVisibleItemPositions(firstPositions));
                View firstChild = layoutManager.getChildAt(0);
                int firstChildTop = firstChild != null ? firstChild.getTop() : 0;
                offset = layoutManager.getAdjustedOffset(scrollY, firstVisiblePosition, firstChildTop);
            }
            scrollY = offset;
            // Maps the offset onto 0..1 over 200 px: an offset of 50 gives 0.25, 300 is clamped to
            // 1 and a negative offset to 0.
            float scroll = (float) (scrollY * 1.0 / 200);  // 200px之间切换banner
            if (scroll > 1) {
                scroll = 1;
            } else if (scroll < 0) {
                scroll = 0;
            }
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_RVSCROLLED", scroll));
        }
    }

    /**
     * 响应切换楼层
     */
    public void onEventMainThread(BaseEvent event) {
        // EventBus calls this on the main thread for each posted BaseEvent while the fragment is
        // registered.
        if (event instanceof JDCustomChannelEvent) {
            JDCustomChannelEvent channelEvent = (JDCustomChannelEvent) event;
            switch (channelEvent.getType()) {
                case "JDCUSTOMCHANNEL_PAGESELECTED":
                    if (tabPosition == channelEvent.getIntMessage()) {
                        // Before the first page has loaded there is no banner to post; in that
                        // case showChannel posts it on arrival if the tab is visible.
                        if (hasLoaded) {
                            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_PAGEVISIABLETOUSER", banner));
                        }
                        updateScrollProgress();
                        reportVisibleItems();
                    }
                    break;

                case "JDCUSTOMCHANNEL_INITVIDEO":
                    if (tabPosition == channelEvent.getIntMessage()) {
                        // A one-pixel smooth scroll makes the list settle into the idle state,
                        // where the scroll listener starts the visible videos.
                        recyclerView.smoothScrollBy(0, 1);
                    }
                    break;

                case "JDCUSTOMCHANNEL_REFRESHCOMPLETED":
                    // Ends the refresh indicator; RefreshCompleteTask does the same after a
                    // 10-second delay.
                    refreshView.onRefreshComplete();
                    break;

                case "JDCUSTOMCHANNEL_ONALLCLICKED":
                    // Click events are not filtered by tab; sendMtaClick reports only from a
                    // visible fragment, so hidden tabs send nothing.
                    sendMtaClick("AllGardens_Main_AllButton");
                    break;

                case "JDCUSTOMCHANNEL_ONMORECLICKED":
                    sendMtaClick("AllGardens_Main_QuickFunction");
                    break;

                case "JDCUSTOMCHANNEL_ONHOMECLICKED":
                    sendMtaClick("AllGardens_Main_AppMain");
                    break;

                case "JDCUSTOMCHANNEL_ONCARTCLICKED":
                    sendMtaClick("AllGardens_Main_GoToCart");
                    break;

                case "JDCUSTOMCHANNEL_ONSHARECLICKED":
                    sendMtaClick("AllGardens_Main_Share");
                    break;

                case "JDCUSTOMCHANNEL_ONSEARCHCLICKED":
                    sendMtaClick("AllGardens_Main_Search");
                    break;

                case "JDCUSTOMCHANNEL_PAGESELECTED2":
                    if (tabPosition == channelEvent.getIntMessage()) {
                        // The tab is reported 1-based: tab 0 with channel "c" and theme "t" gives
                        // "1_c_t".
                        JDMtaUtils.sendCommonData(thisActivity, "AllGardens_Main_Tab2", (tabPosition + 1) + "_" + babelChannel + "_" + themeId,
                                "", thisActivity.getClass().getName(), biDisplayImpr, "", "", "AllGardens_Main");
                    }
                    break;

                case "JDCUSTOMCHANNEL_PAGESCROLLSTATECHANGED":
                    if (tabPosition == channelEvent.getIntMessage()) {
                        JDMtaUtils.sendCommonData(thisActivity, "AllGardens_Main_SlideTab", (tabPosition + 1) + "_" + babelChannel + "_" + themeId,
                                "", thisActivity.getClass().getName(), biDisplayImpr, "", "", "AllGardens_Main");
                    }
                    break;

                case "JDCUSTOMCHANNEL_ONMAINRESUME":
                    // On resume, only the visible tab re-reports exposure.
                    if (userVisible) {
                        reportVisibleItems();
                    }
                    break;
                case "JDCUSTOMCHANNEL_ONMAINPAUSE":
                    break;
            }
        }
    }

    /**
     * 发送一个点击的mta
     */
    private void sendMtaClick(String mtaId) {
        if (userVisible) {
            JDMtaUtils.sendCommonData(thisActivity, mtaId, "", "",
                    thisActivity.getClass().getName(), biDisplayImpr, "", "", "AllGardens_Main");
        }
    }

    /**
     * 上报当前显示的楼层 id
     */
    void reportVisibleItems() {
        // Takes the smallest first-visible and the largest last-visible position across spans and
        // reports every position between them. With a header installed each position is shifted
        // down by one, so visible positions 0..5 are reported as -1..4.
        if (layoutManager != null && adapter != null) {
            int[] firstPositions = new int[layoutManager.getSpanCount()];
            int firstVisiblePosition = ChannelViewUtils.findMin(layoutManager.findFirstVisibleItemPositions(firstPositions));

            int[] lastPositions = new int[layoutManager.getSpanCount()];
            int lastVisiblePosition = ChannelViewUtils.findMax(layoutManager.findLastVisibleItemPositions(lastPositions));

            for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                adapter.reportExposure(position - (adapter.getHeaderView() == null ? 0 : 1));
            }
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void showProgress() {
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void hideProgress() {
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // recyclerView is null until onCreateViews has run; progress is recomputed only when the
        // tab becomes visible.
        if (isVisibleToUser && recyclerView != null) {
            updateScrollProgress();
        }

        userVisible = isVisibleToUser;
        if (adapter != null) {
            adapter.setHasMore(isVisibleToUser);
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws when an object that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 填充活动首页
     */
    @Override
    public void showChannel(JDCustomChannelEntity jdFamilyEntity) {
        // The scroll listener auto-loads only while the footer is in "STATE_NORMAL", so a last
        // page stops automatic loading.
        if (jdFamilyEntity.hasNext) {
            footerView.setState("STATE_NORMAL");
        } else {
            footerView.setState("STATE_COMPLETE");
        }

        page = jdFamilyEntity.page;
        hasNextPage = jdFamilyEntity.hasNext;
        biDisplayImpr = jdFamilyEntity.biDisplayImpr;

        // Any pageStyle other than "2", including null, gives a single column.
        final int spanCount = "2".equals(jdFamilyEntity.pageStyle) ? 2 : 1;
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount); // 如果样式是两列，设置 recyclerView 两排

        // The page number in the result decides between replacing the list (page 1) and appending
        // to it.
        if (page == 1) {  // 第一页数据
            if (!TextUtils.isEmpty(jdFamilyEntity.longSubTitle)) {  // 有二级标题
                // The header is built only once; later page-1 results only update its text, and a
                // page-1 result with an empty subtitle leaves the existing header unchanged.
                if (subTitleView == null) {  // 构造二级标题 view
                    subTitleView = new SectionHeaderView(thisActivity);
                    adapter.setHeaderView(subTitleView);
                }
                subTitleView.setTitleText(jdFamilyEntity.longSubTitle);
            }
            adapter.setData(jdFamilyEntity, true, false);

            hasLoaded = true; // 标注此页数据已经加载过了
            String banner = jdFamilyEntity.banner;
            String bannerBg = jdFamilyEntity.bannerBg; // banner 背景图
            String bannerX = jdFamilyEntity.bannerX;
            String bannerY = jdFamilyEntity.bannerY;
            this.banner = new BannerEntity(banner, bannerBg, bannerX, bannerY);
            // When the tab is not visible, the banner is posted later by the
            // JDCUSTOMCHANNEL_PAGESELECTED handler.
            if (userVisible) {
                EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_PAGEVISIABLETOUSER", this.banner));
            }

        } else {  // 加载更多的逻辑
            adapter.setData(jdFamilyEntity, false, false);
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void showPosition(int page) {
        // A failed first page clears the list and shows "STATE_EEROR". A failed later page shows
        // "STATE_RETRY", which also keeps the scroll listener from auto-loading, because it
        // requires "STATE_NORMAL".
        if (page == 1) {
            adapter.setData(null, true, false);
            footerView.setState("STATE_EEROR");
        } else {
            footerView.setState("STATE_RETRY");
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // The header's layout is updated before the adapter rebinds every item.
            if (subTitleView != null) {
                subTitleView.updateLayout();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
