/*
 * Rebuilds KnowCall objects from a Parcel for Android's Parcelable mechanism; createFromParcel and
 * newArray delegate to typed helpers.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class KnowCallCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public KnowCall[] createArray(int size) {
        return new KnowCall[size];
    }

    /**
     * Reads eleven strings in a fixed order. Parcel values are positional, so this order must
     * match the order in which the KnowCall fields were written, or fields get swapped.
     */
    public KnowCall readFromParcel(Parcel source) {
        KnowCall bean = new KnowCall();
        bean.callId = source.readString();
        bean.dialer = source.readString();
        bean.picker = source.readString();
        bean.chatType = source.readString();
        bean.comeAndGo = source.readString();
        bean.callInformation = source.readString();
        bean.financialBalanceInfo = source.readString();
        bean.callFlag3 = source.readString();
        bean.iconImage = source.readString();
        bean.nickname = source.readString();
        bean.addTime = source.readString();
        return bean;
    }
}
