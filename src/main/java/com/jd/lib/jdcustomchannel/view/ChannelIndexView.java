/*
 * UI contract that shows a JDCustomChannelEntity and receives an integer position to show.
 */
package com.jd.lib.jdcustomchannel.view;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ChannelIndexView extends IBaseUI {
    void showChannel(JDCustomChannelEntity jdCustomChannelEntity);
    void showPosition(int position);
}
