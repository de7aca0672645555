/*
 * Builds and queues the queryAllThemeInfo request for the all-yard page. AllYardListener receives
 * the reply and posts display runnables back through the stored activity to the AllYardView.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.view.AllYardView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class AllYardPresenter extends BasePresenter<AllYardView> {
    /**
     * Set on each loadAllYard call and read by the listener to post UI work; it stays null until
     * the first load.
     */
    BaseActivity activity;

    /**
     * There is no in-progress guard here, so every call queues another request, even while an
     * earlier one is still pending.
     */
    public final void loadAllYard(BaseActivity baseActivity, int type, int page, String pageVersion, String source) {
        this.activity = baseActivity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryAllThemeInfo");
        httpSetting.putJsonParam("floorType",type);
        httpSetting.putJsonParam("pageVersion",pageVersion);
        httpSetting.putJsonParam("page",page);
        httpSetting.putJsonParam("source",source);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new AllYardListener(this));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {

    }

    @Override
    public void onEvent(BaseEvent baseEvent) {

    }
}
