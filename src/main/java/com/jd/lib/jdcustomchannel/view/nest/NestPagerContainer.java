package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.jd.lib.jdcustomchannel.view.view.CustomViewPager;

public class NestPagerContainer extends FrameLayout
{
	/**
	 * Static, so all containers share one pager and adapter, and each new container replaces
	 * viewPager.
	 */
	protected static ViewPager viewPager;

	protected static NestPagerAdapter pagerAdapter;

	public NestPagerContainer(Context context) {
		super(context);

		viewPager = new CustomViewPager(context);
		addView(viewPager);
	}
	
	public static void scrollCurrentPage(int dy) {
		if (pagerAdapter != null) {
			pagerAdapter.scrollPage(viewPager.getCurrentItem(), dy);
		}
	}
	
	public static boolean isCurrentPageAtTop() {
		// With no adapter set, the page counts as at its top and scrollCurrentPage does nothing.
		return pagerAdapter != null ? pagerAdapter.isPageAtTop(viewPager.getCurrentItem()) : true;
	}
}
