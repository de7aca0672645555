/*
 * Turns the reply to ThemeInfoPresenter's queryThemeInfo request into one of two posted tasks:
 * show the parsed JDCustomChannelEntity, or show the empty state. An error, a missing body and a
 * body with no usable content all lead to the empty state. Unlike ChannelListener, no loading flag
 * or refresh event is involved.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ThemeInfoListener implements HttpGroup.OnAllListener {
    final ThemeInfoPresenter presenter;

    ThemeInfoListener(ThemeInfoPresenter themeInfoPresenter) {
        presenter = themeInfoPresenter;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if(httpResponse!=null&&httpResponse.getFastJsonObject()!=null){
            JDJSONObject json = httpResponse.getFastJsonObject();
            JDCustomChannelEntity entity = JDJSON.parseObject(json.toString(),JDCustomChannelEntity.class);
            // The reply counts as empty only when the entity is null, or when brandData and data
            // are both null or empty; for example, no brandData but one data item still shows
            // content.
            if(entity==null||((entity.brandData == null||entity.brandData.size()==0)&&(entity.data == null||entity.data.size()==0))){
                presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
                return;
            }
            // Share info comes from the raw JSON's shareInfo object and is attached only when that
            // object is present; ShareInfo takes the url first.
            JDJSONObject shareObject = json.getJSONObject("shareInfo");
            if(shareObject!=null){
                String shareName= shareObject.getString("shareName");
                String shareDes= shareObject.getString("shareDes");
                String shareUrl= shareObject.getString("shareUrl");
                String shareImg= shareObject.getString("shareImg");
                entity.shareInfo=new ShareInfo(shareUrl,shareName,shareDes,shareImg,"");
            }
            presenter.activity.post(new ShowThemeInfoRunnable(presenter, entity));
        }else{
            presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
