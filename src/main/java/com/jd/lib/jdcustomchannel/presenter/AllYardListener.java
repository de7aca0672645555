/*
 * Handles the reply to the all-yard floor request queued by AllYardPresenter. onEnd parses the
 * fast-JSON body into a JDAllYardEntity and chooses between showing it and showing the empty
 * state, while onError always shows the empty state. Each outcome is posted as a runnable through
 * the presenter's activity instead of touching the view here, and it relies on loadAllYard having
 * set that activity before queuing the request.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class AllYardListener implements HttpGroup.OnAllListener {
    final AllYardPresenter presenter;
    AllYardListener(AllYardPresenter allYardPresenter) {
        presenter = allYardPresenter;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if(httpResponse!=null&&httpResponse.getFastJsonObject()!=null){
            JDJSONObject json = httpResponse.getFastJsonObject();
            JDAllYardEntity entity = JDJSON.parseObject(json.toString(),JDAllYardEntity.class);
            // Content is shown only when the first floor has floorType "1" and a non-empty
            // itemList; for example, floors [{floorType "2", 5 items}] still lead to the empty
            // state.
            if(entity != null && entity.floorList != null && entity.floorList.size()!=0){
                if("1".equals(entity.floorList.get(0).floorType)
                        && entity.floorList.get(0).itemList != null
                        && entity.floorList.get(0).itemList.size() !=0){
                    // Share fields are read from the raw JSON rather than the parsed entity, and
                    // are attached only when a shareInfo object exists; the constructor takes the
                    // url first.
                    JDJSONObject shareObject = json.getJSONObject("shareInfo");
                    if(shareObject!=null){
                        String shareName= shareObject.getString("shareName");
                        String shareDes= shareObject.getString("shareDes");
                        String shareUrl= shareObject.getString("shareUrl");
                        String shareImg= shareObject.getString("shareImg");
                        entity.shareInfo=new ShareInfo(shareUrl,shareName,shareDes,shareImg,"");
                    }
                    presenter.activity.post(new ShowAllYardRunnable(presenter, entity));
                }else{
                    presenter.activity.post(new ShowAllYardEmptyRunnable(presenter));
                }
            }else{
                presenter.activity.post(new ShowAllYardEmptyRunnable(presenter));
            }
        }else{
            presenter.activity.post(new ShowAllYardEmptyRunnable(presenter));
        }
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.activity.post(new ShowAllYardEmptyRunnable(presenter));
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onStart() {

    }
}
