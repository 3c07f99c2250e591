/*
 * Holds one advertisement's fields as plain strings with getters and setters. It is serializable
 * through BaseBean. Nothing here validates or converts a value, so each field keeps exactly what
 * was set, and an unset field stays null.
 */
package com.ixdarix.knowchat.bean;

/**
 * Package:com.ixdarix.knowchat.bean AdvertisementBean
 * <p>
 * Classname:广告
 */

public class AdvertisementBean extends BaseBean {

    private String unid;
    private String advName;
    private String advImgURL;
    private String advURL;
    /**
     * advStart and advStop are raw strings; nothing in this class parses them or checks their
     * order against each other.
     */
    private String advStart;
    private String advStop;
    private String advMark;
    /**
     * The page and jump type are stored as given, and this class never interprets them or checks
     * them against advURL or advImgURL.
     */
    private String advPage;
    private String advJumpType;

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvImgURL() {
        return advImgURL;
    }

    public void setAdvImgURL(String advImgURL) {
        this.advImgURL = advImgURL;
    }

    public String getAdvURL() {
        return advURL;
    }

    public void setAdvURL(String advURL) {
        this.advURL = advURL;
    }

    public String getAdvStart() {
        return advStart;
    }

    public void setAdvStart(String advStart) {
        this.advStart = advStart;
    }

    public String getAdvStop() {
        return advStop;
    }

    public void setAdvStop(String advStop) {
        this.advStop = advStop;
    }

    public String getAdvMark() {
        return advMark;
    }

    public void setAdvMark(String advMark) {
        this.advMark = advMark;
    }

    public String getAdvPage() {
        return advPage;
    }

    public void setAdvPage(String advPage) {
        this.advPage = advPage;
    }

    public String getAdvJumpType() {
        return advJumpType;
    }

    public void setAdvJumpType(String advJumpType) {
        this.advJumpType = advJumpType;
    }
}
