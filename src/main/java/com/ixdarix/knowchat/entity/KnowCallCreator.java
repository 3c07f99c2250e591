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
     * Parcel values come back in the order they were written, so these eleven string reads must
     * follow exactly the order the writer used.
     */
    public KnowCall readFromParcel(Parcel source) {
        KnowCall bean = new KnowCall();
        bean.callId = source.readString();
        bean.callType = source.readString();
        bean.callerId = source.readString();
        bean.calleeId = source.readString();
        bean.callerNickname = source.readString();
        bean.calleeNickname = source.readString();
        bean.callerAvatar = source.readString();
        bean.calleeAvatar = source.readString();
        bean.callTime = source.readString();
        bean.callDuration = source.readString();
        bean.callRemark = source.readString();
        return bean;
    }
}
