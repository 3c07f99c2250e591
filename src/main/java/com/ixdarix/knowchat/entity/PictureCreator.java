package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for Picture. readPicture restores pictureType (int), pictureUrl (String) and
 * pictureSize (int) in that order, because Parcel reads are positional. newArray returns a Picture
 * array of the given size with null slots.
 */
final class PictureCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readPicture(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newPictureArray(size);
    }

    public Picture readPicture(Parcel in) {
        Picture instance = new Picture();
        instance.pictureType = in.readInt();
        instance.pictureUrl = in.readString();
        instance.pictureSize = in.readInt();
        return instance;
    }

    public Picture[] newPictureArray(int size) {
        return new Picture[size];
    }
}
