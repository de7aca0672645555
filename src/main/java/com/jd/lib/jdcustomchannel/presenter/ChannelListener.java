/*
 * Completes a queryThemeInfo request that ChannelPresenter issued for one page. Both onEnd and
 * onError first clear the presenter's loading flag and post a refresh-completed event. Each then
 * posts, through the presenter's activity, either the parsed JDCustomChannelEntity or the page
 * number for the view to reposition to.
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

final class ChannelListener implements HttpGroup.OnAllListener {
    final ChannelPresenter presenter;
    /**
     * The page that was requested, kept so a failed or unusable reply can tell the view which
     * position to show.
     */
    final int page;
    ChannelListener(ChannelPresenter channelPresenter, int page) {
        presenter = channelPresenter;
        this.page = page;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The flag is cleared before anything else, so the next requestChannel is accepted however
        // this reply turns out.
        presenter.loading=false;
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_REFRESHCOMPLETED"));
        if(httpResponse!=null&&httpResponse.getFastJsonObject()!=null){
            JDJSONObject json = httpResponse.getFastJsonObject();
            JDCustomChannelEntity entity = JDJSON.parseObject(json.toString(),JDCustomChannelEntity.class);
            // Only a null entity or null data falls back to the page; an empty data list still
            // goes to showChannel.
            if(entity!=null&&entity.data!=null){
                presenter.activity.post(new ShowChannelEntityRunnable(presenter, entity));
            }else{
                presenter.activity.post(new ShowChannelPageRunnable(presenter, page));
            }
        }else{
            presenter.activity.post(new ShowChannelPageRunnable(presenter, page));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.loading=false;
        EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_REFRESHCOMPLETED"));
        presenter.activity.post(new ShowChannelPageRunnable(presenter, page));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
