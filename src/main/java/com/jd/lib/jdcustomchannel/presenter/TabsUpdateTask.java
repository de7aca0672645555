/*
 * Runnable that passes a raw List of tabs to the presenter's UI through showTabs, and is skipped
 * when getUI() returns null at run time.
 */
package com.jd.lib.jdcustomchannel.presenter;

import java.util.List;

final class TabsUpdateTask implements Runnable {
    final TabSortPresenter presenter;
    final List tabs;

    TabsUpdateTask(TabSortPresenter presenter, List tabs) {
        this.presenter = presenter;
        this.tabs = tabs;
    }

    @Override
    public final void run() {
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showTabs(tabs);
    }
}
