/*
 * ThemesListener's fallback task for errors and unusable replies; it tells the view to show the
 * requested page position, but only if a UI is attached.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class ShowPageRunnable implements Runnable {
    final int page;
    final CustomChannelPresenter presenter;
    ShowPageRunnable(CustomChannelPresenter customChannelPresenter, int page) {
        this.page = page;
        presenter = customChannelPresenter;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showPosition(page);
        }
    }
}
