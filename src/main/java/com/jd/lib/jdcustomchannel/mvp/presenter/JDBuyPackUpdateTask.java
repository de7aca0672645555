/*
 * Posted by JDBuyPackListener once the parsed pack info has passed its checks. When run, it hands
 * that entity to the presenter's attached view.
 */
package com.jd.lib.jdcustomchannel.mvp.presenter;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;

/**
 * Delivers a loaded pack info. It is skipped when no UI is attached.
 */
final class JDBuyPackUpdateTask implements Runnable {
    final JDBuyPackPresenter presenter;
    final JDPackInfoEntity packInfo;

    JDBuyPackUpdateTask(JDBuyPackPresenter presenter, JDPackInfoEntity packInfo) {
        this.presenter = presenter;
        this.packInfo = packInfo;
    }

    @Override
    public final void run() {
        // The UI is checked when the task runs, because the view may detach after the post.
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().onPackInfoLoaded(packInfo);
    }
}
