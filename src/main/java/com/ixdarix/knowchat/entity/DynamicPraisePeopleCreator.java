/*
 * Rebuilds DynamicPraisePeople objects and arrays from a Parcel for Android's Parcelable
 * machinery, with createFromParcel and newArray delegating to typed helpers.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicPraisePeopleCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public DynamicPraisePeople[] createArray(int size) {
        // Negative sizes are clamped to zero, so -3 yields an empty array rather than throwing.
        return new DynamicPraisePeople[Math.max(size, 0)];
    }

    public DynamicPraisePeople readFromParcel(Parcel source) {
        DynamicPraisePeople bean = new DynamicPraisePeople();
        // Five strings are read in a fixed order, which must match the order they were written to
        // the Parcel.
        bean.praiseId = source.readString();
        bean.praiseUserId = source.readString();
        bean.praiseNickname = source.readString();
        bean.praiseAvatar = source.readString();
        bean.praiseTime = source.readString();
        return bean;
    }

}
