/*
 * Binds a label row from a JDBrandHeaderEntity. The header's titleBgColor fills the row
 * background, and its matName, or a fixed default text when empty, becomes the title. Item
 * entities are ignored, so all content comes through bindBrandHeader.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.ChannelViewUtils;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;

public final class LabelViewHolder extends ProductViewHolder {

    private LinearLayout labelLayout;
    private TextView labelName;
    private View redLine;

    public LabelViewHolder(View itemView) {
        super(itemView);
        labelLayout = itemView.findViewById(R.id.label_ll);
        labelName = itemView.findViewById(R.id.label_name);
        redLine = itemView.findViewById(R.id.red_line);
        // The font style is applied once here, since the same TextView is reused for every bind.
        ChannelViewUtils.applyFontWithStyle(labelName);
    }

    @Override
    public void bindItem(Context context, JDCustomChannelEntity.ItemEntity itemEntity) {

    }

    @Override
    public void bindBrandHeader(Context context, JDBrandHeaderEntity header, int itemCount, String pageTag) {
        super.bindBrandHeader(context, header, itemCount, pageTag);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        //设置浮动标签的位置
        if ("multiBrandTitle".equals(header.benefitDesc) && itemCount == 0) {
            layoutParams.topMargin = scaleWidth(300);
        } else {
            layoutParams.topMargin = 0;
        }
        labelLayout.setPadding(0, scaleWidth(20), 0, scaleWidth(20));
        labelLayout.setBackgroundColor(header.titleBgColor);

        //设置红色竖条
        LinearLayout.LayoutParams redLayoutParams = (LinearLayout.LayoutParams) redLine.getLayoutParams();
        redLayoutParams.leftMargin = scaleWidth(20);

        //设置标签布局
        LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) labelName.getLayoutParams();
        nameLayoutParams.height = this.scaleWidth(50);
        nameLayoutParams.leftMargin = this.scaleWidth(10);

        labelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleWidth(32));
        // TextUtils.isEmpty treats null and empty alike, so either one shows the default title.
        labelName.setText(TextUtils.isEmpty(header.matName) ? "为你推荐" : header.matName);
    }
}
