/*
 * Adds price-setting data to the BasicToPack status fields; a parser fills it through the setters
 * and callers read it through the getters. Every field stays null until its setter is called.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.KeyValueBean;

import java.util.List;

/**
 * 应答基类
 */
public class BasicIntervalToPack extends BasicToPack {

    /**
     * Amounts the user can choose from, kept as the text sent by the server.
     */
    private List<String> chargeIntervals;//可设置金额列表
    /**
     * Each pair maps a role level to its maximum price.
     */
    private List<KeyValueBean> chargeGrades;//角色等级收费配置列表
    private String defaultPrice;//默认金额
    /**
     * Kept as text, as received, with no conversion.
     */
    private String roleMaxPrice;//最大金额系数
    private String remindText;//提示文字
    private String remindJumpType;//提示跳转类型

    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setChargeIntervals(List<String> chargeIntervals) {
        this.chargeIntervals = chargeIntervals;
    }

    public void setChargeGrades(List<KeyValueBean> chargeGrades) {
        this.chargeGrades = chargeGrades;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public void setRoleMaxPrice(String roleMaxPrice) {
        this.roleMaxPrice = roleMaxPrice;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }

    public void setRemindJumpType(String remindJumpType) {
        this.remindJumpType = remindJumpType;
    }

    public List<String> getChargeIntervals() {
        return chargeIntervals;
    }

    public List<KeyValueBean> getChargeGrades() {
        return chargeGrades;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getRoleMaxPrice() {
        return roleMaxPrice;
    }

    public String getRemindText() {
        return remindText;
    }

    public String getRemindJumpType() {
        return remindJumpType;
    }
}
