/*
 * Parcelable creator that rebuilds the tab strip's SavedState from a parcel and allocates typed
 * arrays of it for restoring saved state.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
