package com.ixdarix.knowchat.group.mine.goddess;

import java.io.Serializable;

/**
 * One goddess of the free-call list (FreeMshonorBrowse reply).
 */
public class FreeGoddessMembers implements Serializable {

    private String memberID = "";
    private String nickName = "";
    private String iconImage3 = "";
    private String coverImage1 = "";

    public String getMemberID() {
        return memberID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconImage3() {
        return iconImage3;
    }

    public String getCoverImage1() {
        return coverImage1;
    }
}
