/*
 * Parcelable creator that rebuilds MyFragmentTabHost.SavedState objects from a Parcel and
 * allocates arrays of them during unmarshalling.
 */
package com.solreto.dzsj_nsr.android.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in){
        return new MyFragmentTabHost.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size){
        return new MyFragmentTabHost.SavedState[size];
    }
}
