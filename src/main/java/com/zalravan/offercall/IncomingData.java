package com.zalravan.offercall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of an incoming offer call: the JSON that the dialer attaches to the NIM call (field
 * names as sent), plus the NIM chat id. It travels to the call screens in a Bundle.
 */
public class IncomingData implements Parcelable {

    public long nimChatID;
    public String CallID;
    public String CallType;
    public String ChatType;
    public String Dialer;
    public String DialerNickName;
    public String DialerIconImage2;
    public String DialerTitleLevel;
    public String CallPrice;
    public String ChargeDivideRatio;
    public String FreeDialTime;
    public String FreePickTime;
    public String PickerRoleType;
    public String PickerIsVip;
    public String LuckRewardsPicker;
    public String IsAddFreePickTime;

    public IncomingData() {
    }

    protected IncomingData(Parcel in) {
        nimChatID = in.readLong();
        CallID = in.readString();
        CallType = in.readString();
        ChatType = in.readString();
        Dialer = in.readString();
        DialerNickName = in.readString();
        DialerIconImage2 = in.readString();
        DialerTitleLevel = in.readString();
        CallPrice = in.readString();
        ChargeDivideRatio = in.readString();
        FreeDialTime = in.readString();
        FreePickTime = in.readString();
        PickerRoleType = in.readString();
        PickerIsVip = in.readString();
        LuckRewardsPicker = in.readString();
        IsAddFreePickTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nimChatID);
        dest.writeString(CallID);
        dest.writeString(CallType);
        dest.writeString(ChatType);
        dest.writeString(Dialer);
        dest.writeString(DialerNickName);
        dest.writeString(DialerIconImage2);
        dest.writeString(DialerTitleLevel);
        dest.writeString(CallPrice);
        dest.writeString(ChargeDivideRatio);
        dest.writeString(FreeDialTime);
        dest.writeString(FreePickTime);
        dest.writeString(PickerRoleType);
        dest.writeString(PickerIsVip);
        dest.writeString(LuckRewardsPicker);
        dest.writeString(IsAddFreePickTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IncomingData> CREATOR = new Creator<IncomingData>() {
        @Override
        public IncomingData createFromParcel(Parcel in) {
            return new IncomingData(in);
        }

        @Override
        public IncomingData[] newArray(int size) {
            return new IncomingData[size];
        }
    };
}
