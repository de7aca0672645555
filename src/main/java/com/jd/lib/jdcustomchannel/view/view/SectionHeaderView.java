/*
 * Creates a fixed-height RecyclerView header row with a white title pinned to its bottom-left.
 * Every size comes from 750-wide design units through DPIUtil. updateLayout recomputes height,
 * text size and padding so they follow the current width. The context must be an Activity because
 * it is cast in the constructor.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.sdk.utils.DPIUtil;

public final class SectionHeaderView extends RelativeLayout {

  private RecyclerView.LayoutParams layoutParams;
  private TextView titleView;
  private Activity activity;
  private int itemHeight;
  private int padding;
  public SectionHeaderView(Context context) {
    super(context);
    this.activity = (Activity) context;
    this.itemHeight = DPIUtil.getWidthByDesignValue750(activity, 104);
    this.padding = DPIUtil.getWidthByDesignValue750(activity,20);
    // RecyclerView.LayoutParams lets the row be used directly as a RecyclerView item; the height
    // is 104 design units.
    layoutParams =
        new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
            itemHeight);
    setLayoutParams(layoutParams);
    // Left padding of 24 and bottom padding of 20 place the bottom-aligned title 20 units above
    // the row's lower edge.
    setPadding(DPIUtil.getWidthByDesignValue750(activity, 24), 0, 0,padding);

    titleView = new TextView(getContext());
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    titleView
        .setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(activity, 32));
    titleView.setTextColor(Color.WHITE);
    titleView.setGravity(Gravity.CLIP_HORIZONTAL);
    // Without font padding, the text's bottom sits on the padding line instead of above it.
    titleView.setIncludeFontPadding(false);
    titleParams.addRule(ALIGN_PARENT_BOTTOM);
    addView(titleView, titleParams);
  }

  public void setTitleText(String text) {
    titleView.setText(text);
  }

  public void updateLayout(){
    this.itemHeight = DPIUtil.getWidthByDesignValue750(activity, 104);
    this.padding = DPIUtil.getWidthByDesignValue750(activity,20);
    // Changes the height in the current layout params object in place, so updateLayout needs
    // layout params to be already set.
    this.getLayoutParams().height = itemHeight;
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue750(activity, 32));
    setPadding(DPIUtil.getWidthByDesignValue750(activity, 24), 0, 0,padding);
  }
}
