/*
 * A ViewPager that keeps horizontal swipes for itself and hands vertical ones back to its parent.
 * It compares raw screen coordinates against the down event.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager
		extends ViewPager
{
	public CustomViewPager(Context context)
	{
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs)
	{
		super(context,attrs);
	}

	private int downX;
	private int downY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				getParent().requestDisallowInterceptTouchEvent(true);
				downX = (int) ev.getRawX();
				downY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) ev.getRawX();
				int moveY = (int) ev.getRawY();
				// A move 40 across and 10 down keeps the parent out. Equal distances count as
				// vertical and let the parent intercept.
				if (Math.abs(moveX - downX) > Math.abs(moveY - downY))
				{
					// 横向滑动
					getParent().requestDisallowInterceptTouchEvent(true);
				} else
				{
					// 竖向滑动
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
