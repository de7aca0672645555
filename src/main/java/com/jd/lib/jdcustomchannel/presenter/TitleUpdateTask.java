/*
 * Runnable that passes both title strings to the presenter's UI through showTitle, titleStr first
 * and then title, and is skipped when no UI is attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class TitleUpdateTask implements Runnable {
    final TabSortPresenter presenter;
    final String titleStr;
    final String title;

    TitleUpdateTask(TabSortPresenter presenter, String titleStr, String title) {
        this.presenter = presenter;
        this.titleStr = titleStr;
        this.title = title;
    }

    @Override
    public final void run() {
        if (presenter.getUI() == null) {
            return;
        }
        presenter.getUI().showTitle(titleStr, title);
    }
}
