/*
 * Reports page changes in the brand pager. When a page is selected, it maps the looping position
 * back to a brand, builds a tracking string from the header and that brand, and sends it with the
 * page name through BiReporter and JDMtaUtils. The scroll callbacks do nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDBrandActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandPageChangeListener implements ViewPager.OnPageChangeListener {
    final BrandPagerHolder holder;
    final JDBrandHeaderEntity entity;
    final String pageName;
    final Context context;

    BrandPageChangeListener(BrandPagerHolder holder, JDBrandHeaderEntity entity, String pageName, Context context) {
        this.holder = holder;
        this.entity = entity;
        this.pageName = pageName;
        this.context = context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The looping pager's position can exceed the list size, so the modulo maps it back to a
        // list index: with 3 brands, position 7 gives index 1. An empty list would divide by zero.
        int page = position % entity.brandList.size();
        String floorUt = entity.matStyle + "-" + entity.brandList.get(page).matId + "-" + entity.brandList.get(page).matName + "-" + entity.brandList.get(page).ord + "_"
                + (TextUtils.isEmpty(entity.brandList.get(page).jumpStyle)?"none":entity.brandList.get(page).jumpStyle);
        BiReporter.getInstance().report(entity.rt, floorUt, pageName);
        JDMtaUtils.sendCommonData(context, "AllGardens_Brand_BrandShowSlide", entity.brandList.get(page).matId + "_" + entity.brandList.get(page).matName + "_" + entity.brandList.get(page).ord, "", JDBrandActivity.class.getName(), pageName, "", "", "AllGardens_Brand");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
