/*
 * Holds the activity configuration query result parsed from JSON: tip texts, on/off switches and
 * the scoring pop-up display time, all kept as raw strings, plus the list of call activity
 * configs. Every string field and the list start empty, so missing keys do not leave them null,
 * although an explicit JSON null still would. parse prints any failure and returns null.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.newpack.entity.CallActivityConfig;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询活动配置
 */

public class QueryActivityConfigBrowseToPack extends BasicToPack {

    private String                   bonusTips = "";
    /**
     * Kept as the raw string from the response; this class does no numeric conversion or
     * validation on it.
     */
    private String                   scoringPopUpTime = "";//评分气泡展现时间
    private String                   popUpTips = "";
    /**
     * Switch values are raw strings, and this class attaches no meaning to particular values, so
     * interpreting them is left to callers.
     */
    private String                   popUpTipSwitch = "";
    private String                   scoringPopUpSwitch = "";
    private String                   defaultPopUpTips = "";
    /**
     * Unlike CallActivityConfigBrowseToPack, this class offers no sort method, so the configs keep
     * the order they arrive in.
     */
    private List<CallActivityConfig> configs = new ArrayList<>();

    public List<CallActivityConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<CallActivityConfig> configs) {
        this.configs = configs;
    }

    public String getBonusTips() {
        return bonusTips;
    }

    public void setBonusTips(String bonusTips) {
        this.bonusTips = bonusTips;
    }

    public String getPopUpTips() {
        return popUpTips;
    }

    public void setPopUpTips(String popUpTips) {
        this.popUpTips = popUpTips;
    }


    public String getPopUpTipSwitch() {
        return popUpTipSwitch;
    }

    public void setPopUpTipSwitch(String popUpTipSwitch) {
        this.popUpTipSwitch = popUpTipSwitch;
    }

    public String getScoringPopUpSwitch() {
        return scoringPopUpSwitch;
    }

    public String getScoringPopUpTime() {
        return scoringPopUpTime;
    }

    public void setScoringPopUpTime(String scoringPopUpTime) {
        this.scoringPopUpTime = scoringPopUpTime;
    }

    public void setScoringPopUpSwitch(String scoringPopUpSwitch) {
        this.scoringPopUpSwitch = scoringPopUpSwitch;
    }

    public String getDefaultPopUpTips() {
        return defaultPopUpTips;
    }

    public void setDefaultPopUpTips(String defaultPopUpTips) {
        this.defaultPopUpTips = defaultPopUpTips;
    }

    public static QueryActivityConfigBrowseToPack parse(String jsonString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, QueryActivityConfigBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
