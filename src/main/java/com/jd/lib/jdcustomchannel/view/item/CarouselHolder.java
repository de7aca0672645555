/*
 * Binds a floor of cards into a horizontally paging carousel with a dot indicator and a timed
 * auto-scroll. bindFloor drops incomplete items and sizes the views. It then installs
 * CarouselPagerAdapter, the page and touch listeners, the indicator and a fresh AutoScrollHandler,
 * and jumps the pager to a high start position. CarouselPageListener shares currentSrv with this
 * holder, and the handler and both scroll tasks share carouselPager and autoScrollHandler. Touches
 * call pauseScroll and resumeScroll, which hand stop or start tasks to the host activity only
 * while the item view is visible.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.jd.lib.jdcustomchannel.view.activity.JDAllYardActivity;
import com.jd.lib.jdcustomchannel.view.adapter.CarouselPagerAdapter;
import com.jd.lib.jdcustomchannel.view.view.PagerIndicatorController;
import com.weltetia.common.BaseActivity;

import java.util.Iterator;

public final class CarouselHolder extends ProductViewHolder {
    /**
     * Holds the srv of the item now shown. bindFloor seeds it from item 0 and CarouselPageListener
     * updates it, and both send it to BiReporter.
     */
    String currentSrv;
    /**
     * Null until the first bind that gets past the empty checks, and replaced on every such bind;
     * StartAutoScrollTask and StopAutoScrollTask test it for null.
     */
    Handler autoScrollHandler;
    private FrameLayout cursorContainer;
    ViewPager carouselPager;
    private RelativeLayout pagerContainer;
    private SimpleDraweeView bgCard;
    private BaseActivity hostActivity;
    private PagerIndicatorController indicator;

    public CarouselHolder(View itemView) {
        super(itemView);

        cursorContainer = itemView.findViewById(R.id.cursor_container);
        carouselPager = itemView.findViewById(R.id.carousel_pager);
        pagerContainer = itemView.findViewById(R.id.pager_container);
        bgCard = itemView.findViewById(R.id.bg_card);
    }

    /**
     * Left empty: this holder is filled only through bindFloor.
     */
    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {
    }

    @Override
    public void bindBrandHeader(Context context, JDBrandHeaderEntity headerEntity, int position, String pageTag) {
        //不需要实现
    }

    /**
     * activity must be a JDAllYardActivity, because the empty path and the header path both cast
     * it.
     */
    @Override
    public void bindFloor(final BaseActivity activity, JDAllYardEntity.FloorListBean floor, String pageTag) {
        super.bindFloor(activity, floor, pageTag);

        // The empty check runs before and after filtering, because filtering can remove every
        // item. In either case the item is hidden and the activity shows its empty state.
        if (floor.itemList == null || floor.itemList.size() <= 0) {
            setItemVisible(false);
            ((JDAllYardActivity)activity).showEmpty();
            return;
        }

        // Filters floor.itemList in place, so every later step here reads the shortened list. An
        // item stays only if it has at least three subSku entries and a non-empty title,
        // longSubTitle, bgImg and first three subSku images. The size check comes before the get
        // calls, so they never go out of range.
        Iterator<JDAllYardEntity.ItemListBean> iterator = floor.itemList.iterator();
        while (iterator.hasNext()) {
            JDAllYardEntity.ItemListBean itemListBean = iterator.next();
            if (itemListBean.subSku == null || itemListBean.subSku.size() < 3 || TextUtils.isEmpty(itemListBean.title) || TextUtils.isEmpty(itemListBean.longSubTitle) || TextUtils.isEmpty(itemListBean.bgImg) || TextUtils.isEmpty(itemListBean.subSku.get(0).img) || TextUtils.isEmpty(itemListBean.subSku.get(1).img) || TextUtils.isEmpty(itemListBean.subSku.get(2).img)) {
                iterator.remove();
            }
        }

        if (floor.itemList == null || floor.itemList.size() <= 0) {
            setItemVisible(false);
            ((JDAllYardActivity)activity).showEmpty();
            return;
        }

        setItemVisible(true);

        //清除之前添加的圆点
        cursorContainer.removeAllViews();

        // pauseScroll and resumeScroll post through this field, so they need a bind that reached
        // this point.
        hostActivity = activity;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = scaleWidth(370);

        ViewGroup.LayoutParams bgCardParams = bgCard.getLayoutParams();
        bgCardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bgCardParams.height = scaleWidth(300);
        bgCard.setBackgroundResource(R.drawable.bg_yard_card);

        RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) carouselPager.getLayoutParams();
        pagerParams.width = scaleWidth(710);
        pagerParams.height = scaleWidth(350);
        pagerParams.leftMargin = scaleWidth(20);
        pagerParams.rightMargin = scaleWidth(20);
        pagerParams.bottomMargin = scaleWidth(20);

        carouselPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        carouselPager.setOffscreenPageLimit(1);
        carouselPager.setPageMargin(scaleWidth(40));
        carouselPager.setClipChildren(false);
        carouselPager.setAdapter(new CarouselPagerAdapter(activity, floor));

        RelativeLayout.LayoutParams cursorContainerParams = (RelativeLayout.LayoutParams) cursorContainer.getLayoutParams();
        cursorContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cursorContainerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cursorContainerParams.rightMargin = scaleWidth(40);
        cursorContainerParams.bottomMargin = scaleWidth(50);

        cursorContainer.setClipChildren(false);
        // A Handler built without a Looper argument uses the looper of the thread that calls
        // bindFloor.
        autoScrollHandler = new AutoScrollHandler(this, floor);

        carouselPager.setOnTouchListener(new CarouselTouchListener(this));

        // The header and the first report use item 0, which the pager shows first because the
        // start position is a multiple of the size.
        String img = floor.itemList.get(0).bgImg;
        if (!TextUtils.isEmpty(img)) {
            ((JDAllYardActivity) activity).loadHeaderImage(img);
        }

        currentSrv = floor.itemList.get(0).srv;
        BiReporter.getInstance().report("carousel", currentSrv, pageTag);

        // The listeners of an earlier bind (this one's and the old indicator's) go first, so only
        // this floor's are told of page changes.
        carouselPager.clearOnPageChangeListeners();
        carouselPager.addOnPageChangeListener(new CarouselPageListener(this, floor, activity, pageTag));

        indicator = new PagerIndicatorController(activity);
        // The indicator gets the filtered item count, the same size CarouselPageListener takes its
        // modulo by.
        indicator.setupIndicatorWithColors(activity, carouselPager, floor.itemList.size(), cursorContainer, Color.parseColor("#a3a3a3"), scaleWidth(10));

        // Starting far from position 0 leaves room to swipe backwards. CarouselPageListener maps
        // each position with position % size; with 3 items the start is 300, which maps to item 0.
        carouselPager.setCurrentItem(floor.itemList.size() * 100);
    }

    /**
     * Checks only the item view's visibility; the actual removal of queued steps happens in
     * StopAutoScrollTask.
     */
    public void pauseScroll() {
        if (itemView.getVisibility() == View.VISIBLE) {
            hostActivity.post(new StopAutoScrollTask(this));
        }
    }

    /**
     * Called after each auto-scroll step and when a touch ends. StartAutoScrollTask ignores the
     * request when a step is already queued.
     */
    public void resumeScroll() {
        if (itemView.getVisibility() == View.VISIBLE) {
            hostActivity.post(new StartAutoScrollTask(this));
        }
    }
}
