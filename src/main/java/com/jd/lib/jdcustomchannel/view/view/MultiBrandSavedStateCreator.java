/*
 * Parcelable creator used when MultiBrandTopSlidingTabStrip state is restored. createFromParcel
 * reads one SavedState from a parcel, and newArray makes typed arrays of it.
 */
package com.jd.lib.jdcustomchannel.view.view;

import android.os.Parcel;
import android.os.Parcelable;

final class MultiBrandSavedStateCreator implements Parcelable.Creator {

    MultiBrandSavedStateCreator() {
        super();
    }

    public final Object createFromParcel(Parcel parcel) {

        // Rebuilds the strip's saved state from the parcel written when the view saved it.
        return new MultiBrandTopSlidingTabStrip.SavedState(parcel);
    }

    public final Object[] newArray(int size) {

        // Java fills the new array with nulls, and the caller sets the elements.
        return new MultiBrandTopSlidingTabStrip.SavedState[size];
    }
}
