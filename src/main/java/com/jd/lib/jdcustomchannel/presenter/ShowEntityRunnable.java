/*
 * Posted by ThemesListener when a reply has non-empty data or at least four heads; it forwards the
 * entity to showChannel, and is skipped if the presenter has no UI.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;

final class ShowEntityRunnable implements Runnable {
    final JDCustomChannelEntity entity;
    final CustomChannelPresenter presenter;
    ShowEntityRunnable(CustomChannelPresenter customChannelPresenter, JDCustomChannelEntity jdCustomChannelEntity) {
        presenter = customChannelPresenter;
        entity = jdCustomChannelEntity;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showChannel(entity);
        }
    }
}
