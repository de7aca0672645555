/*
 * Posted to the activity by JDBuyPackListener for every failed load. When run, it calls showError
 * on the presenter's current view with the activity captured at construction.
 */
package com.jd.lib.jdcustomchannel.mvp.presenter;

import com.weltetia.common.BaseActivity;

/**
 * The failure path of the pack-info request. It is skipped when no UI is attached.
 */
final class JDBuyPackErrorTask implements Runnable {
    final JDBuyPackPresenter presenter;
    final BaseActivity activity;

    JDBuyPackErrorTask(JDBuyPackPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getUI is read at run time, so a view that detached between the post and the run is
        // skipped.
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showError(activity);
    }
}
