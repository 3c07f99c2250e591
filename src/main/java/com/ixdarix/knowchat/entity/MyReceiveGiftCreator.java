/*
 * Rebuilds MyReceiveGift objects from a Parcel for Android's Parcelable mechanism.
 * createFromParcel and newArray hand off to the typed helpers readGift and newGiftArray.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MyReceiveGiftCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return readGift(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newGiftArray(size);
    }
    
    public MyReceiveGift[] newGiftArray(int size)
    {
        return new MyReceiveGift[size];
    }
    
    /**
     * Reads ten strings in a fixed order, which must match the order the fields were written to
     * the Parcel. Parcel values carry no names, so a mismatch shifts every later field.
     */
    public MyReceiveGift readGift(Parcel source)
    {
        MyReceiveGift myReceiveGift = new MyReceiveGift();
        myReceiveGift.sendUserId = source.readString();
        myReceiveGift.sendNickname = source.readString();
        myReceiveGift.giftId = source.readString();
        myReceiveGift.giftName = source.readString();
        myReceiveGift.giftCount = source.readString();
        myReceiveGift.giftImageUrl = source.readString();
        myReceiveGift.receiveTime = source.readString();
        myReceiveGift.giftPrice = source.readString();
        myReceiveGift.giftTypeName = source.readString();
        myReceiveGift.remark = source.readString();
        
        return myReceiveGift;
    }
}
