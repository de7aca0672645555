/*
 * Runnable that tells the presenter's UI to show its empty state, and does nothing when no UI is
 * attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class EmptyStateTask implements Runnable {
    final TabSortPresenter presenter;

    EmptyStateTask(TabSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showEmpty();
    }
}
