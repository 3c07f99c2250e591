/*
 * Plain holder of public string fields with no behaviour; every field starts null except tryCode,
 * which holds "2" until reassigned.
 */
package com.chuanglan.shanyan_sdk.login;

public class ErrorCodes {
    public String newCode;

    public String intCode;

    public String byteCode;

    public String tryCode = "2";

    public String forCode;

    public String caseCode;

    public String ifCode;

    public String doCode;

    public String imei;

    public String imsi;

    public String androidId;

    public String networkType;

    public String osType;

    public String model;

    public String brand;

    public String deviceId;
}
