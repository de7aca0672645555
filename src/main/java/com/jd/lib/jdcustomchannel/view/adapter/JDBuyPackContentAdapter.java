/*
 * RecyclerView adapter that keeps its own list of pack beans and binds each row through
 * PackItemViewHolder, using the activity as context. setData replaces the list and redraws.
 * clearSelection changes the shared SKU beans in place, so the redraw shows every toggle off.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.jd.lib.jdcustomchannel.view.holder.PackItemViewHolder;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pack list of the pack page: one row per packDetail, in the same order as the tabs.
 */
public final class JDBuyPackContentAdapter extends RecyclerView.Adapter<PackItemViewHolder> {

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * A separate list, so later changes to the list given to setData do not change the row count.
     * The beans themselves are shared with the caller.
     */
    private ArrayList<JDPackInfoEntity.PackDetailBean> packDetails = new ArrayList<>();

    public JDBuyPackContentAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public PackItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackItemViewHolder(inflater.inflate(R.layout.jdbuypack_pack_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackItemViewHolder holder, int position) {
        // bind rebuilds the row's SKU views and posts selection and exposure events, so every
        // rebind reports again.
        holder.bind(activity, packDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return packDetails.size();
    }

    public void setData(List<JDPackInfoEntity.PackDetailBean> packDetail) {
        // Clearing first keeps repeated calls from stacking rows. A null argument makes addAll
        // throw.
        packDetails.clear();
        packDetails.addAll(packDetail);
        notifyDataSetChanged();
    }

    /**
     * Unselects every SKU of every pack and redraws the rows, after the counter was cleared.
     */
    public void clearSelection() {
        for (JDPackInfoEntity.PackDetailBean packDetail : packDetails) {
            if (packDetail.skuInfo == null) {
                continue;
            }
            for (JDPackInfoEntity.SkuInfoBean sku : packDetail.skuInfo) {
                // Each SKU's inner skuInfo must be non-null here, as PackItemViewHolder.bind also
                // requires.
                sku.skuInfo.isSelected = false;
            }
        }
        // The full redraw rebinds every row, and each rebind's refresh shows the cleared icons.
        notifyDataSetChanged();
    }
}
