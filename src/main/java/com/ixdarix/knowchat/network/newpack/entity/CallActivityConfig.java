package com.ixdarix.knowchat.network.newpack.entity;

import java.io.Serializable;

/**
 * One in-call activity: at CallTimePoint it shows tips, a close pop-up or a bonus.
 */
public class CallActivityConfig implements Serializable {

    private String callTimePoint = "";
    private String switchOpenType = "";
    private String bonusTipSwitch = "";
    private String bonusTips = "";
    private String closePopUpSwitch = "";
    private String closePopUpTips = "";
    private Bonus bonus;

    public String getCallTimePoint() {
        return callTimePoint;
    }

    public String getSwitchOpenType() {
        return switchOpenType;
    }

    public String getBonusTipSwitch() {
        return bonusTipSwitch;
    }

    public String getBonusTips() {
        return bonusTips;
    }

    public String getClosePopUpSwitch() {
        return closePopUpSwitch;
    }

    public String getClosePopUpTips() {
        return closePopUpTips;
    }

    public Bonus getBonus() {
        return bonus;
    }

    /**
     * The reward of a bonus activity.
     */
    public static class Bonus implements Serializable {

        private String awardTips = "";

        public String getAwardTips() {
            return awardTips;
        }
    }

}
