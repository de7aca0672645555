/*
 * Builds the pack-info request and sends it. PackInfoListener handles the response and posts
 * result tasks back through the stored activity. The event and lifecycle hooks are empty.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.view.PackInfoView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 礼包信息
 *
 */
public final class PackInfoPresenter extends BasePresenter<PackInfoView> {

    /**
     * Package-visible so PackInfoListener can post its success task; each call to requestPackInfo
     * overwrites it.
     */
    BaseActivity activity;


    public final void requestPackInfo(BaseActivity activity, String skuId, String id, String babelChannel) {
        this.activity = activity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryThemePackInfo");
        // skuId is sent as pid and id as themeId.
        httpSetting.putJsonParam("babelChannel", babelChannel);
        httpSetting.putJsonParam("themeId", id);
        httpSetting.putJsonParam("pid", skuId);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new PackInfoListener(this, activity));
        // Queued on the activity's asynchronous HTTP pool, so this method returns before any
        // response arrives.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }


    @Override
    public void onEvent(BaseEvent baseEvent) {

    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {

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
    protected IBaseUI createNullObject() {
        // The null-object UI is null, which is why the posted tasks check getUI() before calling
        // it.
        return null;
    }


}
