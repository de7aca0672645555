/*
 * Handles replies to CustomChannelPresenter's queryAllThemeInfo request. Both callbacks first
 * clear the presenter's loading flag and post a refresh-completed event, so the refresh ends even
 * on failure. Each then posts, through the presenter's activity, either the parsed entity or the
 * requested page for repositioning.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

final class ThemesListener implements HttpGroup.OnAllListener {
    final CustomChannelPresenter presenter;
    /**
     * The requested page, passed to showPosition on every fallback path.
     */
    final int page;
    ThemesListener(CustomChannelPresenter customChannelPresenter, int page) {
        presenter = customChannelPresenter;
        this.page = page;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The flag is cleared first, so the next requestThemes call is accepted whatever this
        // reply holds.
        presenter.loading=false;
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_REFRESHCOMPLETED"));
        if(httpResponse!=null&&httpResponse.getFastJsonObject()!=null){
            JDJSONObject json = httpResponse.getFastJsonObject();
            JDCustomChannelEntity entity = JDJSON.parseObject(json.toString(),JDCustomChannelEntity.class);
            if(entity==null){
                presenter.activity.post(new ShowPageRunnable(presenter, page));
                return;
            }
            // Content is shown when data has at least one item or heads has four or more; for
            // example, empty data with three heads falls back to the page.
            if((entity.data!=null&&entity.data.size()>0)||(entity.heads!=null&&entity.heads.size()>=4)){
                presenter.activity.post(new ShowEntityRunnable(presenter, entity));
            }else{
                presenter.activity.post(new ShowPageRunnable(presenter, page));
            }
        }else{
            presenter.activity.post(new ShowPageRunnable(presenter, page));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.loading=false;
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_REFRESHCOMPLETED"));
        presenter.activity.post(new ShowPageRunnable(presenter, page));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
