/*
 * A click performs the theme's jump target through JumpUtil, using the pager's activity, and then
 * broadcasts an all-clicked event.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.view.View;

import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.ThemeEntity;
import com.weltetia.common.jump.JumpUtil;

import de.greenrobot.event.EventBus;

final class ThemeJumpClickListener implements View.OnClickListener {

    final JDCustomChannelTabAndViewPager pager;
    final ThemeEntity entity;

    ThemeJumpClickListener(JDCustomChannelTabAndViewPager pager,
                           ThemeEntity themeEntity) {
        this.pager = pager;
        entity = themeEntity;
    }

    @Override
    public final void onClick(final View v) {
        // Both steps are skipped when the entity has no jump, so nothing is posted.
        if (entity.jump != null) {
            JumpUtil.execJump(pager.activity, entity.jump, 0);
            EventBus.getDefault().post(
                    new JDCustomChannelEvent(
                            "JDCUSTOMCHANNEL_ONALLCLICKED"));
        }
    }
}
