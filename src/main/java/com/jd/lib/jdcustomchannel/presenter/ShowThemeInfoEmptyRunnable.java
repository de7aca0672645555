/*
 * Posted by ThemeInfoListener on an error or an empty reply; it switches the view to its empty
 * state when a UI is attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class ShowThemeInfoEmptyRunnable implements Runnable {
    final ThemeInfoPresenter presenter;

    ShowThemeInfoEmptyRunnable(ThemeInfoPresenter themeInfoPresenter) {
        presenter = themeInfoPresenter;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showEmpty();
        }
    }
}
