/*
 * Delayed fallback from FamilyRefreshListener that ends the pull-to-refresh animation on the
 * listener's fragment.
 */
package com.jd.lib.jdcustomchannel.view.channel;

/**
 * 刷新完成
 */
final class RefreshCompleteTask implements Runnable {
    final FamilyRefreshListener refreshListener;

    RefreshCompleteTask(FamilyRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * {@inheritDoc}<br/>
     */
    @Override
    public void run() {
        refreshListener.channelFragment.refreshView.onRefreshComplete();
    }
}
