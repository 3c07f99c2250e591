package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for ProvideCallInfo. readProvideCallInfo reads five strings in the fixed
 * order dialer, picker, chatType, dialWaitingTime, imType, which has to match the write order
 * because Parcel reads are positional. newArray gives an array with null slots.
 */
final class ProvideCallInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readProvideCallInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newProvideCallInfoArray(size);
    }

    public ProvideCallInfo readProvideCallInfo(Parcel in) {
        ProvideCallInfo instance = new ProvideCallInfo();
        instance.dialer = in.readString();
        instance.picker = in.readString();
        instance.chatType = in.readString();
        instance.dialWaitingTime = in.readString();
        instance.imType = in.readString();
        return instance;
    }

    public ProvideCallInfo[] newProvideCallInfoArray(int size) {
        return new ProvideCallInfo[size];
    }
}
