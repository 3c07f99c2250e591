/*
 * Notice body for a comment on a video, holding ids, the commenter's name and icon, the comment
 * text and the video cover. parse first reads the body as JSON with lowerCamel keys and, when that
 * throws, falls back to parseXml, which reads UpperCamel tags; on both paths the icon and cover
 * URLs pass through DomainManager.replaceDomain. getXml always writes JSON through the shared
 * Gson, so a body read from XML is stored afterwards as JSON. The remark and notification texts
 * are the same sentence, built from commentType.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.text.SpannableString;
import android.util.Xml;

import com.google.gson.annotations.Expose;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyVideoComment extends NoticeBody {

    /**
     * All start as empty strings, so a field missing from the input reads as "" rather than null.
     */
    public String commentID = "", videoID = "", videoMemberID = "", commentMemberID = "", commenterNickname = "", commenterIconImage = "", commentContent = "", coverURL = "", commentType = "", beCommentName = "", noticeOverTime = "";
    @Expose(serialize = false)
    public boolean isCommentContentContainsEmoji = true;
    /**
     * Cached styled form of commentContent, held weakly, so it may be collected and read back as
     * null; neither parser fills it.
     */
    public WeakReference<SpannableString> commentContentSpannableStr;

    private NoticeBodyVideoComment() {
        noticeType = "#VDN#$VideoComment$";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(commenterNickname);
        // commentType picks the phrase: "0" commented on you, "1" replied to your comment, "2"
        // replied to @beCommentName's comment, and any other value, including "", falls back to
        // the "0" phrase. Example: nickname X, type "2", beCommentName Y gives X回复了@Y的评论.
        if ("0".equals(commentType)) {
            buffer.append("评论了你");
        } else if ("1".equals(commentType)) {
            buffer.append("回复了你的评论");
        } else if ("2".equals(commentType)) {
            buffer.append("回复了@").append(beCommentName).append("的评论");
        } else {
            buffer.append("评论了你");
        }
        return buffer.toString();
    }

    @Override
    public String getNotifyContentText(Context context) {
        return getNoticeMainRemark(context);
    }

    public static NoticeBodyVideoComment parse(String xml) {
        try {
            // Invalid JSON, or null input, throws here and sends the same string to parseXml;
            // optString returns "" for missing keys.
            JSONObject jsonObject = new JSONObject(xml);
            NoticeBodyVideoComment body = new NoticeBodyVideoComment();
            body.commentID = jsonObject.optString("commentID");
            body.videoID = jsonObject.optString("videoID");
            body.videoMemberID = jsonObject.optString("videoMemberID");
            body.commentMemberID = jsonObject.optString("commentMemberID");
            body.commenterNickname = jsonObject.optString("commenterNickname");
            body.commenterIconImage = DomainManager.getInstance().replaceDomain(jsonObject.optString("commenterIconImage"));
            body.commentContent = jsonObject.optString("commentContent");
            body.coverURL = DomainManager.getInstance().replaceDomain(jsonObject.optString("coverURL"));
            body.commentType = jsonObject.optString("commentType");
            body.beCommentName = jsonObject.optString("beCommentName");
            // Only the JSON path reads noticeOverTime; an XML body leaves it empty.
            body.noticeOverTime = jsonObject.optString("noticeOverTime");
            return body;
        } catch (Exception e) {
            return parseXml(xml);
        }
    }

    private static NoticeBodyVideoComment parseXml(String xml) {
        NoticeBodyVideoComment comment = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // START_DOCUMENT creates the object before any START_TAG arrives; known tags are read
            // with nextText, unknown tags are skipped, and a repeated tag overwrites the earlier
            // value.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        comment = new NoticeBodyVideoComment();
                        break;
                    case XmlPullParser.START_TAG:
                        String element = parser.getName();
                        if ("CommentID".equals(element)) {
                            comment.commentID = parser.nextText();
                        } else if ("VideoID".equals(element)) {
                            comment.videoID = parser.nextText();
                        } else if ("VideoMemberID".equals(element)) {
                            comment.videoMemberID = parser.nextText();
                        } else if ("CommentMemberID".equals(element)) {
                            comment.commentMemberID = parser.nextText();
                        } else if ("CommenterNickname".equals(element)) {
                            comment.commenterNickname = parser.nextText();
                        } else if ("CommenterIconImage".equals(element)) {
                            comment.commenterIconImage = DomainManager.getInstance().replaceDomain(parser.nextText());
                        } else if ("CommentContent".equals(element)) {
                            comment.commentContent = parser.nextText();
                        } else if ("CoverURL".equals(element)) {
                            comment.coverURL = DomainManager.getInstance().replaceDomain(parser.nextText());
                        } else if ("CommentType".equals(element)) {
                            comment.commentType = parser.nextText();
                        } else if ("BeCommentName".equals(element)) {
                            comment.beCommentName = parser.nextText();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            comment = null;
        }
        return comment;
    }
}
