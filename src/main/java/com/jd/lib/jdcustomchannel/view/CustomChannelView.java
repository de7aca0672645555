/*
 * UI contract that renders a JDCustomChannelEntity, with a separate call for the empty state.
 */
package com.jd.lib.jdcustomchannel.view;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 自定义频道页V层
 *
 */

public interface CustomChannelView extends IBaseUI {
    void showChannel(JDCustomChannelEntity jdCustomChannelEntity);
    void showEmpty();
}
