/*
 * Posted by ChannelListener when a reply parses with non-null data; it passes the entity to the
 * view's showChannel, or does nothing when no UI is attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;

final class ShowChannelEntityRunnable implements Runnable {
    final JDCustomChannelEntity entity;
    final ChannelPresenter presenter;
    ShowChannelEntityRunnable(ChannelPresenter presenter, JDCustomChannelEntity jdCustomChannelEntity) {
        this.presenter = presenter;
        entity = jdCustomChannelEntity;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showChannel(entity);
        }
    }
}
