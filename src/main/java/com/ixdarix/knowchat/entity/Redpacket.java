/*
 * One red-packet row read by RedpacketBrowse.parse: member id, nickname, avatar, amount.
 */
package com.ixdarix.knowchat.entity;

public class Redpacket {
    /** 用户ID */
    public String memberId;
    /** 用户昵称 */
    public String nickName;
    /** 用户头像 */
    public String iconImage;
    /** 红包数量 */
    public String amount;
}
