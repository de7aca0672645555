/*
 * The outer list of a nested pair, sharing vertical scrolling with a NestPagerContainer held as
 * its last child. While it can still scroll down, it takes all nested pre-scroll itself. Once it
 * is at its bottom, upward touch moves lock this list and scroll the current inner page, and
 * downward pulls unlock it when the inner page is at its top. Its layout manager must be a
 * NestLayoutManager, because both paths cast to it.
 */
package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent
{
	float lastTouchY;

	public ParentRecyclerView(Context context) {
		super(context);
	}

	public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
		return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
	}

	public void onNestedScrollAccepted(View child, View target, int axes) {
	}

	public void onStopNestedScroll(View target) {
	}

	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)  {
	}

	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
		boolean canScrollOuterDown = ViewCompat.canScrollVertically(ParentRecyclerView.this, 1);
		boolean isInnerPageAtTop = isInnerPageAtTop();
		// At the bottom with the inner page at its top, a downward pull (dy < 0) unlocks this list
		// and spends the whole dy on it.
		if ((!canScrollOuterDown) && isInnerPageAtTop && dy < 0) {
			((NestLayoutManager)getLayoutManager()).setVerticalScrollLocked(false); // 解锁以让容器可以下拉
			scrollBy(0, dy);
			consumed[1] = dy;
		}
		// The two conditions exclude each other. While this list can still scroll down it consumes
		// all of dy, so the child gets none of it.
		if (canScrollOuterDown) {
			scrollBy(0, dy);
			consumed[1] = dy;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// A new gesture starts from its own down position, not from where the previous one ended.
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			this.lastTouchY = e.getY();
		}
		boolean canScrollOuterDown = ViewCompat.canScrollVertically(ParentRecyclerView.this, 1);
		boolean isInnerPageAtTop = isInnerPageAtTop();
		if (!canScrollOuterDown) {
			View innerView = getChildAt(getChildCount() - 1);
			if (innerView != null && innerView instanceof NestPagerContainer) {
				// Positive when the finger moves up: moving from 500 to 470 gives 30, which locks
				// this list and scrolls the inner page by 30.
				int deltaY = (int) (this.lastTouchY - e.getY());
				if (deltaY <= 0 && isInnerPageAtTop) {
					((NestLayoutManager)getLayoutManager()).setVerticalScrollLocked(false); // 解锁以让容器可以下拉
				} else {
					((NestLayoutManager)getLayoutManager()).setVerticalScrollLocked(true); // 锁定容器，由内部页面滚动
					((NestPagerContainer) innerView).scrollCurrentPage(deltaY);
				}
			}
		}
		this.lastTouchY = e.getY();
		return super.onTouchEvent(e);
	}

	public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
		return true;
	}

	public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
		return false;
	}

	public int getNestedScrollAxes() {
		return SCROLL_AXIS_NONE;
	}

	public final boolean isInnerPageAtTop() {
		View innerView = getChildAt(getChildCount() - 1);
		return innerView != null && innerView instanceof NestPagerContainer ? ((NestPagerContainer) innerView).isCurrentPageAtTop() : true;
	}
}
