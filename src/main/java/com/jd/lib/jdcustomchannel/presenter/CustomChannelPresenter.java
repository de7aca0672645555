/*
 * Requests a page of theme listings through queryAllThemeInfo and passes the reply to
 * ThemesListener. That listener posts either the content or a page position back through the
 * stored activity. Like ChannelPresenter, this class keeps a loading flag so that only one request
 * runs at a time. The listener clears the flag on end or error, and any calls made in between are
 * dropped.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.view.ChannelIndexView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public final class CustomChannelPresenter extends BasePresenter<ChannelIndexView> {
    BaseActivity activity;
    boolean loading;

    public final void loadThemes(BaseActivity baseActivity,final int page, String themeId, String categoryId, String pageVersion, String source,final int refreshType) {
        // The argument order differs from requestThemes, because refreshType moves ahead of
        // source; needEffect is fixed to false.
        requestThemes(baseActivity, page, themeId, categoryId, pageVersion, refreshType, source, false);
    }


    public final void requestThemes(BaseActivity baseActivity, final int page, String themeId, String categoryId, String pageVersion, int refreshType, String source, boolean needEffect) {
        // 请求进行中时忽略
        if (loading) {
            return;
        }
        // Set before the request is built, so a second call that arrives before the listener fires
        // returns at the check above.
        loading = true;
        this.activity = baseActivity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryAllThemeInfo");
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("themeId", themeId);
        httpSetting.putJsonParam("categoryId", categoryId);
        httpSetting.putJsonParam("pageVersion", pageVersion);
        // refreshType is sent to the server under the floorType key.
        httpSetting.putJsonParam("floorType", refreshType);
        httpSetting.putJsonParam("source", source);
        if(!needEffect){
            httpSetting.setEffect(0);
        }

        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(false);
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new ThemesListener(this,page));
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
