/*
 * Bundles the values a call setup needs and flattens them into a Parcel. The write order is
 * sessionId, mode, roomId, userSig, callerId, calleeId, level, extra, timeoutSeconds. The
 * deprecated level is still written in that slot, so a reader must consume it in that position to
 * keep extra and timeoutSeconds aligned.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 呼叫所需要的必要参数
 */
public class CallingParameter implements Parcelable {
    public String sessionId = "";

    public int mode;

    /**
     * @deprecated 禁止使用
     */
    @Deprecated
    public int level;

    public String roomId = "";

    public String userSig = "";

    public String callerId = "";

    public String calleeId = "";

    public String extra = "";

    public int timeoutSeconds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeInt(mode);
        dest.writeString(roomId);
        dest.writeString(userSig);
        dest.writeString(callerId);
        dest.writeString(calleeId);
        dest.writeInt(level);
        dest.writeString(extra);
        dest.writeInt(timeoutSeconds);
    }

    public static final Creator<CallingParameter> CREATOR = new CallingParameterCreator();
}
