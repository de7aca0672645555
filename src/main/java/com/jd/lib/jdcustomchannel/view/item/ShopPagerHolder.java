/*
 * Binds the shop carousel row. It filters the entity's shopList, sizes the label and the
 * ViewPager, and then wires a ShopPageListener, a PagerIndicatorController and a
 * BrandHeaderPagerAdapter to the pager. The order in bindBrandHeader matters: old listeners are
 * cleared and the new one is added, the indicator is set up on the pager, and then the adapter is
 * attached before the pager jumps to size * 100. The bind changes headerEntity itself: it removes
 * shops that have no name and sets onlySelf on the first shop that remains, so the adapter and the
 * listener both see the filtered list.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.adapter.BrandHeaderPagerAdapter;
import com.jd.lib.jdcustomchannel.view.view.PagerIndicatorController;

import java.util.Iterator;

public final class ShopPagerHolder extends ProductViewHolder {

    private LinearLayout labelLayout;
    private TextView labelName;
    private ViewPager shopPager;
    private RelativeLayout cursorContainer;
    private PagerIndicatorController indicator;

    public ShopPagerHolder(View itemView) {
        super(itemView);
        labelLayout = itemView.findViewById(R.id.label_ll);
        cursorContainer = itemView.findViewById(R.id.cursor_container);
        labelName = itemView.findViewById(R.id.label_name);
        shopPager = itemView.findViewById(R.id.shop_pager);
        ChannelViewUtils.applyFontWithStyle(labelName);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity headerEntity, int floor, String biExt) {
        super.bindBrandHeader(context, headerEntity, floor, biExt);
        // The first check keeps the iterator below from running on a null list.
        if (headerEntity.shopList == null || headerEntity.shopList.size() <= 0) {
            setItemVisible(false);
            return;
        }

        // Shops are removed through the iterator, which avoids a ConcurrentModificationException.
        // Names ["A", "", "B"] leave ["A", "B"] in the entity's own list.
        for(Iterator<JDBrandHeaderEntity.ShopListBean> iterator = headerEntity.shopList.iterator(); iterator.hasNext(); ) {
            JDBrandHeaderEntity.ShopListBean shopListBean = iterator.next();
            if (TextUtils.isEmpty(shopListBean.matName)) {
                iterator.remove();
            }
        }
        // The second check catches a list in which every shop lacked a name.
        if (headerEntity.shopList == null || headerEntity.shopList.size() <= 0) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // With two or more shops this sets false, which clears a true value left on the first bean
        // by an earlier bind.
        headerEntity.shopList.get(0).onlySelf = headerEntity.shopList.size() == 1;
        // The existing params are cast, so itemView must already carry RecyclerView.LayoutParams,
        // or the cast throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = scaleWidth(464);
        params.bottomMargin = scaleWidth(20);

        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) labelLayout.getLayoutParams();
        llParams.height = scaleWidth(44);
        llParams.leftMargin = scaleWidth(20);
        llParams.topMargin = scaleWidth(40);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelName.getLayoutParams();
        labelParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        labelParams.leftMargin = scaleWidth(10);

        labelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(32));
        // When the entity has no matName, a fixed label text is used instead.
        labelName.setText(TextUtils.isEmpty(headerEntity.matName) ? "精选店铺" : headerEntity.matName);

        LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) shopPager.getLayoutParams();
        // A single shop gets a pager 710 units wide. Several shops get 650 units, and because
        // clipChildren is turned off below, a neighbouring page can draw outside the pager's
        // bounds.
        pagerParams.width = scaleWidth(headerEntity.shopList.size() == 1 ? 710 : 650);
        pagerParams.height = scaleWidth(240);
        pagerParams.leftMargin = scaleWidth(20);
        pagerParams.topMargin = scaleWidth(40);
        shopPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // Keeps two pages built on each side of the current one.
        shopPager.setOffscreenPageLimit(2);
        shopPager.setPageMargin(scaleWidth(20));
        shopPager.setClipChildren(false);

        // The listener is registered before setCurrentItem, so it also receives the selection that
        // the jump dispatches. The listeners of an earlier bind (with the old indicator's) go
        // first.
        shopPager.clearOnPageChangeListeners();
        shopPager.addOnPageChangeListener(new ShopPageListener(this, headerEntity, biExt));
        indicator = new PagerIndicatorController(context);
        indicator.setupIndicator(context, shopPager, headerEntity.shopList.size(), cursorContainer);
        shopPager.setAdapter(new BrandHeaderPagerAdapter(context, headerEntity));
        // With 4 shops the pager starts at 400, and 400 % 4 = 0 maps to the first shop. The
        // listener is already registered, so this jump also reports that shop.
        shopPager.setCurrentItem(headerEntity.shopList.size() * 100);


    }


}
