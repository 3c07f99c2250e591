/*
 * Mutable record of public fields with no methods or constructor logic: most fields are strings,
 * four are longs and one is an int.
 */
package com.chuanglan.shanyan_sdk.login;

/**
 * Nothing is validated or initialised, so any field left unset reads as null or zero, and
 * consumers must allow for that.
 */
public class ConfigHolder {
    public String doValue;

    public long breakValue;

    public String elseValue;

    public String ifValue;

    public String finalValue;

    public long catchValue;

    public String charValue;

    public String floatValue;

    public int superValue;

    public String constValue;

    public String throwValue;

    public String thisValue;

    public String shortValue;

    public String voidValue;

    public String classValue;

    public String newValue;

    public String byteValue;

    public String forValue;

    public String longValue;

    public String gotoValue;

    public String tryValue;

    public String caseValue;

    public String intValue;

    public String eventType;

    public String eventStep;

    public String status;

    public String resultCode;

    public String deviceId;

    public String signature;

    public String appId;

    public String sdkVersion;

    public String operator;

    public long requestTime;

    public long costTime;

    public String netType;

    public String extra;
}
