/*
 * Holds one dynamic comment or reply for a multi-type list adapter. Depth decides the row type,
 * equality rests on commentId alone, and replies can be kept in subComments, which stays null
 * until the first one is added.
 */
package com.ixdarix.knowchat.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

/**
 * 动态的评论/评论回复对象
 */
public class CommentItem implements MultiItemEntity {

    /** 评论编号 */
    public String commentId = "";

    /** 评论者的会员编号 */
    public String memberId = "";

    /** 评论者的昵称 */
    public String nickname = "";

    /** 评论者的头像 */
    public String iconImage = "";

    /** 评论内容 */
    public String content = "";

    /** 评论日期 */
    public String addTime = "";

    /** 评论深度（也用于表示评论类型），0：一级评论，大于0：二级评论 */
    public int commentDepth;

    /** 当前评论所属的一级评论编号 */
    public String firstCommentId = "";

    /** 是否选中 */
    public boolean isChecked;
    /** 位置 */
    public int position;
    /** 子评论的集合 */
    public ArrayList<CommentItem> subComments = null;

    /** 被回复者的会员编号 */
    public String beMemberId = "";

    /** 被回复者的昵称 */
    public String beNickname = "";

    /** 二级评论所属的一级评论对象 */
    public CommentItem parentComment;

    /** 按钮显示标识 */
    public int btnShowFlag;

    public String beContent = "";

    public String praiseFlag = "";

    /**
     * Items match by commentId, and only when StringUtils.isNotEmpty passes for this item's id;
     * the other item's id is compared with String.equals, so a null id there never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof CommentItem) {
            CommentItem other = (CommentItem) obj;
            return (StringUtils.isNotEmpty(this.commentId) && this.commentId.equals(other.commentId));
        }
        return false;
    }

    @Override
    public int getItemType() {
        // A depth of 3 gives type 1, the reply row; 0, or any negative depth, gives type 0.
        return commentDepth > 0 ? 1 : 0;
    }

    public void addSubComment(CommentItem subCommentItem){

        if (subComments == null) {
            subComments = new ArrayList<>();
        }

        // Inserts at index 0, so adding B to [A] gives [B, A].
        subComments.add(0, subCommentItem);
    }

    public void setPositionAndSubComments(int position, ArrayList<CommentItem> subComments) {
        this.position = position;
        // A null or empty list changes nothing, so subComments may stay null; items are appended
        // without any duplicate check.
        if (subComments != null && subComments.size() > 0) {
            if (this.subComments == null) {
                this.subComments = new ArrayList<>();
            }
            this.subComments.addAll(subComments);
        }

    }

}
