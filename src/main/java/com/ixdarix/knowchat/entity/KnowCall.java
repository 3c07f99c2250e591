package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录实体对象
 * <p/>
 */

public class KnowCall implements Parcelable {

    /**
     * Call types and directions are plain string constants; no field here stores a direction.
     */
    public static final String CALL_TYPE_PA = "PA";
    public static final String CALL_TYPE_PV = "PV";
    public static final String DIRECTION_GO = "Go";
    public static final String DIRECTION_COME = "Come";

    public String callId;
    public String callType;
    public String callerId;
    public String calleeId;
    public String callerNickname;
    public String calleeNickname;
    public String callerAvatar;
    public String calleeAvatar;
    public String callTime;
    public String callDuration;
    public String callRemark;

    /**
     * Every field starts empty, not null.
     */
    public KnowCall() {
        this.callId = "";
        this.callType = "";
        this.callerId = "";
        this.calleeId = "";
        this.callerNickname = "";
        this.calleeNickname = "";
        this.callerAvatar = "";
        this.calleeAvatar = "";
        this.callTime = "";
        this.callDuration = "";
        this.callRemark = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the order CREATOR reads these fields.
        dest.writeString(callId);
        dest.writeString(callType);
        dest.writeString(callerId);
        dest.writeString(calleeId);
        dest.writeString(callerNickname);
        dest.writeString(calleeNickname);
        dest.writeString(callerAvatar);
        dest.writeString(calleeAvatar);
        dest.writeString(callTime);
        dest.writeString(callDuration);
        dest.writeString(callRemark);
    }

    public static final Creator<KnowCall> CREATOR = new KnowCallCreator();
}
