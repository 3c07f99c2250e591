/*
 * Parcelable.Creator that rebuilds Gift objects from a Parcel; createFromParcel and newArray only
 * delegate to readFromParcel and newGiftArray.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftCreator implements Parcelable.Creator<Gift> {
    public Gift[] newGiftArray(int size) {
        return new Gift[size];
    }

    public Gift readFromParcel(Parcel source) {
        // The eight strings are read in a fixed order, which must match the order they were
        // written into the parcel, or the values land in the wrong fields.
        Gift gift = new Gift();
        gift.giftTypeId = source.readString();
        gift.giftTypeName = source.readString();
        gift.giftId = source.readString();
        gift.giftName = source.readString();
        gift.giftPrice = source.readString();
        gift.giftImageUrl = source.readString();
        gift.giftSourceId = source.readString();
        gift.giftSum = source.readString();
        return gift;
    }

    @Override
    public Gift createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Gift[] newArray(int size) {
        return newGiftArray(size);
    }
}
