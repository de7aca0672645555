/*
 * Base adapter that wraps a subclass's data rows with an optional header view at position 0 and an
 * optional footer view at the last position. It reserves view types 10001 and 10002 for these,
 * builds FixedViewHolders around them, and converts every other adapter position to a data
 * position before calling the subclass's abstract methods, so subclasses count and index their own
 * rows only.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持头部和尾部的列表适配器
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View headerView;
    private View footerView;

    /**
     * Subclass view types must differ from these two values.
     */
    public static final int ITEM_HEADER = 10001;
    public static final int ITEM_FOOTER = 10002;

    /**
     * Neither setter notifies observers; the new view is used from the next refresh.
     */
    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public final void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public final View getHeaderView() {
        return headerView;
    }

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_HEADER:
                return new FixedViewHolder(headerView);
            case ITEM_FOOTER:
                return new FixedViewHolder(footerView);
            default:
                return createDataViewHolder(parent, viewType);
        }
    }

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            switch (getItemViewType(position)) {
                case ITEM_HEADER:
                case ITEM_FOOTER:
                    break;
                default:
                    // With a header, adapter position 3 binds data position 2; header and footer
                    // rows are never bound.
                    bindDataViewHolder(holder, position - (headerView != null ? 1 : 0));
                    break;
            }
        }
    }

    public abstract int getDataCount();

    @Override
    public final int getItemCount() {
        return getDataCount() + (headerView != null ? 1 : 0) + (footerView != null ? 1 : 0);
    }

    public abstract int getDataItemViewType(int position);

    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return ITEM_HEADER;
        }
        // Example: header, footer and 3 data rows give 5 items; position 4 is the footer and
        // position 2 maps to data position 1.
        if (position == getItemCount() - 1 && footerView != null) {
            return ITEM_FOOTER;
        }
        return getDataItemViewType(position - (headerView != null ? 1 : 0));
    }

    public final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
