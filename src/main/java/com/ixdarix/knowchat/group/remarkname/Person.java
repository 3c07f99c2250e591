package com.ixdarix.knowchat.group.remarkname;

import java.io.Serializable;

/**
 * One remark name from MemoNameBrowse and when it was last changed.
 */
public class Person implements Serializable {

    private String memberID = "";
    private String memoName = "";
    private long updateTimeStamp;

    public String getMemberID() {
        return memberID;
    }

    public String getMemoName() {
        return memoName;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }
}
