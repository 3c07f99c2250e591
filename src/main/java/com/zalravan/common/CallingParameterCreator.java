/*
 * Rebuilds CallingParameter objects from a Parcel and supplies typed arrays of them for the
 * Parcelable mechanism, with the untyped Creator methods delegating to the typed ones.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CallingParameterCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Parcel values are read back strictly by position, so these nine reads must stay in the same
     * order and with the same types as the values were written. Swapping two reads would silently
     * put one field's data into another.
     */
    public CallingParameter readFromParcel(Parcel in) {
        CallingParameter parameter = new CallingParameter();
        parameter.sessionId = in.readString();
        parameter.mode = in.readInt();
        parameter.roomId = in.readString();
        parameter.userSig = in.readString();
        parameter.callerId = in.readString();
        parameter.calleeId = in.readString();
        parameter.level = in.readInt();
        parameter.extra = in.readString();
        parameter.timeoutSeconds = in.readInt();
        return parameter;
    }

    /**
     * The elements start as null, which is what Parcelable.Creator.newArray is expected to return.
     */
    public CallingParameter[] createArray(int size) {
        return new CallingParameter[size];
    }
}
