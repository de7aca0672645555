/*
 * A RecyclerView that takes part in nested scrolling as a child. Each nested-scrolling override
 * passes its arguments straight to RecyclerView's own implementation and returns the result, so
 * dispatch to a parent is unchanged. The one added behaviour is onNestedScroll, which scrolls this
 * list by the vertical distance a nested descendant could not use.
 */
package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ChildRecyclerView extends RecyclerView implements NestedScrollingChild {
	public ChildRecyclerView(Context context) {
		super(context);
	}

	public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Every override from here through dispatchNestedPreFling only calls super with the same
	 * arguments. That includes the variants that take a type, so behaviour matches a plain
	 * RecyclerView.
	 */
	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		super.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return super.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return super.startNestedScroll(axes);
	}

	@Override
	public boolean startNestedScroll(int axes, int type) {
		return super.startNestedScroll(axes, type);
	}

	@Override
	public void stopNestedScroll() {
		super.stopNestedScroll();
	}

	@Override
	public void stopNestedScroll(int type) {
		super.stopNestedScroll(type);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return super.hasNestedScrollingParent();
	}

	@Override
	public boolean hasNestedScrollingParent(int type) {
		return super.hasNestedScrollingParent(type);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
		return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
		return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return super.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return super.dispatchNestedPreFling(velocityX, velocityY);
	}

	/**
	 * Scrolls by dyUnconsumed only; the horizontal leftover and the consumed amounts are ignored.
	 * For example, a descendant that could use 10 of 40 pixels reports dyUnconsumed 30, and this
	 * list scrolls down by 30. A negative value scrolls it up.
	 */
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)  {
		scrollBy(0, dyUnconsumed);
	}
}
