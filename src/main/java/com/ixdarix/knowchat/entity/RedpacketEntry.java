/*
 * Plain holder for a member id, nickname, avatar image and red-packet amount.
 */
package com.ixdarix.knowchat.entity;

public class RedpacketEntry {
    /** 用户ID */
    public String memberId;
    /** 用户昵称 */
    public String nickName;
    /** 用户头像 */
    public String iconImage;
    /** 红包数量 */
    public String amount;
}
