/*
 * ChannelListener's fallback task, used when the reply fails, is missing or is unusable; it asks
 * the view to show the requested page position, and is skipped without a UI.
 */
package com.jd.lib.jdcustomchannel.presenter;

final class ShowChannelPageRunnable implements Runnable {
    final int page;
    final ChannelPresenter presenter;
    ShowChannelPageRunnable(ChannelPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showPosition(page);
        }
    }
}
