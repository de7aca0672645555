/*
 * Runnable bound to a PackInfoPresenter and an activity. When run, it looks up the presenter's UI
 * and, if one is attached, calls showError with the stored activity.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.weltetia.common.BaseActivity;

/**
 * The non-success path of the pack-info request hands the activity to the view. It is skipped when
 * no UI is attached.
 */
final class PackInfoErrorTask implements Runnable {
    final PackInfoPresenter presenter;
    final BaseActivity activity;

    PackInfoErrorTask(PackInfoPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reading getUI at run time rather than at construction lets a view that detached in the
        // meantime be skipped.
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showError(activity);
    }
}
