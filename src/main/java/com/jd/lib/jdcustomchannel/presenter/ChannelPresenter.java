/*
 * Requests one page of theme content through queryThemeInfo and hands the reply to
 * ChannelListener. The loading flag allows one request at a time: requestChannel sets it, and the
 * listener clears it in onEnd or onError. Calls made while a request is pending are dropped, not
 * queued. loadChannel is the entry point that always turns the request effect off.
 */
package com.jd.lib.jdcustomchannel.presenter;

import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.view.ChannelIndexView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class ChannelPresenter extends BasePresenter<ChannelIndexView> {
    /**
     * Stored on each accepted request so the listener can post UI runnables through it.
     */
    BaseActivity activity;
    boolean loading;

    public final void loadChannel(BaseActivity baseActivity, final int page, String themeId, String channel, String innerLink, int innerIndex) {
        requestChannel(baseActivity, page, themeId, channel, innerLink, innerIndex, false);
    }

    public final void requestChannel(BaseActivity baseActivity, final int page, String themeId, String channel, String innerLink, int innerIndex,boolean needEffect) {
        // 请求进行中时忽略
        if (loading) {
            return;
        }
        loading = true;
        this.activity = baseActivity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryThemeInfo");
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("themeId", themeId);
        httpSetting.putJsonParam("babelChannel", channel);
        // innerLink and innerIndex are sent together, and only when innerLink is non-empty;
        // otherwise innerIndex is ignored.
        if(!TextUtils.isEmpty(innerLink)){
            httpSetting.putJsonParam("innerLink", innerLink);
            httpSetting.putJsonParam("innerIndex", innerIndex);
        }
        // When needEffect is false the effect is set to 0; when it is true the HttpSetting default
        // is kept.
        if(!needEffect){
            httpSetting.setEffect(0);
        }

        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(false);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new ChannelListener(this,page));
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
