/*
 * Forwards the list's scroll callbacks to its ChannelFragment: while the tab is visible, each
 * scroll refreshes the visible items and enables the slide animation. When the footer is in
 * STATE_NORMAL, more pages exist and few items remain, it requests the next page and switches the
 * footer to loading.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.support.v7.widget.RecyclerView;

import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;

/**
 * 二级页签Item的滚动监听，
 * 用于处理商品item动画以及子页面上拉加载的逻辑
 */
final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    final ChannelFragment fragment;

    ChannelScrollListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final  void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        /**
         * 页面可见时，滚动中实时更新可见的item。
         */
        if (fragment.userVisible) {
            fragment.updateVisibleItems();

            fragment.parentScrolled = true;
        }

        // 判断Item是否已经接近底部，动态地设置Footer底部加载布局内容
        if (fragment.footerView.getState() == "STATE_NORMAL" && fragment.hasNextPage) {

            int[] lastVisibleItems = new int[fragment.layoutManager.getSpanCount()];
            fragment.layoutManager.findLastCompletelyVisibleItemPositions(lastVisibleItems);
            int maxLastVisibleItem = ChannelViewUtils.findMax(lastVisibleItems);
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // Counts the items after the last fully visible one; 20 items with 16 as the furthest
            // fully visible position leaves 4, which triggers a load.
            int remainingCount = totalItemCount - maxLastVisibleItem;
            if (remainingCount <= 4) {
                fragment.getPresenter().loadThemes(fragment.thisActivity, (fragment.page) + 1, fragment.themeId, fragment.categoryId, fragment.apiVersion, fragment.source, fragment.pageSize);
                // STATE_LOADING stops repeated requests on later scrolls until showChannel or
                // showPosition sets a new state.
                fragment.footerView.setState("STATE_LOADING");
            }
        }

    }
}
