/*
 * Holds the details of a finished call and parcels them for passing between Android components.
 * Only dialerIconImage, pickerRoleType and callIncomeSwitch start as empty strings; the other
 * string fields start null, which writeString accepts.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvideCallEnd implements Parcelable {
    public String accountBalanceTotal, chargeDivideRatio,dialerIconImage = "";
    public int callPrice;
    public int freePickTime;
    public int freeDialTime;
    public static final String CALL_END = "CallEnd";
    public String callId, dialer, picker, chatType, dialWaitingTime, stateExplain;
    public String dialerNickName;
    public int callApiType;
    public String pickerRoleType = "", callIncomeSwitch = "";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(dialer);
        dest.writeString(picker);
        dest.writeString(chatType);
        dest.writeString(dialWaitingTime);
        dest.writeString(stateExplain);
        dest.writeString(accountBalanceTotal);
        dest.writeString(chargeDivideRatio);
        dest.writeInt(callPrice);
        dest.writeInt(freePickTime);
        dest.writeInt(freeDialTime);
        dest.writeString(dialerNickName);
        dest.writeString(dialerIconImage);
        dest.writeString(pickerRoleType);
	    dest.writeInt(callApiType);
	    dest.writeString(callIncomeSwitch);
	
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Creator<ProvideCallEnd> CREATOR = new ProvideCallEndCreator();

}
