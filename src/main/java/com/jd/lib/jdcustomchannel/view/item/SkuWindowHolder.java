/*
 * Binds the stacked product carousel row. It drops SKUs that have no image, sizes the label and a
 * CustomViewPager, and then wires a StackPageTransformer, a BrandHeaderPageListener, a
 * PagerIndicatorController and a SkuPagerAdapter to the pager. The steps follow a fixed order:
 * listeners are reset and added, the indicator is set up on the pager, and the adapter is attached
 * before the pager jumps to size * 100. The bind filters headerEntity.skuList in place, so the
 * adapter and the listener see only the SKUs that remain.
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
import com.jd.lib.jdcustomchannel.view.adapter.SkuPagerAdapter;
import com.jd.lib.jdcustomchannel.view.decoration.StackPageTransformer;
import com.jd.lib.jdcustomchannel.view.view.CustomViewPager;
import com.jd.lib.jdcustomchannel.view.view.PagerIndicatorController;

import java.util.Iterator;

public final class SkuWindowHolder extends ProductViewHolder {

    private LinearLayout labelLayout;
    private TextView labelName;
    private CustomViewPager windowPager;
    private RelativeLayout cursorContainer;
    private PagerIndicatorController indicator;
    private LinearLayout windowContainer;

    public SkuWindowHolder(View itemView) {
        super(itemView);
        labelLayout = itemView.findViewById(R.id.label_ll);
        cursorContainer = itemView.findViewById(R.id.cursor_container);
        labelName = itemView.findViewById(R.id.label_name);
        windowPager = itemView.findViewById(R.id.window_pager);
        windowContainer = itemView.findViewById(R.id.window_container);
        ChannelViewUtils.applyFontWithStyle(labelName);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity headerEntity, int floor, String biExt) {
        super.bindBrandHeader(context, headerEntity, floor, biExt);
        // This check keeps the iterator below from running on a null or empty list.
        if (headerEntity.skuList == null || headerEntity.skuList.size() <= 0) {
            setItemVisible(false);
            return;
        }
        // SKUs with an empty matImg are removed from the entity's own list through the iterator.
        // Images ["a", "", "c"] leave two entries.
        for(Iterator<JDBrandHeaderEntity.SkuListBean> iterator = headerEntity.skuList.iterator();
            iterator.hasNext();) {
            JDBrandHeaderEntity.SkuListBean skuListBean = iterator.next();
            if (TextUtils.isEmpty(skuListBean.matImg)) {
                iterator.remove();
            }
        }
        // This catches a list in which every SKU lacked an image.
        if (headerEntity.skuList == null || headerEntity.skuList.size() <= 0) {
            setItemVisible(false);
            return;
        }
        setItemVisible(true);
        // The existing params are cast, so itemView must already carry RecyclerView.LayoutParams.
        // The row is 884 scaled units tall with a 20-unit gap below it.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = scaleWidth(884);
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
        labelName.setText(TextUtils.isEmpty(headerEntity.matName) ? "品牌优选" : headerEntity.matName);

        LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) windowPager.getLayoutParams();
        pagerParams.width = scaleWidth(480);
        pagerParams.height = scaleWidth(650);
        // The pager is always 480 units wide. Only its left margin depends on the count: 136 units
        // for a single SKU and 80 for several.
        pagerParams.leftMargin = scaleWidth(headerEntity.skuList.size() == 1 ? 136 : 80);
        pagerParams.topMargin = scaleWidth(40);
        windowPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // Three pages on each side stay built, so the pages stacked beside the current one can be
        // drawn.
        windowPager.setOffscreenPageLimit(3);
        // A 200-unit page margin, together with clipChildren turned off, gives the transformer
        // room to stack the neighbouring pages.
        windowPager.setPageMargin(scaleWidth(200));
        windowPager.setClipChildren(false);
        // Passing true to setPageTransformer reverses the drawing order of the pages.
        windowPager.setPageTransformer(true, new StackPageTransformer());

        // Registered before setCurrentItem, so it also receives the selection that the jump
        // dispatches. The listeners of an earlier bind (with the old indicator's) go first.
        windowPager.clearOnPageChangeListeners();
        // The listener receives this holder, the filtered entity and biExt.
        windowPager.addOnPageChangeListener(new BrandHeaderPageListener(this, headerEntity, biExt));
        indicator = new PagerIndicatorController(context);
        indicator.setupIndicator(context, windowPager, headerEntity.skuList.size(), cursorContainer);
        windowPager.setAdapter(new SkuPagerAdapter(context, headerEntity));
        // With 5 SKUs the pager starts at 500, and 500 % 5 = 0 maps to the first SKU. The listener
        // registered above receives this selection too.
        windowPager.setCurrentItem(headerEntity.skuList.size() * 100);


    }


}
