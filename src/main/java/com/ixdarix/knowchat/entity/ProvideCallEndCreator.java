package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator that rebuilds a ProvideCallEnd from a Parcel. Reads are positional, so
 * readProvideCallEnd must follow the written order exactly. That order is eight strings from
 * callId to chargeDivideRatio, the ints callPrice, freePickTime and freeDialTime, three strings,
 * the int callApiType, and finally the string callIncomeSwitch. newArray returns a ProvideCallEnd
 * array of the given size with null slots.
 */
final class ProvideCallEndCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readProvideCallEnd(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newProvideCallEndArray(size);
    }

    public ProvideCallEnd readProvideCallEnd(Parcel in) {
        ProvideCallEnd instance = new ProvideCallEnd();
        instance.callId = in.readString();
        instance.dialer = in.readString();
        instance.picker = in.readString();
        instance.chatType = in.readString();
        instance.dialWaitingTime = in.readString();
        instance.stateExplain = in.readString();
        instance.accountBalanceTotal = in.readString();
        instance.chargeDivideRatio = in.readString();
        instance.callPrice = in.readInt();
        instance.freePickTime = in.readInt();
        instance.freeDialTime = in.readInt();
        instance.dialerNickName = in.readString();
        instance.dialerIconImage = in.readString();
        instance.pickerRoleType = in.readString();
        instance.callApiType = in.readInt();
        instance.callIncomeSwitch = in.readString();
        return instance;
    }

    public ProvideCallEnd[] newProvideCallEndArray(int size) {
        return new ProvideCallEnd[size];
    }
}
