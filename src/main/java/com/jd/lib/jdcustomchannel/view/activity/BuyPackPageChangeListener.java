/*
 * Reacts when the user swipes to another buy-pack card. It stores the new position on the
 * activity, lets the activity update for that page, and marks only that pack as current. It then
 * notifies the page-change reporter, event bus subscribers and analytics.
 */
package com.jd.lib.jdcustomchannel.view.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity2;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

final class BuyPackPageChangeListener implements ViewPager.OnPageChangeListener {
    final JDBuyPack2Activity activity;
    final JDPackInfoEntity2 entity;

    BuyPackPageChangeListener(JDBuyPack2Activity activity, JDPackInfoEntity2 entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        int i;
        activity.currentPosition = position;
        JDBuyPack2Activity.onPackPageSelected(activity, position);
        // Iterates over packDetails but writes into entity.data.packDetail, so both lists are
        // expected to share length and order.
        for (i = 0; i < activity.packDetails.size(); i++) {
            entity.data.packDetail.get(i).isCurrentPage = false;
        }
        entity.data.packDetail.get(position).isCurrentPage = true;
        BiReporter.getInstance().onPageChanged();
        EventBus.getDefault().post(new JDCustomChannelEvent("JDPACKBUY_PAGESELECTED", position));
        // Sends the position one-based, so the first card reports "1". A missing pack impression
        // is sent as an empty string.
        JDMtaUtils.sendCommonData(activity.getBaseContext(), "AllGardens_Pack_SlideCard", "" + (position + 1), "", JDBuyPack2Activity.class.getName(), TextUtils.isEmpty(activity.packDetails.get(position).packDisplayImpr) ? "" : activity.packDetails.get(position).packDisplayImpr, "", "", "AllGardens_Pack");
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
