package com.jd.lib.jdcustomchannel.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Turns a queryThemeInfo response into showChannel or showEmpty. No path here reports a page
 * number.
 */
final class ThemeInfoListener implements HttpGroup.OnAllListener {
    final ThemeInfoPresenter presenter;

    ThemeInfoListener(ThemeInfoPresenter themeInfoPresenter) {
        presenter = themeInfoPresenter;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if(httpResponse!=null&&httpResponse.getFastJsonObject()!=null){
            JDJSONObject json = httpResponse.getFastJsonObject();
            JDCustomChannelEntity data = JDJSON.parseObject(json.toString(),JDCustomChannelEntity.class);
            // The result counts as empty only when both brandData and data are null or empty. One
            // entry in either list is enough to show the channel.
            if(data==null||((data.brandData == null||data.brandData.size()==0)&&(data.data == null||data.data.size()==0))){
                presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
                return;
            }
            // shareInfo comes from the raw JSON. When it is absent, whatever the parser set is
            // kept.
            JDJSONObject jsonObject = json.getJSONObject("shareInfo");
            if(jsonObject!=null){
                String shareName= jsonObject.getString("shareName");
                String shareDes= jsonObject.getString("shareDes");
                String shareUrl= jsonObject.getString("shareUrl");
                String shareImg= jsonObject.getString("shareImg");
                data.shareInfo=new ShareInfo(shareUrl,shareName,shareDes,shareImg,"");
            }
            presenter.activity.post(new ShowThemeInfoRunnable(presenter, data));
        }else{
            presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.activity.post(new ShowThemeInfoEmptyRunnable(presenter));
    }

    @Override
    public void onProgress(int i, int i1) {

    }

    @Override
    public void onStart() {

    }
}
