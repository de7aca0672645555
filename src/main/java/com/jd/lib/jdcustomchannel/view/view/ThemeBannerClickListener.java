/*
 * A click runs the theme entity's jump from the pager's activity and then posts an all-clicked
 * event on the default EventBus.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.weltetia.common.jump.JumpUtil;

import de.greenrobot.event.EventBus;

final class ThemeBannerClickListener implements View.OnClickListener {

    final JDCustomChannelTabAndViewPager pager;
    final ThemeEntity entity;

    ThemeBannerClickListener(JDCustomChannelTabAndViewPager pager, ThemeEntity themeEntity) {
        this.pager = pager;
        entity = themeEntity;
    }

    @Override
    public final void onClick(final View v) {
        // A null jump makes the click do nothing: no navigation and no event.
        if (entity.jump != null) {
            JumpUtil.execJump(pager.activity, entity.jump, 0);
            EventBus
                    .getDefault().post(
                    new JDCustomChannelEvent(
                            "JDCUSTOMCHANNEL_ONALLCLICKED"));
        }
    }
}
