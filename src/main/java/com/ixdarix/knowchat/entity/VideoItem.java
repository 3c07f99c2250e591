/*
 * Holds one comment both as a row for a multi-type list adapter and as a node in a two-level
 * comment tree. subComments holds the replies, parentComment links a reply to its top-level
 * comment, and getItemType picks the row type from commentDepth. Equality is by comment ID. The
 * two list helpers differ in order: addSubComment puts a new reply first, while bindSubComments
 * appends a loaded batch.
 */
package com.ixdarix.knowchat.entity;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * description：Video Item
 */
public class VideoItem implements MultiItemEntity {

    /**
     * 留言编号
     */
    public String commentId = "";

    /**
     * 留言者编号
     */
    public String memberId = "";

    /**
     * 留言者昵称
     */
    public String nickname = "";

    /**
     * 留言者头像
     */
    public String iconImage = "";

    /**
     * 被留言者编号
     */
    public String beMemberId = "";

    /**
     * 被留言者昵称
     */
    public String beNickname = "";

    /**
     * 留言内容
     */
    public String content = "";

    /**
     * SpannableString
     */
    public WeakReference<SpannableString> contentSpannable;

    /**
     * 留言时间
     */
    public String addTime = "";

    /**
     * 被赞数
     */
    public long praisedNumber;

    /**
     * 留言深度（大于0则表示为回复）
     */
    public int commentDepth;

    /**
     * 首个留言编号
     */
    public String firstCommentId = "";

    /**
     * 被留言编号
     */
    public String beCommentId = "";

    /**
     * 索引位置
     */
    public int position;

    /**
     * 赞踩情况
     */
    public int praiseState;

    // 按钮显示情况
    public int btnShowFlag;

    /**
     * 子级留言
     */
    public ArrayList<VideoItem> subComments = null;

    /**
     * 父级留言
     */
    public VideoItem parentComment;

    // 展开情况
    public boolean expanded;

    // 可见性
    public boolean visible = true;

    // 标记
    public String tag = "";

    /**
     * Two items are equal when this item's commentId is non-empty and matches the other's. Items
     * with empty IDs are equal only when they are the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof VideoItem) {
            VideoItem another = (VideoItem) o;
            if (StringUtils.isNotEmpty(this.commentId) && this.commentId.equals(another.commentId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemType() {
        // Depth 0 maps to type 0 and any positive depth to type 1; e.g. depth 2 gives 1, and
        // negative depths also give 0.
        return commentDepth > 0 ? 1 : 0;
    }

    /**
     * Creates the list lazily and inserts at index 0, so the newest reply comes first in the list.
     */
    public void addSubComment(VideoItem subComment) {
        if (this.subComments == null) {
            subComments = new ArrayList<>();
        }
        subComments.add(0, subComment);
    }

    /**
     * Records the position even when nothing is added. A null or empty batch leaves subComments as
     * it was, possibly null. A non-empty batch is appended after the existing replies without
     * removing duplicates.
     */
    public void bindSubComments(int position, ArrayList<VideoItem> subComments) {
        this.position = position;
        if (subComments != null && subComments.size() > 0) {
            if (this.subComments == null) {
                this.subComments = new ArrayList<>();
            }
            this.subComments.addAll(subComments);
        }
    }
}
