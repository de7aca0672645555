/*
 * Runnable that passes a parsed ThemeEntity to the presenter's UI through showTheme, and does
 * nothing when getUI() returns null when it runs.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.ThemeEntity;

final class ThemeUpdateTask implements Runnable {
    final TabSortPresenter presenter;
    final ThemeEntity theme;

    ThemeUpdateTask(TabSortPresenter presenter, ThemeEntity theme) {
        this.presenter = presenter;
        this.theme = theme;
    }

    @Override
    public final void run() {
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showTheme(theme);
    }
}
