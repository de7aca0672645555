/*
 * Adapter for the floor list: bindFloors rebuilds the floors list from an all-yard entity,
 * splitting each auto-theme floor into up to three synthetic rows, and getDataItemViewType maps
 * each row's floorType string to a view type. createDataViewHolder builds the matching holder, and
 * bindDataViewHolder passes it the row with the entity's biDisplayImpr, plus source for
 * full-height floor views. The attach, detach and recycle callbacks pause and resume carousel
 * scrolling so that only attached carousels scroll.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity.ExtInfoBean;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity.FloorListBean;
import com.jd.lib.jdcustomchannel.view.item.CarouselHolder;
import com.jd.lib.jdcustomchannel.view.item.ManuViewHolder;
import com.jd.lib.jdcustomchannel.view.item.ProductViewHolder;
import com.jd.lib.jdcustomchannel.view.item.SelectViewHolder;
import com.jd.lib.jdcustomchannel.view.item.SkusViewHolder;
import com.jd.lib.jdcustomchannel.view.view.AllYardFloorView;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 楼层列表适配器
 */

public final class FloorListAdapter extends HeaderFooterAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * source and biDisplayImpr come from the last non-empty entity given to bindFloors; an empty
     * entity leaves them as they were.
     */
    private String source;
    private String biDisplayImpr;
    private final JDAllYardEntity entity;

    /**
     * Rows in display order, rebuilt from scratch on every bindFloors call.
     */
    private ArrayList<FloorListBean> floors = new ArrayList<>();

    public FloorListAdapter(BaseActivity activity) {
        this.activity = activity;
        this.entity = null;
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 加载商品楼层.
     */
    public void bindFloors(JDAllYardEntity allYardEntity) {
        // Cleared first, so a null or empty entity leaves an empty list after the redraw.
        this.floors.clear();

        if (allYardEntity == null || allYardEntity.floorList == null || allYardEntity.floorList.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        this.source = allYardEntity.source;
        this.biDisplayImpr = allYardEntity.biDisplayImpr;

        //自动主题拆分为标题、精选、热门楼层
        for (int i = 0; i < allYardEntity.floorList.size(); i++) {

            // Only floorType "2" floors with extInfo are split; a "2" floor without extInfo is
            // added as is and, having no mapped type, shows as an empty view.
            if ("2".equals(allYardEntity.floorList.get(i).floorType) && allYardEntity.floorList.get(i).extInfo != null) {
                // A select row needs at least three biList entries whose first three images are
                // all non-empty; a hot row needs the same of manuList.
                boolean isSelect = allYardEntity.floorList.get(i).extInfo.biList != null
                        && allYardEntity.floorList.get(i).extInfo.biList.size() >= 3
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.biList.get(0).img)
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.biList.get(1).img)
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.biList.get(2).img);
                boolean isHot = allYardEntity.floorList.get(i).extInfo.manuList != null
                        && allYardEntity.floorList.get(i).extInfo.manuList.size() >= 3
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.manuList.get(0).img)
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.manuList.get(1).img)
                        && !TextUtils.isEmpty(allYardEntity.floorList.get(i).extInfo.manuList.get(2).img);
                // A floor that qualifies for neither is dropped entirely. Example: floors of types
                // "1", "2" (valid biList only) and "3" become rows "1", autoThemeTitle, select,
                // "3", with view types 1001, 1005, 1002, 1004.
                if (isSelect || isHot) {
                    // The title row carries srv and the display texts but no extInfo.
                    FloorListBean autoThemeTitle = new FloorListBean();
                    autoThemeTitle.srv = allYardEntity.floorList.get(i).srv;
                    autoThemeTitle.floorName = allYardEntity.floorList.get(i).floorName;
                    autoThemeTitle.floorSubName = allYardEntity.floorList.get(i).floorSubName;
                    autoThemeTitle.titleImg = allYardEntity.floorList.get(i).titleImg;
                    autoThemeTitle.floorType = "autoThemeTitle";
                    floors.add(autoThemeTitle);
                    if (isSelect) {
                        // The select row gets a new ExtInfoBean holding only the source floor's
                        // biList reference, plus the display texts.
                        FloorListBean select = new FloorListBean();
                        select.extInfo = new ExtInfoBean();
                        select.extInfo.biList = allYardEntity.floorList.get(i).extInfo.biList;
                        select.floorName = allYardEntity.floorList.get(i).floorName;
                        select.floorSubName = allYardEntity.floorList.get(i).floorSubName;
                        select.titleImg = allYardEntity.floorList.get(i).titleImg;
                        select.floorType = "select";
                        floors.add(select);
                    }
                    if (isHot) {
                        FloorListBean manu = new FloorListBean();
                        manu.extInfo = new ExtInfoBean();
                        manu.extInfo.manuList = allYardEntity.floorList.get(i).extInfo.manuList;
                        manu.extInfo.manuTitleImg = allYardEntity.floorList.get(i).extInfo.manuTitleImg;
                        // A fresh order from ChannelViewUtils.randomPermutation on each
                        // bindFloors, stored in animOrder for the hot row.
                        manu.extInfo.animOrder = ChannelViewUtils.randomPermutation();
                        manu.floorType = "hot";
                        floors.add(manu);
                    }
                }
            } else {
                floors.add(allYardEntity.floorList.get(i));
            }

        }

        // One full redraw after the rebuild; no ranged notifications are used.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 1001 carousel, 1002 select, 1003 hot, 1004 full floor view, 1005 auto-theme title; -1
        // and any other type get a bare View.
        switch (viewType) {
            case 1001:
                viewHolder = new CarouselHolder(inflater.inflate(R.layout.jdallyard_rv_carousel, parent, false));
                break;
            case 1002:
                viewHolder = new SkusViewHolder(inflater.inflate(R.layout.jdallyard_rv_selected, parent, false));
                break;
            case 1003:
                viewHolder = new ManuViewHolder(inflater.inflate(R.layout.jdallyard_rv_hot, parent, false));
                break;
            case 1004:
                // Floor type "3" rows are an AllYardFloorView sized to the parent's height at
                // creation time, filling the visible list area.
                AllYardFloorView normalItemView = new AllYardFloorView(activity);
                viewHolder = new SimpleViewHolder(normalItemView);
                normalItemView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight()));
                break;
            case 1005:
                viewHolder = new SelectViewHolder(inflater.inflate(R.layout.jdallyard_rv_autothemetitle, parent, false));
                break;
            default:
                viewHolder = new SimpleViewHolder(new View(activity));
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloorListBean floorItem = floors.get(position);
        if (floorItem != null) {
            // Holders that are ProductViewHolders bind through bindFloor; a row whose view is an
            // AllYardFloorView is bound directly and also gets source.
            if (holder instanceof ProductViewHolder) {
                ((ProductViewHolder) holder).bindFloor(this.activity, floorItem, this.biDisplayImpr);
            }
            if (holder.itemView instanceof AllYardFloorView) {
                ((AllYardFloorView) holder.itemView).bind(floorItem, this.biDisplayImpr, this.source);
            }
        }
    }

    @Override
    public int getDataCount() {
        return floors.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        int viewType = -1;
        FloorListBean floorItem = floors.get(position);
        // floorType is matched exactly against "1", "3" and the three synthetic names; anything
        // else, including an unsplit "2" floor, is -1.
        if (floorItem != null && !TextUtils.isEmpty(floorItem.floorType)) {
            switch (floorItem.floorType) {
                case "1":
                    viewType = 1001;
                    break;
                case "select":
                    viewType = 1002;
                    break;
                case "hot":
                    viewType = 1003;
                    break;
                case "3":
                    viewType = 1004;
                    break;
                case "autoThemeTitle":
                    viewType = 1005;
                    break;
            }
        }

        return viewType;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled carousel stops scrolling, and resumeScroll starts it again when a carousel is
        // attached.
        if (holder instanceof CarouselHolder) {
            ((CarouselHolder) holder).pauseScroll();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof CarouselHolder) {
            ((CarouselHolder) holder).resumeScroll();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached carousels pause; a detached hot-floor holder is marked not recyclable, so
        // RecyclerView does not put it back in the pool for reuse.
        if (holder instanceof CarouselHolder) {
            ((CarouselHolder) holder).pauseScroll();
        } else if (holder instanceof ManuViewHolder) {
            holder.setIsRecyclable(false);
        }
    }

    /**
     * Plain holder for the floor view and the empty fallback view.
     */
    private final class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
