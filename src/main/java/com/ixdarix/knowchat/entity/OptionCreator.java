/*
 * Recreates Option objects from a Parcel for Android's Parcelable mechanism, reading the key and
 * then the value as two strings.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Option} 的 {@link Parcelable.Creator}
 */
class OptionCreator implements Parcelable.Creator {
    final Option option;

    OptionCreator(Option option){
        this.option = option;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Option[] createArray(int size) {
        return new Option[size];
    }

    public Option readFromParcel(Parcel in) {
        Option created = new Option();
        // The read order must match the order in which the Option was written to the Parcel: key
        // first, then value.
        created.key = in.readString();
        created.value = in.readString();
        return created;
    }
}
