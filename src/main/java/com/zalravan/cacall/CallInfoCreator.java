/*
 * Parcelable.Creator that rebuilds a CallInfo by reading its 33 fields from a Parcel one after
 * another. Parcel reads are positional, so the order and type of each read must match the order in
 * which the CallInfo was written. Adding, removing or reordering a field on one side only shifts
 * every later value.
 */
package com.zalravan.cacall;

import android.os.Parcel;
import android.os.Parcelable;

final class CallInfoCreator implements Parcelable.Creator<CallInfo>
{
    public CallInfo createFromParcel(Parcel parcel)
    {
        // Values are copied into a fresh CallInfo without validation; each readString returns null
        // where null was written.
        CallInfo callInfo = new CallInfo();
        callInfo.userId = parcel.readString();
        callInfo.roomId = parcel.readString();
        callInfo.startTime = parcel.readString();
        // Ints and longs are read in fixed slots between the strings; reading a slot with the
        // wrong type misreads the data rather than failing clearly.
        callInfo.durationSeconds = parcel.readInt();
        callInfo.minutes = parcel.readString();
        callInfo.earnedCoins = parcel.readString();
        callInfo.minuteCount = parcel.readString();
        callInfo.endTime = parcel.readString();
        callInfo.chatId = parcel.readLong();
        callInfo.callType = parcel.readInt();
        callInfo.reportTime = parcel.readString();
        callInfo.remark = parcel.readString();
        callInfo.nickname = parcel.readString();
        callInfo.avatar = parcel.readString();
        callInfo.status = parcel.readInt();
        callInfo.startMillis = parcel.readLong();
        callInfo.interval = parcel.readString();
        callInfo.state = parcel.readString();
        callInfo.priority = parcel.readInt();
        callInfo.level = parcel.readInt();
        callInfo.title = parcel.readString();
        callInfo.target = parcel.readString();
        callInfo.source = parcel.readString();
        callInfo.token = parcel.readString();
        callInfo.reason = parcel.readString();
        callInfo.version = parcel.readString();
        callInfo.mode = parcel.readString();
        callInfo.legacyCount = parcel.readInt();
        callInfo.legacyFlag = parcel.readInt();
        callInfo.defaultValue = parcel.readString();
        callInfo.channel = parcel.readString();
        callInfo.parentId = parcel.readString();
        callInfo.flags = parcel.readInt();
        return callInfo;
    }

    @Override
    public CallInfo[] newArray(int size)
    {
        // Delegates to newCallInfoArray, which returns a null-filled array of the requested size.
        return newCallInfoArray(size);
    }

    public CallInfo[] newCallInfoArray(int size)
    {
        return new CallInfo[size];
    }
}
