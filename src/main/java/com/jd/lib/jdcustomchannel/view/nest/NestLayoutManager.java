/*
 * A LinearLayoutManager whose vertical scrolling can be switched off, and which reports the scroll
 * offset as a progress value clamped to 0..1. ParentRecyclerView flips the lock while routing
 * touches, and canScrollVertically reads it. getScrollProgress rebuilds the offset on each call
 * from heights cached per adapter position. onLayoutChildren records child tops until it finds an
 * anchor child, and reset restarts that search.
 */
package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;
import java.util.Map;

public class NestLayoutManager extends LinearLayoutManager
{
	/**
	 * Stays -1 until onLayoutChildren finds the first child whose bottom reaches 150dp; while it
	 * is negative, every layout pass scans again.
	 */
	private int anchorIndex = -1;

	private int accumulatedHeight;

	private final int maxScrollHeight = JDWebView.MAX_SCROLL_HEIGHT_ALPHA;

	private Map<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();

	private SparseIntArray childTops = new SparseIntArray();

	private boolean verticalScrollLocked;

	/**
	 * Set when the list stops scrolling: true once it can no longer scroll down.
	 */
	private boolean scrolledToBottom;

	public final void setVerticalScrollLocked(boolean locked) {
		this.verticalScrollLocked = locked;
	}

	public final void setScrolledToBottom(boolean scrolledToBottom) {
		this.scrolledToBottom = scrolledToBottom;
	}

	public NestLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean canScrollVertically() {
		return !this.verticalScrollLocked;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
		if (this.anchorIndex < 0) {
			for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
				final View child = getChildAt(i);
				if (child != null) {
					// A zero-height child is not measured yet, so the scan stops with anchorIndex
					// still -1 and the next layout pass retries.
					if (child.getHeight() == 0) {
						break;
					}
					this.childTops.append(i, child.getTop());
					if (child.getBottom() >= DPIUtil.dip2px(150.0F)) {
						this.anchorIndex = i;
						break;
					}
				}
			}
		}
	}

	public final void reset() {
		this.anchorIndex = -1;
		this.childTops.clear();
	}

	/**
	 * Forgets the cached item heights, so the scroll progress starts again from 0 (back to top).
	 */
	public final void resetScroll() {
		this.itemHeights.clear();
		this.accumulatedHeight = 0;
	}

	public final float getScrollProgress() {
		int index = findFirstVisibleItemPosition();
		View firstChild = getChildAt(0);
		final int firstHeight = firstChild == null ? 0 : firstChild.getHeight();
		if (0 == this.itemHeights.size()) {
			this.itemHeights.put(index, firstHeight);
		} else {
			if (!this.itemHeights.containsKey(index)) {
				this.itemHeights.put(index, firstHeight);
			}
		}
		View child = getChildAt(0);
		int top = child == null ? 0 : child.getTop();
		// Sums the cached heights of the positions before the first visible one, stopping at the
		// first position that was never cached. With heights 300 and 200 for positions 0 and 1,
		// first visible position 2 and child top -50, scrolledY is 500 + 50 = 550.
		for (int j = 0; j < index; j++) {
			if (this.itemHeights.containsKey(j)) {
				this.accumulatedHeight += this.itemHeights.get(j);
			}
			else
			{
				break;
			}
		}
		int scrolledY = this.accumulatedHeight - top;
		this.accumulatedHeight = 0;
		// Divides scrolledY by the pixel size for design value 188, then clamps the result, so any
		// larger distance reads 1 and a negative one reads 0.
		float progress = (float) (scrolledY * 1.0 / DPIUtil.getWidthByDesignValue750(188));
		if (progress > 1.0F) {
			progress = 1.0F;
		} else if (progress < 0.0F) {
			progress = 0.0F;
		}
		return progress;
	}
}
