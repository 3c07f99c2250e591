/*
 * Plain holder for one video comment's fields, all kept as strings, including depth and praise
 * state; it has no parsing or request logic.
 */
package com.ixdarix.knowchat.entity;

/**
 * 评论列表信息封装类
 */
public class VideoCommentInfo {
    public String memberId;
    public String videoId;
    public String firstCommentId;
    public String commentId;
    public String commentDepth;
    public String praiseState;
    public String nickname;
    public String iconImage;
    public String beMemberId;
    public String content;
    public String addTime;
    public String beNickname;
}
