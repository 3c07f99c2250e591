/*
 * Rebuilds Advertisement objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel hands off to readFromParcel, and newArray hands off to createArray.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementCreator implements Parcelable.Creator<Advertisement>{
    @Override
    public Advertisement createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Advertisement[] newArray(int size) {
        return createArray(size);
    }

    public Advertisement[] createArray(int size) {
        return new Advertisement[size];
    }

    public Advertisement readFromParcel(Parcel source){
        // Reads thirteen strings in a fixed order, which must match the order they were written,
        // because Parcel values carry no names and one misplaced read shifts every later field.
        Advertisement entity = new Advertisement();

        entity.adId = source.readString();
        entity.title = source.readString();
        entity.jumpUrl = source.readString();
        entity.imageUrl = source.readString();
        entity.startTime = source.readString();
        entity.endTime = source.readString();
        entity.position = source.readString();
        entity.target = source.readString();
        entity.remark = source.readString();
        entity.adType = source.readString();
        entity.adCategory = source.readString();
        entity.frequency = source.readString();
        entity.displayLimit = source.readString();

        return entity;
    }
}
