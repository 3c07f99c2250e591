/*
 * Holds one pushed official notice with its ID, type, link, text, image, audio and video URLs,
 * expiry time and extras, read from either a JSON body or an XML body. parse is the entry point:
 * it tries JSON first, and on any exception it hands the body to parseXml. On both paths every
 * link and media field, plus extras, goes through DomainManager.replaceDomain on the way in.
 * getXml writes the object back out as JSON with the shared Gson, and the two preview methods
 * build the same string from the small image and the text.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/** 三巨头推送通知消息
 * */
public class NoticeBodyKnowTeam extends NoticeBody {

    public String officialID = "";              //三巨头推送 ID
    public String officialType = "";            //三巨头推送类型
    public String officialUrl = "";             //三巨头推送链接 Url
    public String officialText = "";            //三巨头推送文字内容
    public String officialBigImageUrl = "";     //三巨头推送大图内容
    public String officialSmallImageUrl = "";   //三巨头推送小图内容
    public String officialAudioUrl = "";        //三巨头推送音频内容
    public String officialAudioImageUrl = "";   //三巨头推送音频图像内容
    public String officialVideoUrl = "";        //三巨头推送录像内容
    public String officialVideoImageUrl = "";   //三巨头推送录像图像内容
    public String noticeOverTime = "";          //消息有效期时间
    public String extras = "";

    /**
     * Private, so instances come only from parse or parseXml. noticeType is set to this body's
     * type tag after the superclass constructor has run.
     */
    private NoticeBodyKnowTeam () {
        super();
        noticeType = "#KTN#$KnowTeamNotice$";
    }

    @Override
    public String getXml() {
        // Despite the method name, the result is JSON from the shared Gson held by ManagerHolder,
        // not the tag layout that parseXml reads.
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        // Builds the preview by appending parts. A non-blank small image URL adds the [图片] marker
        // first, then any non-blank text follows. For example, an image plus text "Hi" gives
        // "[图片]Hi", text alone gives "Hi", and neither gives an empty string.
        String mainRemark = "";
        if (!StringUtils.isBlank(officialSmallImageUrl)) {
            mainRemark += "[图片]";
        }
        if (!StringUtils.isBlank(officialText)) {
            mainRemark += officialText;
        }
        return mainRemark;
    }

    @Override
    public String getNotifyContentText(Context context) {
        // Same concatenation as getNoticeMainRemark, so the list preview and the notification text
        // match for this notice.
        String notifyText = "";
        if (!StringUtils.isBlank(officialSmallImageUrl)) {
            notifyText += "[图片]";
        }
        if (!StringUtils.isBlank(officialText)) {
            notifyText += officialText;
        }
        return notifyText;
    }

    public static NoticeBodyKnowTeam parse(String body) {
        try {
            // Any exception here, including a body that is not a JSON object, sends the body to
            // parseXml. optString returns an empty string for a missing key, so a valid JSON
            // object of another shape still yields an instance with blank fields.
            JSONObject jsonObject = new JSONObject(body);
            NoticeBodyKnowTeam bodyKnowTeamNotice = new NoticeBodyKnowTeam();
            bodyKnowTeamNotice.officialID = jsonObject.optString("officialID");
            bodyKnowTeamNotice.officialType = jsonObject.optString("officialType");
            // Link and media fields and extras pass through replaceDomain, while ID, type, text
            // and expiry time are stored as read.
            bodyKnowTeamNotice.officialUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialUrl"));
            bodyKnowTeamNotice.officialText = jsonObject.optString("officialText");
            bodyKnowTeamNotice.officialBigImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialBigImageUrl"));
            bodyKnowTeamNotice.officialSmallImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialSmallImageUrl"));
            bodyKnowTeamNotice.officialAudioUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialAudioUrl"));
            bodyKnowTeamNotice.officialAudioImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialAudioImageUrl"));
            bodyKnowTeamNotice.officialVideoUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialVideoUrl"));
            bodyKnowTeamNotice.officialVideoImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("officialVideoImageUrl"));
            bodyKnowTeamNotice.noticeOverTime = jsonObject.optString("noticeOverTime");
            bodyKnowTeamNotice.extras = DomainManager.getInstance().replaceDomain(jsonObject.optString("extras"));
            return bodyKnowTeamNotice;
        } catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyKnowTeam parseXml(String xml) {
        // Stays null until the parser reports START_DOCUMENT, its first event. An exception
        // anywhere returns null rather than a partly filled object.
        NoticeBodyKnowTeam bodyKnowTeamNotice = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // The string's bytes are handed to the parser with UTF-8 named as their encoding.
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        bodyKnowTeamNotice = new NoticeBodyKnowTeam();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tags are matched by name at any nesting depth, with capitalised names
                        // unlike the JSON keys, except extras. Unknown tags are skipped, but their
                        // children are still visited.
                        String tag = xmlParser.getName();
                        if ("OfficialID".equals(tag)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next call below moves past the whole element.
                            bodyKnowTeamNotice.officialID = xmlParser.nextText();
                        } else if ("OfficialType".equals(tag)) {
                            bodyKnowTeamNotice.officialType = xmlParser.nextText();
                        } else if ("OfficialUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialText".equals(tag)) {
                            bodyKnowTeamNotice.officialText = xmlParser.nextText();
                        } else if ("OfficialBigImageUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialBigImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialSmallImageUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialSmallImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialAudioUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialAudioUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialAudioImageUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialAudioImageUrl =  DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialVideoUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialVideoUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("OfficialVideoImageUrl".equals(tag)) {
                            bodyKnowTeamNotice.officialVideoImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("extras".equals(tag)) {
                            bodyKnowTeamNotice.extras = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // Advances to the next event. The loop stops at END_DOCUMENT, and the filled
                // instance is then returned.
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            return null;
        }
        return bodyKnowTeamNotice;
    }


}
