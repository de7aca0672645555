/*
 * Builds a dot indicator inside a holder view and keeps it in step with a pager through
 * page-change listeners that call back into this controller. All setup happens on the first
 * setupIndicator call, while cursor is still null. Later calls, including
 * setupIndicatorWithColors, change only the stored fields and leave the indicator as first built.
 * setupIndicatorWithColors stores its colour and padding first, then delegates.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.LoopViewPager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.sdk.utils.DPIUtil;

public final class PagerIndicatorController {
	//viewpager指示器
	private LinerPagerCursor cursor;
	//指定当前的页
	private int position = 0;

	/**
	 * The constructor casts its context, so it must be given an Activity.
	 */
	private final Activity activity;

	public PagerIndicatorController(Context context) {
		this.activity = (Activity) context;
		// Default dot spacing is 20 units of a 750-wide design; setupIndicatorWithColors can
		// override it before the first setup.
		this.padding = DPIUtil.getWidthByDesignValue750(activity,20);
	}

	private int selectedPage = 0;
	private int padding;
	// 颜色
	private int color = Color.parseColor("#dddddd");
	private int secondaryColor = Color.parseColor("#848484");

	public final void setupIndicatorWithColors(Context context,
											   ViewGroup viewPager, int count, final ViewGroup cursorHolder, int color, int padding) {
		this.color = color;
		// Secondary colour is set to white whatever the caller passes.
		this.secondaryColor = Color.WHITE;
		this.padding = padding;
		setupIndicator(context, viewPager, count, cursorHolder);
	}

	public final void setupIndicator(final Context context, final ViewGroup viewPager,
									 final int count, final ViewGroup cursorHolder) {
		if (cursor == null) {
			cursor = new LinerPagerCursor(context);
			RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			cursorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cursor.setPadding(0, 0, 0, 0);
			cursor.setLayoutParams(cursorParams);
			cursor.setColors(color, secondaryColor);
			// All three sizes given to the cursor are 10 design units.
			int dotSize = DPIUtil.getWidthByDesignValue750(activity,10);
			cursor.setSizes(dotSize,dotSize,dotSize);
			// Emptying the holder first leaves the cursor as its only possible child.
			cursorHolder.removeAllViews();

			// With 0 or fewer pages the holder is hidden. With 1 page the holder shows but the
			// dots stay hidden and unattached. With 2 or more the dots are attached and sized to
			// count.
			if (count <= 0) {
				cursorHolder.setVisibility(View.GONE);
			}else{
				if (cursor != null) {
					if(cursorHolder.getVisibility() == View.GONE) {
						cursorHolder.setVisibility(View.VISIBLE);
					}
					if (count < 2) {
						cursor.setVisibility(View.GONE);
					} else {
						if(cursor.getVisibility() == View.GONE){
							cursor.setVisibility(View.VISIBLE);
						}
						if (cursor.getParent() == null) {
							cursorHolder.addView(cursor);
						}
						cursor.setCount(count);
					}
				}
			}

			// Spacing is applied in every branch, even when the dots are not shown.
			cursor.setSpacing(padding);


			// These checks are independent, so a pager matching both types gets two listeners. With
			// no pages there is nothing to follow, and the listeners' modulo would divide by zero.
			if (count > 0 && viewPager instanceof LoopViewPager) {
				((LoopViewPager) viewPager)
						.addOnPageChangeListener(new LoopPageChangeListener(this, count));
			}
			if (count > 0 && viewPager instanceof ViewPager) {
				((ViewPager) viewPager)
						.addOnPageChangeListener(new PlainPageChangeListener(this, count));
			}
		}
	}

	/**
	 * Does nothing before the first setup creates the cursor.
	 */
	public final void scrollIndicator(int position,
										 float positionOffset, int positionOffsetPixels) {
		if (cursor != null) {
			cursor.scroll(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * The selected slot is recorded even when no cursor exists yet.
	 */
	public final void selectPage(int position) {
		this.selectedPage = position;
		if (cursor != null) {
			cursor.select(position);
		}
	}

	public final void setPosition(int position) {
		this.position = position;
	}

}
