package com.jd.lib.jdcustomchannel.view.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator2 implements Parcelable.Creator {

    SavedStateCreator2() {
        super();
    }

    public final Object createFromParcel(Parcel parcel) {

        // Rebuilds the strip's saved state from the parcel written when the view saved it.
        return new MultiBrandTopSlidingTabStrip.SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int size) {

        return new MultiBrandTopSlidingTabStrip.SavedState[size];
    }
}
