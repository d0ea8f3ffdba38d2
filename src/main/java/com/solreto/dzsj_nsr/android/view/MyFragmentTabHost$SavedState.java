package com.solreto.dzsj_nsr.android.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * MyFragmentTabHost 保存的当前标签
 */
final class MyFragmentTabHost$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    String curTab;

    MyFragmentTabHost$SavedState(Parcelable superState) {
        super(superState);
    }

    MyFragmentTabHost$SavedState(Parcel in, byte accessMarker) {
        super(in);
        curTab = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(curTab);
    }
}
