/*
 * Reports a tab click to the analytics utility. It sends the clicked item's srv value, the
 * activity class name and the page name given at bind time under fixed event labels. The index
 * comes from the tab strip, whose tab count bind makes equal to itemList's size.
 */
package com.jd.lib.jdcustomchannel.view.view;

import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AnchorTabListener implements PagerSlidingTabStrip.OnTabClickListener {

    final AllYardFloorView outer;
    final JDAllYardEntity.FloorListBean bean;
    final String pageName;

    AnchorTabListener(AllYardFloorView outer, JDAllYardEntity.FloorListBean bean, String pageName) {
        this.outer = outer;
        this.bean = bean;
        this.pageName = pageName;
    }

    @Override
    public void onTabClick(int index) {
        JDMtaUtils.sendCommonData(outer.activity, "AllGardens_NewWhole_Anchor",
                bean.itemList.get(index).srv,
                "", JDAllYardActivity.class.getName(), pageName, "", "",
                "AllGardens_NewWhole");
    }
}
