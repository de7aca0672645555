/*
 * Forwards a ViewPager's scroll and selection callbacks to its PagerIndicatorController and
 * reduces every position modulo pageCount, so the indicator only ever sees an index from 0 to
 * pageCount - 1. A selection calls selectPage before setPosition, and changes of scroll state are
 * ignored.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.support.v4.view.ViewPager;

/**
 * Same mapping as LoopPageChangeListener. For a plain pager whose count matches the adapter,
 * positions are already below pageCount and pass through unchanged.
 */
final class PlainPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerIndicatorController outer;
	final int pageCount;

	PlainPageChangeListener(PagerIndicatorController outer, int pageCount) {
		this.outer = outer;
		this.pageCount = pageCount;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// pageCount must be positive, because a modulo by zero throws ArithmeticException on the
		// first callback; with pageCount 3, position 7 arrives as 1.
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
