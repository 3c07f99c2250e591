/*
 * Notice body for a like on a video comment, holding comment and video ids, the liker's id, name
 * and icon, and the video cover. parse tries JSON with lowerCamel keys first and falls back to
 * parseXml with UpperCamel tags when the JSON constructor throws; on both paths the icon and cover
 * URLs go through DomainManager.replaceDomain. getXml writes JSON through the shared Gson. Both
 * display texts are the liker's name followed by 赞了你的评论 (liked your comment).
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyVideoCommentPraise extends NoticeBody {

    /**
     * noticeOverTime has no initializer, unlike the other fields, so it is null after the private
     * constructor and after parseXml, and holds "" or the read value after the JSON path.
     */
    public String commentID = "", videoID = "", videoMemberID = "", praiseMemberID = "", praiserNickName = "", praiserIconImage = "", coverURL = "" ,noticeOverTime;

    private NoticeBodyVideoCommentPraise() {
        noticeType = "#VDN#$VideoCommentPraise$";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        // A body built by parseXml without a PraiserNickName tag still reads its nickname as "",
        // so the text then starts directly with the phrase.
        return praiserNickName + "赞了你的评论";
    }

    @Override
    public String getNotifyContentText(Context context) {
        return praiserNickName + "赞了你的评论";
    }

    public static NoticeBodyVideoCommentPraise parse(String xml) {
        try {
            // Invalid JSON or null input throws here and hands the string to parseXml; missing
            // keys read as "" through optString.
            JSONObject jsonObject = new JSONObject(xml);
            NoticeBodyVideoCommentPraise body = new NoticeBodyVideoCommentPraise();
            body.commentID = jsonObject.optString("commentID");
            body.videoID = jsonObject.optString("videoID");
            body.videoMemberID = jsonObject.optString("videoMemberID");
            body.praiseMemberID = jsonObject.optString("praiseMemberID");
            body.praiserNickName = jsonObject.optString("praiserNickName");
            body.praiserIconImage = DomainManager.getInstance().replaceDomain(jsonObject.optString("praiserIconImage"));
            body.coverURL = DomainManager.getInstance().replaceDomain(jsonObject.optString("coverURL"));
            body.noticeOverTime = jsonObject.optString("noticeOverTime");
            return body;
        } catch (Exception e) {
            return parseXml(xml);
        }
    }
    private static NoticeBodyVideoCommentPraise parseXml(String xml) {
        NoticeBodyVideoCommentPraise praise = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // START_DOCUMENT creates the object, known tags are read with nextText and unknown
            // ones are skipped; any exception returns null instead of a partly filled body.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        praise = new NoticeBodyVideoCommentPraise();
                        break;
                    case XmlPullParser.START_TAG:
                        String element = parser.getName();
                        if ("CommentID".equals(element)) {
                            praise.commentID = parser.nextText();
                        } else if ("VideoID".equals(element)) {
                            praise.videoID = parser.nextText();
                        } else if ("VideoMemberID".equals(element)) {
                            praise.videoMemberID = parser.nextText();
                        } else if ("PraiseMemberID".equals(element)) {
                            praise.praiseMemberID = parser.nextText();
                        } else if ("PraiserNickName".equals(element)) {
                            praise.praiserNickName = parser.nextText();
                        } else if ("PraiserIconImage".equals(element)) {
                            praise.praiserIconImage = DomainManager.getInstance().replaceDomain(parser.nextText());
                        } else if ("CoverURL".equals(element)) {
                            praise.coverURL = DomainManager.getInstance().replaceDomain(parser.nextText());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            praise = null;
        }
        return praise;
    }
}
