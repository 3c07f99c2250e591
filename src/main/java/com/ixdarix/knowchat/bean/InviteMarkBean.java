package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * When the invite mark was last shown to a member.
 */
public class InviteMarkBean implements Serializable {

    private String memberId = "";
    private boolean hasShow;
    private long showTime;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
