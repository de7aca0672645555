/*
 * Header row holder in the all-yard list. On bind it runs the ProductViewHolder binding, then
 * resizes the row and the label with scaleWidth and sets the label's text and color. Brand header
 * binding does nothing.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;

/**
 * 栏目标签ViewHolder，显示栏目名称
 */
public final class AllYardLabelViewHolder extends ProductViewHolder {
    private RelativeLayout labelLayout;
    private TextView labelText;

    public AllYardLabelViewHolder(View itemView) {
        super(itemView);
        // The layout must contain label_name, because bindItem uses labelText with no null check.
        labelLayout = itemView.findViewById(R.id.label_ll);
        labelText = itemView.findViewById(R.id.label_name);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {
        // The base binding runs first, so the sizes and text set below win over anything it sets
        // on these views.
        super.bindItem(context, item);
        //外层Layout
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Values are in design units run through scaleWidth: 710 wide by 72 high, with a left
        // margin of 28.
        lp.width = scaleWidth(710);
        lp.height = scaleWidth(72);
        lp.leftMargin = scaleWidth(28);
        //文字ViewLayout
        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) labelText.getLayoutParams();
        // The width wraps the text, while the height is fixed at scaled 42.
        tlp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tlp.height = scaleWidth(42);

        // The size is in raw pixels, so it follows scaleWidth and ignores the user's font scale
        // setting.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        labelText.setTextColor(Color.parseColor("#8284b8"));
        // A null or empty matName falls back to the fixed "为你推荐" label.
        labelText.setText(TextUtils.isEmpty(item.matName) ? "为你推荐" : item.matName);
    }

    /**
     * This holder shows no brand header, so binding one does nothing.
     */
    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity brand, int position, String listEntrance) {

    }

}
