/*
 * Binds a one-line floor header made of a title image, a title text and a subtitle, sized through
 * scaleWidth into a 750 by 104 row. The title image loads with a FloorImageListener that receives
 * this holder, the activity and the floor. Each call to bindFloor also reports the floor once
 * through BiReporter.
 */
package com.jd.lib.jdcustomchannel.view.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdcustomchannel.R;
import com.jd.lib.jdcustomchannel.common.BiReporter;
import com.jd.lib.jdcustomchannel.entity.JDAllYardEntity;
import com.jd.lib.jdcustomchannel.entity.JDBrandHeaderEntity;
import com.jd.lib.jdcustomchannel.entity.JDCustomChannelEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public final class SelectViewHolder extends ProductViewHolder {

    /**
     * Package-private, unlike the other views, so classes in this package can reach them.
     */
    SimpleDraweeView titleImage;
    TextView titleView;
    private LinearLayout selectContainer;
    private LinearLayout titleLayout;
    private TextView subtitleView;

    public SelectViewHolder(View itemView) {
        super(itemView);
        selectContainer = itemView.findViewById(R.id.select_container);
        titleLayout = itemView.findViewById(R.id.title_ll);
        titleImage = itemView.findViewById(R.id.iv_title);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
    }

    @Override
    public final void bindItem(Context context, JDCustomChannelEntity.ItemEntity item) {

    }

    /**
     * 绑定楼层数据
     *
     * @param activity
     * @param floor
     */
    @Override
    public final void bindFloor(BaseActivity activity, JDAllYardEntity.FloorListBean floor, String pageVersion) {
        super.bindFloor(activity, floor, pageVersion);
        // The title line fills this height exactly: 36 top margin + 34 height + 34 bottom margin =
        // 104.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(scaleWidth(750), scaleWidth(104)));

        RecyclerView.LayoutParams containerL = (RecyclerView.LayoutParams) selectContainer.getLayoutParams();
        containerL.width = scaleWidth(750);
        containerL.height = scaleWidth(104);
        // Padding of 20 units on each side leaves 710 of the 750 for the title line.
        selectContainer.setPadding(scaleWidth(20), 0, scaleWidth(20), 0);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        titleLayoutParams.height = scaleWidth(34);
        titleLayoutParams.bottomMargin = scaleWidth(34);
        titleLayoutParams.topMargin = scaleWidth(36);

        //titleImage
        LinearLayout.LayoutParams titleImageParams = (LinearLayout.LayoutParams) titleImage.getLayoutParams();
        titleImageParams.width = scaleWidth(190);
        titleImageParams.height = scaleWidth(34);
        // titleView gets its size, color and bold face here, but this method never sets its text.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        JDImageUtils.displayImage(floor.titleImg, titleImage, new FloorImageListener(this, activity, floor));
        //subtitleView
        LinearLayout.LayoutParams subtitleParams = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
        // Text sizes here are pixels taken from scaleWidth, so they follow the layout scale rather
        // than the system font size.
        subtitleParams.leftMargin = scaleWidth(22);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        subtitleView.setTextColor(Color.parseColor("#666666"));
        subtitleView.setText(floor.floorSubName);
        // Runs on every bind, so each rebind of this row reports the same floor again.
        BiReporter.getInstance().reportFloor("select", floor.srv, pageVersion);
    }

    @Override
    public final void bindBrandHeader(Context context, JDBrandHeaderEntity header, int position, String pageVersion) {

    }

}
