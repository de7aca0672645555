/*
 * Pull-to-refresh reloads page 1 and resets the layout manager. It also schedules
 * RefreshCompleteTask 10000 ms later, so the indicator stops even if no
 * JDCUSTOMCHANNEL_REFRESHCOMPLETED event arrives.
 */
package com.jd.lib.jdcustomchannel.view.channel;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新监听
 */
final class FamilyRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final FamilyChannelFragment channelFragment;

    FamilyRefreshListener(FamilyChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        channelFragment.getPresenter().requestChannel(channelFragment.thisActivity, 1, channelFragment.themeId,
                channelFragment.babelChannel, channelFragment.innerLink, channelFragment.innerIndex, true);
        channelFragment.layoutManager.reset();
        channelFragment.post(new RefreshCompleteTask(this), 10000);
    }
}
