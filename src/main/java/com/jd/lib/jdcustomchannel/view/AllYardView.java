/*
 * UI contract that shows a JDAllYardEntity or an empty state.
 */
package com.jd.lib.jdcustomchannel.view;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface AllYardView extends IBaseUI {
    void showAllYard(JDAllYardEntity allYardEntity);
    void showEmpty();
}
