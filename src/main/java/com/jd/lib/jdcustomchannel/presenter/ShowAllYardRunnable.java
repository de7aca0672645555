/*
 * A posted task that hands a parsed all-yard entity to the view's showAllYard; it does nothing if
 * the presenter's UI is null by the time it runs.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;

final class ShowAllYardRunnable implements Runnable {
    final AllYardPresenter presenter;
    final JDAllYardEntity entity;
    ShowAllYardRunnable(AllYardPresenter allYardPresenter, JDAllYardEntity jdAllYardEntity) {
        presenter = allYardPresenter;
        entity = jdAllYardEntity;
    }

    @Override
    public void run() {
        if (presenter.getUI() != null) {
            presenter.getUI().showAllYard(entity);
        }
    }
}
