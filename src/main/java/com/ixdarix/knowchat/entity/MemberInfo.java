/*
 * Plain holder for a member's ID, name, nickname and avatar.
 */
package com.ixdarix.knowchat.entity;

public class MemberInfo
{
    // 用户ID
    public String memberId;
    // 用户名称
    public String memberName;
    // 用户昵称
    public String nickname;
    // 用户头像
    public String iconImage;
}
