/*
 * A FragmentPagerAdapter whose subclasses must let NestPagerContainer scroll a page by index and
 * report whether that page is at its top.
 */
package com.jd.lib.jdcustomchannel.view.nest;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class NestPagerAdapter extends FragmentPagerAdapter
{
	public NestPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public abstract void scrollPage(int index, int dy);
	
	public abstract boolean isPageAtTop(int index);
}
