/*
 * List click handler for the NaviMoreMenu popup. It hands the NaviItem at the tapped position to
 * the popup's selection listener, then closes the popup.
 */
package com.jd.lib.jdcustomchannel.view.navi;

import android.view.View;
import android.widget.AdapterView;

final class MoreMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final NaviMoreMenu popup;

	MoreMenuItemClickListener(final NaviMoreMenu popup) {
		this.popup = popup;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// With no selection listener set, the click is ignored and the popup stays open.
		if (this.popup.itemSelectedListener != null) {
			// The cast requires the popup's adapter to hold NaviItem entries.
			this.popup.itemSelectedListener.onItemSelected((NaviItem)this.popup.adapter.getItem(position));
			this.popup.dismiss();
		}
	}
}
