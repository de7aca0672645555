/*
 * Presenter for the pack page. loadPackInfo builds one request and adds it to the activity's async
 * pool. JDBuyPackListener brings the result back as posted tasks that call the attached
 * JDBuyPackView. The event and lifecycle hooks are empty, so the only state kept is the last
 * activity.
 */
package com.jd.lib.jdcustomchannel.mvp.presenter;

import com.jd.lib.jdcustomchannel.mvp.view.JDBuyPackView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Pack info of the older pack page (tabs and packs).
 */
public final class JDBuyPackPresenter extends BasePresenter<JDBuyPackView> {

    /**
     * Null until the first loadPackInfo call, then overwritten by each call.
     */
    BaseActivity activity;

    /**
     * Sends queryThemePackInfo to the portal host with babelChannel, themeId and pid. The activity
     * is kept because the listener posts results through it.
     */
    public final void loadPackInfo(BaseActivity activity, String themeId, String babelChannel, String pid) {
        this.activity = activity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryThemePackInfo");
        httpSetting.putJsonParam("babelChannel", babelChannel);
        httpSetting.putJsonParam("themeId", themeId);
        httpSetting.putJsonParam("pid", pid);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        // The listener reads getFastJsonObject from the response, which relies on this parser
        // setting.
        httpSetting.setUseFastJsonParser(true);
        // Each call gets a new listener bound to this call's activity, so the result is posted to
        // the activity that asked for it.
        httpSetting.setListener(new JDBuyPackListener(this, activity));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }


    /**
     * Bus events are ignored; pack data arrives only through the listener.
     */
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

    /**
     * No null object is supplied. The posted tasks check getUI() for null before calling it.
     */
    @Override
    protected IBaseUI createNullObject() {
        return null;
    }
}
