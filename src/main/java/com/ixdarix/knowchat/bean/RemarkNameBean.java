package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * A remark name given to a member.
 */
public class RemarkNameBean implements Serializable {

    private String memberID = "";
    private String remarkName = "";

    public RemarkNameBean() {

    }

    public RemarkNameBean(String memberID, String remarkName) {
        this.memberID = memberID;
        this.remarkName = remarkName;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
