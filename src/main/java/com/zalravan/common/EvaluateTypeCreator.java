/*
 * Rebuilds EvaluateType objects from a Parcel through its Parcel constructor and allocates typed
 * arrays for bulk unparceling.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

final class EvaluateTypeCreator implements Parcelable.Creator<EvaluateType> {
    @Override
    public EvaluateType createFromParcel(Parcel in) {
        return new EvaluateType(in);
    }
    @Override
    public EvaluateType[] newArray(int size) {
        return new EvaluateType[size];
    }
}
