/*
 * Handles the queryThemePackInfo response. It parses the whole body into JDPackInfoEntity2 and
 * posts a result Runnable through the activity: PackInfoUpdateTask when packDetail has entries,
 * and PackInfoErrorTask in every other case.
 */
package com.jd.lib.jdcustomchannel.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PackInfoListener implements HttpGroup.OnAllListener {
    final PackInfoPresenter presenter;
    /**
     * Posts the error tasks and is handed to each one.
     */
    final BaseActivity activity;

    PackInfoListener(PackInfoPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A null response, an unparsed body, a missing data or packDetail, an empty packDetail,
        // and an HTTP error all end in PackInfoErrorTask, never in PackInfoUpdateTask.
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            activity.post(new PackInfoErrorTask(presenter, activity));
            return;
        }
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        JDPackInfoEntity2 packInfo = JDJSON.parseObject(jsonObject.toString(), JDPackInfoEntity2.class);
        if (packInfo == null || packInfo.data == null || packInfo.data.packDetail == null || packInfo.data.packDetail.size() == 0) {
            activity.post(new PackInfoErrorTask(presenter, activity));
            return;
        }
        // Posts through presenter.activity instead of the field; requestPackInfo sets that field
        // before building this listener, so both refer to the same activity.
        presenter.activity.post(new PackInfoUpdateTask(presenter, packInfo));
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError httpError) {
        activity.post(new PackInfoErrorTask(presenter, activity));
    }

    @Override
    public void onStart() {
    }
}
