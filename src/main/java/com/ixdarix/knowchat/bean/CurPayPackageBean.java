package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One recharge package (CurPayPackage).
 */
public class CurPayPackageBean implements Serializable {

    public String chargeKnowCoin = "";
    public String additionalKnowCoin = "";
    public String total_Fee = "";
    public String showLabel = "";
    public String showRemark = "";
    public String chargeType = "";
    public String weiXinPaySwitch = "";
    public String PayTypeSlogan = "";
    public boolean selected;

}
