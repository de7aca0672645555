package com.jd.lib.jdcustomchannel.view;

import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

/**
 * Pack info on success. showError is called on every failure path.
 */
public interface PackInfoView extends IBaseUI {
    void showPackInfo(JDPackInfoEntity2 packInfo);
    void showError(BaseActivity activity);
}
