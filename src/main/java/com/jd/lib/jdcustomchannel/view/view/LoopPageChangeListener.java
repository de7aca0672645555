/*
 * Adapts a looping pager's positions to indicator slots by taking position modulo pageCount, so
 * with 3 pages position 7 maps to slot 1. A selection both highlights and records the slot;
 * pageCount must be above zero.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.support.v4.view.ViewPager;

final class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerIndicatorController outer;
	final int pageCount;

	LoopPageChangeListener(PagerIndicatorController outer, int pageCount) {
		this.outer = outer;
		this.pageCount = pageCount;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		outer.scrollIndicator(position % pageCount, positionOffset,  positionOffsetPixels);
	}

	@Override
	public final void onPageSelected(int position) {
		outer.selectPage(position % pageCount);
		outer.setPosition(position % pageCount);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}
}
