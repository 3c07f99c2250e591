/*
 * Turns a Notice into a JSON send request under request code 28_103. The constructor copies the
 * notice's IDs, time, source flag, type and validity into fields. It stores the body as the XML
 * text returned by getNoticeBodyXml. getXml then serializes all of these fields with the Gson
 * instance from ManagerHolder. Because the payload is built from the instance fields, renaming or
 * adding a field changes the JSON that is sent.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * <p>
 * 通告发送
 *
 */

public class NIMNoticeSendOnPack extends BasicOnPack implements NetworkTag {

    // 通告ID
    private String noticeID;
    // 发送者ID
    private String sender;
    // 接收者ID
    private String picker;
    // 通告时间
    private String noticeTime;
    // 通告来源标示
    private String noticeFlag;
    // 通告类型
    private String noticeType;
    // 通告有效性标识
    private String isValid;
    // 通告内容
    private String noticeBody;

    public NIMNoticeSendOnPack(Notice notice) {
        // A null notice fails at once with a message, instead of failing later at the first field
        // read.
        if (notice == null) {
            throw new NullPointerException("Please Set Notice First");
        }
        setNoticeID(notice.noticeID);
        setSender(notice.sender);
        setPicker(notice.picker);
        setNoticeTime(notice.noticeTime);
        setNoticeFlag(notice.noticeFlag);
        setNoticeType(notice.noticeType);
        setIsValid(notice.isValid);
        // The body goes out as a string already rendered to XML, not as a nested object.
        setNoticeBody(notice.getNoticeBodyXml());
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * The notice type is the only field that can be read back after construction.
     */
    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setNoticeBody(String noticeBody) {
        this.noticeBody = noticeBody;
    }

    @Override
    public String getRequestCode() {
        return "28_103";
    }
}
