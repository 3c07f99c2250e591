/*
 * String codes for call outcomes, for waiting, busy and forbidden states, and for the dialer and
 * picker roles. Each is a literal compile-time constant, so javac copies it into every class that
 * uses it, and changing a value here needs those classes rebuilt. HIS_BLACK has the same value as
 * RelationTypes.HIS_BLACK, so equals treats the two as one code.
 */
package com.ixdarix.knowchat.config;

public class CallStatus {

    //主叫挂断
    public final static String DIAL_TERMINATION = "DialTermination";
    //接听挂断
    public final static String PICK_TERMINATION = "PickTermination";
    //余额不足
    public final static String BALANCE_INSUFFICIENT = "BalanceInsufficient";
    //主叫等待中
    public final static String DIAL_WAITING = "DialWaiting";
    //他人黑名单
    public final static String HIS_BLACK = "HisBlack";
    //主叫-禁止拨打
    public final static String DIALER_FORBID = "DialerForbid";
    //仙子
    public final static String GODDESS = "Goddess";
    public final static String PV = "PV";
    //仙君
    public final static String GOD = "God";
    //正在直播
    public final static String LIVING = "Living";
    //接听方不在线
    public final static String PICKER_OFFLINE = "PickerOffline";
    //接听方忙音
    public final static String PICKER_BUSY = "PickerBusy";
    //接听方-禁止接听
    public final static String PICKER_FORBID = "PickerForbid";
    //接听中
    public final static String PICKER_TALKING = "PickerTalking";
    //未接听
    public final static String PICK_MISSED = "PickMissed";
    //接听超时
    public final static String PICK_TIMEOUT = "PickTimeout";
    /**
     * A separate value from DIAL_TERMINATION; a check for one does not match the other.
     */
    public final static String DIAL_HANG = "DialHang";
    //主叫方
    public final static String DIALER = "Dialer";
    public final static String PA = "PA";
    //接听方
    public final static String PICKER = "Picker";

    //正在通话中
    public final static String CALL_TALKING = "CallTalking";
}
