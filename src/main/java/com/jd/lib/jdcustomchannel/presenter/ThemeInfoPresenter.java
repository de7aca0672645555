/*
 * Issues a queryThemeInfo request for a theme page and lets ThemeInfoListener post either content
 * or the empty state back through the stored activity to a CustomChannelView. The request
 * parameters match ChannelPresenter's, but there is no loading guard and setOnTouchEvent is passed
 * true.
 */
package com.jd.lib.jdcustomchannel.presenter;

import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.view.CustomChannelView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class ThemeInfoPresenter extends BasePresenter<CustomChannelView> {
    /**
     * Reassigned on every load and used by the listener to post its tasks.
     */
    BaseActivity activity;

    /**
     * Every call queues a new request, even if an earlier one has not yet answered.
     */
    public final void loadThemeInfo(BaseActivity baseActivity, String themeId, int page, String channel, String innerLink, int innerIndex,boolean needEffect) {
        this.activity = baseActivity;
        HttpSetting httpSetting = new HttpSetting();

        httpSetting.setFunctionId("queryThemeInfo");
        httpSetting.putJsonParam("themeId", themeId);
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("babelChannel", channel);
        // innerIndex is sent only alongside a non-empty innerLink.
        if(!TextUtils.isEmpty(innerLink)){
            httpSetting.putJsonParam("innerLink", innerLink);
            httpSetting.putJsonParam("innerIndex", innerIndex);
        }
        // Passing needEffect as false sets the effect to 0; passing true keeps the default.
        if(!needEffect){
            httpSetting.setEffect(0);
        }

        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new ThemeInfoListener(this));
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
