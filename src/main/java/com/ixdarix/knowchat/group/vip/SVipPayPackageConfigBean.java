package com.ixdarix.knowchat.group.vip;

import java.io.Serializable;

/**
 * One SVIP package.
 */
public class SVipPayPackageConfigBean implements Serializable {

    private String monthNum = "";
    private String total_Fee = "";
    private String originalTotal_Fee = "";
    private String isWeiXinShow = "";
    private String labelText = "";
    private String labelIcon = "";
    private String payTypeSlogan = "";
    private boolean selected;

    public String getMonthNum() {
        return monthNum;
    }

    public String getTotal_Fee() {
        return total_Fee;
    }

    public String getOriginalTotal_Fee() {
        return originalTotal_Fee;
    }

    public String getIsWeiXinShow() {
        return isWeiXinShow;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public String getPayTypeSlogan() {
        return payTypeSlogan;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
