/*
 * Turns the queryThemePackInfo response into exactly one posted task. A missing response, a failed
 * parse, missing tab or pack data, or an empty pack list each post JDBuyPackErrorTask, and so does
 * onError. Only an entity that passes every check reaches JDBuyPackUpdateTask.
 */
package com.jd.lib.jdcustomchannel.mvp.presenter;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Each outcome is posted to the activity, so the view is updated on the UI thread.
 */
final class JDBuyPackListener implements HttpGroup.OnAllListener {
    final JDBuyPackPresenter presenter;
    final BaseActivity activity;

    JDBuyPackListener(JDBuyPackPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            activity.post(new JDBuyPackErrorTask(presenter, activity));
            return;
        }
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        // The fast-JSON object is turned back into a string and parsed again into the typed
        // entity.
        JDPackInfoEntity packInfo = JDJSON.parseObject(jsonObject.toString(), JDPackInfoEntity.class);
        // The activity reads data.tabInfo and data.packDetail without null checks.
        if (packInfo == null || packInfo.data == null || packInfo.data.tabInfo == null || packInfo.data.packDetail == null || packInfo.data.packDetail.size() == 0) {
            // An empty packDetail list (size 0) is also treated as a failure, so the view is never
            // handed a pack page with no packs.
            activity.post(new JDBuyPackErrorTask(presenter, activity));
            return;
        }
        activity.post(new JDBuyPackUpdateTask(presenter, packInfo));
    }

    /**
     * Progress and start are ignored. Only onEnd and onError lead to a posted task.
     */
    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError httpError) {
        activity.post(new JDBuyPackErrorTask(presenter, activity));
    }

    @Override
    public void onStart() {
    }
}
