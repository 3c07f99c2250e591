/*
 * Plain holder for one guard entry, filled field by field by GuardListResponse.parse.
 */
package com.ixdarix.knowchat.entity.notice.guard;

public class GuardPerson {
    public String memberId;
    public String nickname;
    public String iconImage;
    public String onLineStatus;
    public String descText;
}
