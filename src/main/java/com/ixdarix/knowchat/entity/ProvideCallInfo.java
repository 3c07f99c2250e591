/*
 * Describes a call request from a dialer to a picker, with imType defaulting to NIM, and parcels
 * those five values in a fixed order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvideCallInfo implements Parcelable {
    public static final String CALL_ACCESS = "CallAccess";
    public static final String CALL_INFO = "callInfo";
    public String dialer, picker, chatType, dialWaitingTime;
    public String imType = "NIM";
    /**
     * Package-private, so only code in this package can create an empty instance; its four call
     * fields stay null.
     */
    ProvideCallInfo() {
    }

    public ProvideCallInfo(String dialer, String picker, String chatType, String dialWaitingTime){
        this.dialer = dialer;
        this.picker = picker;
        this.chatType = chatType;
        this.dialWaitingTime = dialWaitingTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialer);
        dest.writeString(picker);
        dest.writeString(chatType);
        dest.writeString(dialWaitingTime);
        dest.writeString(imType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Creator<ProvideCallInfo> CREATOR = new ProvideCallInfoCreator();

}
