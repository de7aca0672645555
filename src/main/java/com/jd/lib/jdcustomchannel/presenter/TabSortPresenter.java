/*
 * Loads the tab ordering for a channel theme through queryTabSortInfoAPI and forwards the results
 * to a ChannelTabView. The request's listener reports back through the package-private update
 * methods. Each of those wraps its data in a task and posts it through the stored activity. No
 * in-progress flag is kept, so repeated loadTabSort calls each queue their own request.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.jd.lib.jdcustomchannel.view.ChannelTabView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

public final class TabSortPresenter extends BasePresenter<ChannelTabView> {
    /**
     * Null until loadTabSort runs. The update methods dereference it, so they are only valid after
     * a load has started.
     */
    BaseActivity activity;

    /**
     * Stores the activity before queuing the request, because the listener's callbacks go through
     * the update methods that need it.
     */
    public final void loadTabSort(BaseActivity baseActivity,String babelChannel,String themeId) {
        this.activity = baseActivity;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryTabSortInfoAPI");
        httpSetting.putJsonParam("babelChannel", babelChannel);
        httpSetting.putJsonParam("themeId", themeId);

        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setUseFastJsonParser(true);
        // The listener receives this presenter and calls back into its update methods.
        httpSetting.setListener(new ChannelTabsListener(this));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * The update methods below are called by ChannelTabsListener, possibly off the main thread.
     * Each posts its task to the activity, so the UI sees them in the order they were called.
     */
    final void loadError() {
        activity.post(new EmptyStateTask(this));
    }

    final void updateTitle(String titleStr, String title) {
        activity.post(new TitleUpdateTask(this, titleStr, title));
    }

    final void updateTheme(ThemeEntity themeEntity) {
        activity.post(new ThemeUpdateTask(this, themeEntity));
    }

    final void updateData(List<TabEntity> tabs) {
        activity.post(new TabsUpdateTask(this, tabs));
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
