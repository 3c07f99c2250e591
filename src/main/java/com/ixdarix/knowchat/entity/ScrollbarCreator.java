/*
 * Recreates Scrollbar objects from a Parcel by reading times and then content as strings; the
 * values must have been written in that same order. newArray allocates an empty array of the
 * requested size.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ScrollbarCreator implements Parcelable.Creator {
    ScrollbarCreator() {
    }

    @Override
    public Scrollbar createFromParcel(Parcel in) {
        return createScrollbar(in);
    }

    public Scrollbar createScrollbar(Parcel in) {
        Scrollbar announcement = new Scrollbar();
        announcement.times = in.readString();
        announcement.content = in.readString();
        return announcement;
    }

    @Override
    public Scrollbar[] newArray(int size) {
        return newScrollbarArray(size);
    }

    public Scrollbar[] newScrollbarArray(int size) {
        return new Scrollbar[size];
    }
}
