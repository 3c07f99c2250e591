package com.ixdarix.knowchat.entity.notice.guard;

import java.io.Serializable;

/**
 * One member of a guard list.
 */
public class GuardListItem implements Serializable {

    public String userId = "";
    public String memberId = "";
    public String nickName = "";
    public String headUrl = "";
    public String desc = "";
    public String onlineFlag = "";
    public String attentionText = "";

}
