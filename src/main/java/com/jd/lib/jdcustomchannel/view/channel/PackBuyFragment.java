/*
 * Shows one pack's detail items in a three-column staggered grid inside a rounded card, with no
 * presenter. setPackData must run before the views are created, because onCreateViews binds
 * packDetail to the adapter only once. Exposure is reported on scroll and on the
 * JDPACKBUY_PAGESELECTED and JDPACKBUY_ONMAINRESUME events, but only while
 * packDetail.isCurrentPage is true. A configuration change reapplies the card's margins, radius
 * and cover background.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.jd.lib.jdcustomchannel.view.adapter.PackBuyAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.StaggeredSpacingDecoration;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * 楼层
 */
public final class PackBuyFragment extends MvpBaseFragment<BasePresenter, BaseNavigator> {

    private View rootView;
    private PackBuyAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Tab index from argument "pos", passed to the adapter together with the pack detail.
     */
    private int position;
    private StaggeredGridLayoutManager layoutManager;
    private CardView cardView;
    private View coverView;
    /**
     * Set by setPackData; read when the views are built and on each exposure report.
     */
    private JDPackInfoEntity2.PackDetailBean packDetail;
    private String biTag;

    /**
     * {@inheritDoc}<br/>
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        rootView = LayoutInflater.from(thisActivity).inflate(R.layout.jdbuypack_fragment, null);
        setIsUseBasePV(false);

        position = getArguments().getInt("pos");
        recyclerView = rootView.findViewById(R.id.content_rv);
        cardView = rootView.findViewById(R.id.card);
        coverView = rootView.findViewById(R.id.card_cover);

        // The same margins and cover shape are computed again in onConfigurationChanged.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        params.topMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 10);
        params.bottomMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 10);
        params.leftMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 14);
        params.rightMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 18);

        int[] corner = {DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)};
        ChannelViewUtils.applyShapeBackground(thisActivity, coverView, Color.WHITE, corner, new int[4]);

        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(thisActivity));
        adapter = new PackBuyAdapter(thisActivity);
        recyclerView.setAdapter(adapter);
        // Binds whatever packDetail holds at this moment, which is null if setPackData has not yet
        // been called.
        adapter.bindPackDetail(packDetail, position);
        recyclerView.addOnScrollListener(new PackBuyScrollListener(this));

        return rootView;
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
     * 绑定楼层详情数据
     */
    public void setPackData(JDPackInfoEntity2.PackDetailBean packDetail, String biTag) {
        // Only stores the values: a call after onCreateViews does not rebind the adapter, but
        // later exposure reports use the new values.
        this.packDetail = packDetail;
        this.biTag = biTag;
    }

    /**
     * 上报曝光数据
     */
    void reportExposure() {
        // Pack fragments not marked as the current page report nothing.
        if (packDetail != null && packDetail.isCurrentPage && layoutManager != null && adapter != null) {
            int[] firstPositions = new int[layoutManager.getSpanCount()];
            int firstVisiblePosition = ChannelViewUtils.findMin(layoutManager.findFirstVisibleItemPositions(firstPositions));

            int[] lastPositions = new int[layoutManager.getSpanCount()];
            int lastVisiblePosition = ChannelViewUtils.findMax(layoutManager.findLastVisibleItemPositions(lastPositions));

            // Positions are passed without any header shift, together with the pack id, biTag and
            // the pack's display impression.
            for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                if (packDetail != null) {
                    adapter.reportExposure(packDetail.packId, position, biTag, packDetail.packDisplayImpr);
                }
            }
        }
    }

    /**
     * 响应切换楼层
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof JDCustomChannelEvent) {
            JDCustomChannelEvent channelEvent = (JDCustomChannelEvent) event;
            switch (channelEvent.getType()) {

                // Neither event is filtered by tab; the isCurrentPage check in reportExposure
                // decides which fragment reports.
                case "JDPACKBUY_PAGESELECTED" :
                    reportExposure();
                    break;
                case "JDPACKBUY_ONMAINRESUME" :
                    reportExposure();
                    break;
            }
        }
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (cardView != null) {
            // Repeats the card setup from onCreateViews, so the radius, margins and cover corners
            // are recomputed for the new configuration.
            cardView.setRadius(DPIUtil.dip2px(10));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.topMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 10);
            params.bottomMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 10);
            params.leftMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 14);
            params.rightMargin = DPIUtil.getWidthByDesignValue750(thisActivity, 18);

            int[] corner = {DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10), DPIUtil.dip2px(10)};
            ChannelViewUtils.applyShapeBackground(thisActivity, coverView, Color.WHITE, corner, new int[4]);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
