/*
 * Parcelable call-history record holding caller and callee ids, call type, direction, call and
 * balance info text, an avatar, a nickname and the time. All fields are strings, initialised to
 * empty and parceled in declaration order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录实体对象
 * <p/>
 */

public class KnowCall implements Parcelable {

    /**
     * Call types (chatType) and directions (comeAndGo) as plain string constants.
     */
    public static final String CALL_TYPE_PA = "PA";
    /**
     * The codes are case-sensitive, so comparisons must use equals against these exact constants.
     */
    public static final String CALL_TYPE_PV = "PV";
    public static final String DIRECTION_GO = "Go";
    public static final String DIRECTION_COME = "Come";

    public String callId;
    public String dialer;
    public String picker;
    public String chatType;
    public String comeAndGo;
    public String callInformation;
    public String financialBalanceInfo;
    public String callFlag3;
    public String iconImage;
    public String nickname;
    public String addTime;

    /**
     * Empty defaults let string comparisons on a new record run without null checks.
     */
    public KnowCall() {
        this.callId = "";
        this.dialer = "";
        this.picker = "";
        this.chatType = "";
        this.comeAndGo = "";
        this.callInformation = "";
        this.financialBalanceInfo = "";
        this.callFlag3 = "";
        this.iconImage = "";
        this.nickname = "";
        this.addTime = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Creator must read the eleven strings back in this same order.
        dest.writeString(callId);
        dest.writeString(dialer);
        dest.writeString(picker);
        dest.writeString(chatType);
        dest.writeString(comeAndGo);
        dest.writeString(callInformation);
        dest.writeString(financialBalanceInfo);
        dest.writeString(callFlag3);
        dest.writeString(iconImage);
        dest.writeString(nickname);
        dest.writeString(addTime);
    }

    public static final Creator<KnowCall> CREATOR = new KnowCallCreator();
}
