/*
 * HTTP callback for the tab-list request that turns the JSON body into presenter calls in a fixed
 * order: title first, then theme, then the tab list. An empty or missing body, a missing data
 * array, or an HTTP error each end in loadError. A missing data array still ends in loadError
 * after title and theme have already been delivered. onStart and onProgress do nothing.
 */
package com.jd.lib.jdcustomchannel.presenter;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的回调，所有相关状态与线程切换判断都在presenter中
 *
 */
final class ChannelTabsListener implements HttpGroup.OnAllListener {
    final TabSortPresenter presenter;

    ChannelTabsListener(TabSortPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getFastJsonObject() == null) {
            presenter.loadError();
            return;
        }
        JDJSONObject jsonObject = httpResponse.getFastJsonObject();
        JDJSONArray dataArray = jsonObject.getJSONArray("data");
        JDJSONObject themeObject = jsonObject.getJSONObject("allTheme");
        String topTitle = jsonObject.optString("topTitle");
        String topTitleStr = jsonObject.optString("topTitleStr");
        // The title is pushed when either field is non-empty, and both values are passed on even
        // if one is empty.
        if (!TextUtils.isEmpty(topTitle) || !TextUtils.isEmpty(topTitleStr)) {
            presenter.updateTitle(topTitleStr, topTitle);
        }
        if (themeObject != null) {
            // The theme object is parsed by turning it back into text and mapping it onto
            // ThemeEntity.
            ThemeEntity themeEntity = JDJSON.parseObject(themeObject.toString(), ThemeEntity.class);
            presenter.updateTheme(themeEntity);
        }
        // An empty but present array is not an error; it yields updateData with an empty list.
        if (dataArray == null) {
            presenter.loadError();
            return;
        }
        List<TabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < dataArray.size(); i++) {
            JDJSONObject tabHolder = dataArray.getJSONObject(i);
            TabEntity tab = JDJSON.parseObject(tabHolder.toString(), TabEntity.class);
            // When shareInfo is present, a ShareInfo built from its four fields replaces whatever
            // the parse placed in tab.shareInfo.
            JDJSONObject shareObject = tabHolder.getJSONObject("shareInfo");
            if (shareObject != null) {
                String shareName = shareObject.getString("shareName");
                String shareDes = shareObject.getString("shareDes");
                String shareUrl = shareObject.getString("shareUrl");
                String shareImg = shareObject.getString("shareImg");
                tab.shareInfo = new ShareInfo(shareUrl, shareName, shareDes, shareImg, "");
            }
            tabs.add(tab);
        }
        //刷新成功
        presenter.updateData(tabs);
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onError(HttpError httpError) {
        presenter.loadError();
    }

    @Override
    public void onStart() {
    }
}
