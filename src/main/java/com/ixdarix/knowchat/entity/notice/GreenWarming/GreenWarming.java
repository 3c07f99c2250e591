package com.ixdarix.knowchat.entity.notice.GreenWarming;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * A content warning that the dialer's client sends to the picker during a call, as an IM custom
 * message. Its JSON has the fields that NoticeBodyGreenWarming reads on the other side.
 */
public class GreenWarming {

    private String noticeType = "#WNC#$WarningNotice$";
    private String memberID = ""; // 发送人
    private String personID = ""; // 接收人
    private String title = ""; // 警告标题
    private String msg = ""; // 警告内容

    public GreenWarming(String memberID, String personID, String title, String msg) {
        this.memberID = memberID;
        this.personID = personID;
        this.title = title;
        this.msg = msg;
    }

    public String getPersonID() {
        return personID;
    }

    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }
}
