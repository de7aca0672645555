/*
 * Four display calls for the tab page: the title pair, the theme, the tab list and the empty
 * state, with the title pair arriving as topTitleStr then topTitle.
 */
package com.jd.lib.jdcustomchannel.view;

import com.jd.lib.jdcustomchannel.entity.TabEntity;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ChannelTabView extends IBaseUI {
    void showTitle(String topTitleStr, String topTitle);

    void showTheme(ThemeEntity themeEntity);

    void showTabs(List<TabEntity> data);

    void showEmpty();
}
