/*
 * Rebuilds Dynamic objects from a Parcel for the Parcelable CREATOR, and makes typed arrays for
 * bulk unparceling.
 */
package com.ixdarix.knowchat.group.person;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCreator implements Parcelable.Creator<Dynamic> {

    @Override
    public Dynamic createFromParcel(Parcel source) {
        Dynamic mDynamic = new Dynamic();
        // Reads follow the exact order that Dynamic.writeToParcel writes, so a field added on one
        // side must be added at the same position on the other.
        mDynamic.title = source.readString();
        mDynamic.praisedNum = source.readString();
        mDynamic.hasMultiImage = source.readString();
        mDynamic.imageUrl = source.readString();
        return mDynamic;
    }

    @Override
    public Dynamic[] newArray(int size) {
        return new Dynamic[size];
    }

}
