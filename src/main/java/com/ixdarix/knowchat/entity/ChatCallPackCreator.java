package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator that rebuilds a ProvideChatCallPack from a Parcel. Parcel reads are
 * positional, so readProvideChatCallPack must take values in exactly the order they were written.
 * That order is fourteen strings from callId to pickerIsVip, then the int luckRewardsPicker, two
 * more strings, and finally the int cardRewardsDialer. newArray returns a ProvideChatCallPack
 * array of the requested size with null slots.
 */
final class ChatCallPackCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readProvideChatCallPack(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newProvideChatCallPackArray(size);
    }

    public ProvideChatCallPack[] newProvideChatCallPackArray(int size) {
        return new ProvideChatCallPack[size];
    }

    public ProvideChatCallPack readProvideChatCallPack(Parcel in) {
        ProvideChatCallPack instance = new ProvideChatCallPack();
        instance.callId = in.readString();
        instance.dialer = in.readString();
        instance.dialerNickName = in.readString();
        instance.dialerIconImage = in.readString();
        instance.picker = in.readString();
        instance.chatType = in.readString();
        instance.callPrice = in.readString();
        instance.chargeDivideRatio = in.readString();
        instance.freePickTime = in.readString();
        instance.freeDialTime = in.readString();
        instance.pickerRoleType = in.readString();
        instance.callApiType = in.readString();
        instance.callIncomeSwitch = in.readString();
        instance.pickerIsVip = in.readString();
        instance.luckRewardsPicker = in.readInt();
        instance.isAddFreePickTime = in.readString();
        instance.dialerTitleLevel = in.readString();
        instance.cardRewardsDialer = in.readInt();
        return instance;
    }
}
