/*
 * Adapter for the pack page's tab strip. It copies the tab beans, keeps one selectedIndex that its
 * view holders also write, and restyles rows on bind. A tap updates the index, redraws the strip
 * and posts the tab position over EventBus for subscribers. onItemVisible, called from outside,
 * reports tab exposures through BiReporter.
 */
package com.jd.lib.jdcustomchannel.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEvent;
import com.jd.lib.jdcustomchannel.entity.JDPackInfoEntity;
import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs of the pack page. Tab i stands for pack i of the content list, so a click posts
 * JDCUSTOMCHANNEL_SELECTEDPACKTAB with the tab's index.
 */
public final class JDBuyPackTabAdapter extends RecyclerView.Adapter<JDBuyPackTabAdapter.TabViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<JDPackInfoEntity.TabInfoBean> tabInfos = new ArrayList<>();
    /**
     * Package-private so the inner holder can set it. It is never checked against the list size,
     * so an index past the end highlights no tab.
     */
    int selectedIndex;

    public JDBuyPackTabAdapter(BaseActivity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(R.layout.jdbuypack_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        TextView tabText = (TextView) holder.itemView;
        tabText.setText(tabInfos.get(position).cidName);
        // The selected tab is red and bold, the others grey.
        if (position == selectedIndex) {
            tabText.setTextColor(Color.RED);
            tabText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tabText.setTextColor(Color.parseColor("#333333"));
            tabText.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        return tabInfos.size();
    }

    /**
     * Replaces the tabs and highlights the one at selectedIndex.
     */
    public void setData(List<JDPackInfoEntity.TabInfoBean> tabInfo, int selectedIndex) {
        tabInfos.clear();
        tabInfos.addAll(tabInfo);
        // Example: setData(tabs, 2) with three tabs shows the third tab in red and bold.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Reports the exposure of a visible tab. The activity passes -1 when nothing is laid out, so
     * positions outside the list are ignored.
     */
    public void onItemVisible(int position) {
        // With 4 tabs, positions 0 to 3 are reported, while -1 or 4 return early.
        if (position < 0 || position >= tabInfos.size()) {
            return;
        }
        JDPackInfoEntity.TabInfoBean tab = tabInfos.get(position);
        // Example: position 2, cid 15 and dbinfo x give id "2-15@@x". BiReporter drops it if the
        // same type and id were already recorded since the marks were last cleared.
        BiReporter.getInstance().sendExposure("packTab", position + "-" + tab.cid + "@@" + tab.dbinfo, BiReporter.getInstance().getPageParam());
    }

    final class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TabViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION when the holder has no current adapter
            // position, such as during a pending data change, so that tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = position;
            // A full redraw is needed because both the old and the new selected rows change style.
            notifyDataSetChanged();
            // The event is posted even when the tapped tab was already selected.
            EventBus.getDefault().post(new JDCustomChannelEvent("JDCUSTOMCHANNEL_SELECTEDPACKTAB", position));
        }
    }
}
