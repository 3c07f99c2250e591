/*
 * Notice body for a like on a short video, holding the video and owner ids, the liker's id, name
 * and icon, and the cover image. parse reads lowerCamel JSON keys and, if the JSON constructor
 * throws, falls back to parseXml over UpperCamel tags; both paths rewrite the icon and cover URLs
 * with DomainManager.replaceDomain. getXml writes JSON via the shared Gson. Both display texts are
 * the liker's name plus 赞了你的小视频 (liked your short video).
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyVideoPraise extends NoticeBody {

    /**
     * Each field starts as "", so any key or tag absent from the input reads as empty rather than
     * null.
     */
    public String videoID = "", videoMemberID = "", praiseMemberID = "", praiserNickName = "", praiserIconImage = "", coverURL = "", noticeOverTime = "";

    private NoticeBodyVideoPraise() {
        noticeType = "#VDN#$VideoPraise$";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return praiserNickName + "赞了你的小视频";
    }

    @Override
    public String getNotifyContentText(Context context) {
        return praiserNickName + "赞了你的小视频";
    }

    public static NoticeBodyVideoPraise parse(String xml) {
        try {
            // A null or non-JSON string throws here and is retried as XML; optString gives "" for
            // missing keys.
            JSONObject jsonObject = new JSONObject(xml);
            NoticeBodyVideoPraise body = new NoticeBodyVideoPraise();
            body.videoID = jsonObject.optString("videoID");
            body.videoMemberID = jsonObject.optString("videoMemberID");
            body.praiseMemberID = jsonObject.optString("praiseMemberID");
            body.praiserNickName = jsonObject.optString("praiserNickName");
            body.praiserIconImage = DomainManager.getInstance().replaceDomain(jsonObject.optString("praiserIconImage"));
            body.coverURL = DomainManager.getInstance().replaceDomain(jsonObject.optString("coverURL"));
            // noticeOverTime comes only from JSON; the XML path has no tag for it and leaves it
            // "".
            body.noticeOverTime = jsonObject.optString("noticeOverTime");
            return body;
        } catch (Exception e) {
            return parseXml(xml);
        }
    }

    private static NoticeBodyVideoPraise parseXml(String xml) {
        NoticeBodyVideoPraise body = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // The object is made at START_DOCUMENT; each START_TAG with a known name is read by
            // nextText, and an element with child elements or malformed markup makes the method
            // return null.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        body = new NoticeBodyVideoPraise();
                        break;
                    case XmlPullParser.START_TAG:
                        String element = parser.getName();
                        if ("VideoID".equals(element)) {
                            body.videoID = parser.nextText();
                        } else if ("VideoMemberID".equals(element)) {
                            body.videoMemberID = parser.nextText();
                        } else if ("PraiseMemberID".equals(element)) {
                            body.praiseMemberID = parser.nextText();
                        } else if ("PraiserNickName".equals(element)) {
                            body.praiserNickName = parser.nextText();
                        } else if ("PraiserIconImage".equals(element)) {
                            body.praiserIconImage = DomainManager.getInstance().replaceDomain(parser.nextText());
                        } else if ("CoverURL".equals(element)) {
                            body.coverURL = DomainManager.getInstance().replaceDomain(parser.nextText());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            body = null;
        }
        return body;
    }
}
