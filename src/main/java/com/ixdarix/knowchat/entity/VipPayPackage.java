/*
 * Serializable record for one purchasable VIP package; every value is a server-supplied string,
 * and isSelected is client-side state starting false.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * VIP支付包
 */
public class VipPayPackage implements Serializable {
    private static final long serialVersionUID = 1L;
    public final static String TYPE_ONE = "1";
    public final static String TYPE_TWO = "2";

    public String monthNum;
    public String totalFee;
    public String originalTotalFee;
    public String titleLevel;
    public String discount;
    public String isWeiXinShow;
    public String packageTitle;
    public String payTypeSlogan;
    public String description;

    public boolean isSelected = false;
}
