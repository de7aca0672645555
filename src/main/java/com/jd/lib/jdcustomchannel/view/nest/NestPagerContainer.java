package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.jd.lib.jdcustomchannel.view.view.CustomViewPager;

public class NestPagerContainer extends FrameLayout
{
	/**
	 * Each container has its own pager and adapter, so a newer container leaves an older one's
	 * pager alone.
	 */
	protected ViewPager viewPager;

	protected NestPagerAdapter pagerAdapter;

	public NestPagerContainer(Context context) {
		super(context);

		viewPager = new CustomViewPager(context);
		addView(viewPager);
	}
	
	public void scrollCurrentPage(int dy) {
		if (pagerAdapter != null) {
			pagerAdapter.scrollPage(viewPager.getCurrentItem(), dy);
		}
	}
	
	public boolean isCurrentPageAtTop() {
		// With no adapter set, the page counts as at its top and scrollCurrentPage does nothing.
		return pagerAdapter != null ? pagerAdapter.isPageAtTop(viewPager.getCurrentItem()) : true;
	}
}
