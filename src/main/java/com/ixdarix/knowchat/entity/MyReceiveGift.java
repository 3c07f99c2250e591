/*
 * Parcelable record of a gift the user received, holding the sender, gift id, name, count, image,
 * time, price, type name and a remark as strings that all start empty.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我收到的礼物
 * <p/>
 *
 */

public class MyReceiveGift implements Parcelable {

    public String sendUserId;
    public String sendNickname;
    public String giftId;
    public String giftName;
    public String giftCount;
    public String giftImageUrl;
    public String receiveTime;
    public String giftPrice;
    public String giftTypeName;
    public String remark;

    public MyReceiveGift() {
        this.sendUserId = "";
        this.sendNickname = "";
        this.giftId = "";
        this.giftName = "";
        // Count and price are kept as text, so callers must parse them before doing arithmetic.
        this.giftCount = "";
        this.giftImageUrl = "";
        this.receiveTime = "";
        this.giftPrice = "";
        this.giftTypeName = "";
        this.remark = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings are written in declaration order, and the Creator must read them in the same
        // order or every later field shifts.
        dest.writeString(sendUserId);
        dest.writeString(sendNickname);
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftCount);
        dest.writeString(giftImageUrl);
        dest.writeString(receiveTime);
        dest.writeString(giftPrice);
        dest.writeString(giftTypeName);
        dest.writeString(remark);
    }


    public static final Creator<MyReceiveGift> CREATOR = new MyReceiveGiftCreator();
}
