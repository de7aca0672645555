/*
 * Posted by ThemeInfoListener with an entity that has brand data or data, and possibly share info;
 * it passes the entity to showChannel unless the UI is gone.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;

final class ShowThemeInfoRunnable implements Runnable {
    final ThemeInfoPresenter presenter;
    final JDCustomChannelEntity entity;

    ShowThemeInfoRunnable(ThemeInfoPresenter themeInfoPresenter, JDCustomChannelEntity data) {
        presenter = themeInfoPresenter;
        entity = data;
    }


    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showChannel(entity);
        }
    }
}
