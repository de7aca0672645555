/*
 * A pull-to-refresh wrapper whose refreshable view is a ParentRecyclerView built from the context
 * alone; attrs are not passed to it.
 */
package com.jd.lib.jdcustomchannel.view.nest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class PullToRefreshParentRecyclerView extends PullToRefreshRecyclerView
{
	protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		return createParentRecyclerView(context);
	}

	public PullToRefreshParentRecyclerView(Context context) {
		super(context);
	}

	public PullToRefreshParentRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static ParentRecyclerView createParentRecyclerView(Context context) {
		return new ParentRecyclerView(context);
	}
	
	@Override
	protected boolean isReadyForPullStart() {
		ParentRecyclerView parentList = (ParentRecyclerView)this.mRefreshableView;
		// A pull may not start while the outer list is locked and the inner page is scrolled away
		// from its top; otherwise the base rule decides.
		return (!parentList.getLayoutManager().canScrollVertically() && !parentList.isInnerPageAtTop()) ? false : super.isReadyForPullStart();
	}
}
