/*
 * Reports pack exposure on every scroll callback; reportExposure itself skips packs that are not
 * the current page, and scroll-state changes only reach the superclass.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.support.v7.widget.RecyclerView;

/**
 * 楼层滚动监听
 */
final class PackBuyScrollListener extends RecyclerView.OnScrollListener {
    final PackBuyFragment fragment;

    PackBuyScrollListener(PackBuyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.reportExposure();
    }
}
