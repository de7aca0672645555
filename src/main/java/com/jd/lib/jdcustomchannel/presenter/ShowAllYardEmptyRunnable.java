/*
 * A posted task that tells the all-yard view to show its empty state; it is skipped when the
 * presenter has no UI attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class ShowAllYardEmptyRunnable implements Runnable {
    final AllYardPresenter presenter;

    ShowAllYardEmptyRunnable(AllYardPresenter allYardPresenter) {
        presenter = allYardPresenter;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showEmpty();
        }
    }
}
