/*
 * Parcelable creator that rebuilds a CallEndInfo by passing the Parcel to its constructor, and
 * sizes empty CallEndInfo arrays.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CallEndInfoCreator implements Parcelable.Creator {

    @Override
    public CallEndInfo createFromParcel(Parcel parcel) {
        return new CallEndInfo(parcel);
    }

    @Override
    public CallEndInfo[] newArray(int size) {
        return new CallEndInfo[size];
    }

}
