/*
 * Callbacks the pack presenter's posted tasks invoke. Each load ends in exactly one of the two,
 * and showError receives the activity that started the load.
 */
package com.jd.lib.jdcustomchannel.mvp.view;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * Pack info on success, with data, tabInfo and packDetail all present. showError is called on
 * every failure path.
 */
public interface JDBuyPackView extends IBaseUI {
    void onPackInfoLoaded(JDPackInfoEntity packInfo);
    void showError(BaseActivity activity);
}
