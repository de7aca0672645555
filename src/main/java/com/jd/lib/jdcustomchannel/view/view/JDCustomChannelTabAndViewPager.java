/*
 * Builds a channel page in code: a frame holding the sliding tab strip, a right-aligned pair of
 * theme images on top of it, and a ViewPager below. setTabs sets a TabPagerAdapter, links the
 * strip to the pager and pushes the pager below the strip, or hides the strip when there are fewer
 * than two tabs. applyTheme loads the expand and ceiling images; it narrows the strip only if it
 * runs before setTabs. updateImageVisibility swaps the two images at the halfway offset, and share
 * opens the share panel for the tab on screen.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.jd.lib.jdcustomchannel.view.adapter.TabPagerAdapter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

public class JDCustomChannelTabAndViewPager extends FrameLayout {
    JDCustomChannelSlidingTab tabStrip;
    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    private List<TabEntity> tabs;
    private SimpleDraweeView expandImageView;
    private SimpleDraweeView ceilingImageView;
    BaseActivity activity;
    private String channelId;
    private String channelName;
    private int channelType;
    /**
     * Set by applyTheme and read only in setTabs.
     */
    private boolean hasTheme;
    private FrameLayout.LayoutParams tabParams;
    private RelativeLayout imageContainer;
    private RelativeLayout.LayoutParams imageParams;
    private int tabHeight;
    private int imageHeight;
    private int imageWidth;
    private int gapHeight;
    boolean tabClicked;

    public JDCustomChannelTabAndViewPager(@NonNull BaseActivity activity, String channelId, String channelName, int channelType) {
        super(activity);
        tabHeight = DPIUtil.getWidthByDesignValue750(activity, 58);
        imageHeight = DPIUtil.getWidthByDesignValue750(activity, 58);
        imageWidth = DPIUtil.getWidthByDesignValue750(activity, 102);
        gapHeight = DPIUtil.getWidthByDesignValue750(activity, 10);
        this.activity = activity;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        setupViews();
    }

    public JDCustomChannelTabAndViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The inflating context must be a BaseActivity; the sizes are the other constructor's.
        this.activity = (BaseActivity) context;
        tabHeight = DPIUtil.getWidthByDesignValue750(activity, 58);
        imageHeight = DPIUtil.getWidthByDesignValue750(activity, 58);
        imageWidth = DPIUtil.getWidthByDesignValue750(activity, 102);
        gapHeight = DPIUtil.getWidthByDesignValue750(activity, 10);
        setupViews();
    }


    private void setupViews() {
        // Clearing first leaves the frame with exactly the three children added below.
        removeAllViews();
        tabStrip = new JDCustomChannelSlidingTab(getContext());
        tabParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
        tabStrip.setLayoutParams(tabParams);
        // Children are added as strip, image container, then pager. The image container has the
        // strip's height and lies over the strip's top edge; the pager is kept below by the
        // topMargin that setTabs sets.
        addView(tabStrip);

        imageContainer = new RelativeLayout(activity);
        imageContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        expandImageView = new SimpleDraweeView(activity);
        ceilingImageView = new SimpleDraweeView(activity);
        imageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // Both images share this one params object, so they overlap exactly. Example: a 1080 px
        // screen with images 147 wide gives a leftMargin of 933.
        imageParams.leftMargin = DPIUtil.getAppWidth(activity) - imageWidth;
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        expandImageView.setLayoutParams(imageParams);
        expandImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ceilingImageView.setLayoutParams(imageParams);
        ceilingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageContainer.addView(expandImageView);
        imageContainer.addView(ceilingImageView);
        addView(imageContainer);
        expandImageView.setVisibility(GONE);
        ceilingImageView.setVisibility(GONE);

        viewPager = new ViewPager(activity);
        // Blocks focus from going to views inside the pages.
        viewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // FragmentPagerAdapter names its fragments by the container's id, so the pager needs an id
        // before an adapter is set.
        viewPager.setId(R.id.jdfamily_viewpager);
        addView(viewPager);

    }

    /**
     * [event]分享事件
     */
    public void share() {
        if (this.tabs != null && !this.tabs.isEmpty()) {
            // The pager's current index is used to pick the tab whose shareInfo is shown.
            ShareInfo shareInfo = tabs.get(viewPager.getCurrentItem()).shareInfo;
            ShareUtil.panel(activity, shareInfo);
        }
    }

    public void setTabs(List<TabEntity> tabs) {
        if (tabs == null) {
            // A null list hides the whole view; an empty list goes on and collapses the strip
            // through its own setTabs.
            this.setVisibility(View.GONE);
            return;
        }

        this.tabs = tabs;
        pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager(), activity, tabs, channelId, channelName, channelType);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTabs(tabs);
        tabStrip.setBackgroundColor(Color.TRANSPARENT);
        tabStrip.setViewPager(viewPager);
        if (hasTheme) {
            // 640 of the 750 design width leaves the right-hand end for the 102-wide theme image.
            tabStrip.getLayoutParams().width = DPIUtil.getWidthByDesignValue750(activity, 640);
        }
        tabStrip.highlightTab(0);
        tabStrip.setOnPageChangeListener(new TabPagerChangeListener(this, tabs));
        tabStrip.setOnTabClickListener(new TabSelectedListener(this));


        FrameLayout.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Example: with two or more tabs the pager starts tabHeight + gapHeight from the top; with
        // one tab the strip is hidden and only gapHeight remains.
        if (this.tabs != null && tabs.size() > 1) {
            tabStrip.setVisibility(View.VISIBLE);
            viewPagerParams.topMargin = tabHeight + gapHeight;
        } else {
            tabStrip.setVisibility(View.GONE);
            viewPagerParams.topMargin = gapHeight;
        }
        viewPager.setLayoutParams(viewPagerParams);
    }

    /**
     * [ui]按照偏移量动态修改主题的视觉效果，expand奥ceiling两个图片的切换
     *
     * @param offset 偏移量，这里传入0-1
     */
    public void updateImageVisibility(float offset) {
        // Example: 0.3 shows the expand image, while 0.5 and above show the ceiling image.
        // INVISIBLE keeps both images laid out.
        if (offset < 0.5) {
            ceilingImageView.setVisibility(INVISIBLE);
            expandImageView.setVisibility(VISIBLE);
        } else {
            ceilingImageView.setVisibility(VISIBLE);
            expandImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * [api]如果有主题，修改顶部临时视图样式
     */
    public void applyTheme(final ThemeEntity themeEntity) {
        // A null theme hides only the expand image and leaves hasTheme false.
        if (themeEntity == null) {
            expandImageView.setVisibility(GONE);
            return;
        }
        hasTheme = true;
        ChannelViewUtils.loadImage(themeEntity.expandImg, expandImageView, R.drawable.btn_tab_all);
        ChannelViewUtils.loadImage(themeEntity.ceilingImg, ceilingImageView, R.drawable.btn_tab_upall);
        expandImageView.setVisibility(VISIBLE);
        // Starts with the expand image showing, as updateImageVisibility does for offsets below
        // 0.5.
        ceilingImageView.setVisibility(INVISIBLE);
        expandImageView.setOnClickListener(new ThemeJumpClickListener(this,themeEntity));
        ceilingImageView.setOnClickListener(new ThemeBannerClickListener(this,themeEntity));
    }
}
