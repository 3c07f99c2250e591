/*
 * Holds one reminder notice with its type, link, text, image, audio and video URLs, expiry time
 * and extras. parse first tries the body as JSON, and on any exception it hands the body to
 * parseXml. Both paths pass link and media fields plus extras through DomainManager.replaceDomain.
 * getXml writes the object back with the shared Gson, and both preview methods return the reminder
 * text alone.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/** 消息提醒通知消息
 * */
public class NoticeBodyRemind extends NoticeBody {

    public String remindType = "";              //消息提醒类型
    public String remindUrl = "";               //消息提醒链接 Url
    public String remindText = "";              //消息提醒文字内容
    public String remindBigImageUrl = "";       //消息提醒大图内容
    public String remindSmallImageUrl = "";     //消息提醒小图内容
    public String remindAudioUrl = "";          //消息提醒音频内容
    public String remindAudioImageUrl = "";     //消息提醒音频图像内容
    public String remindVideoUrl = "";          //消息提醒录像内容
    public String remindVideoImageUrl = "";     //消息提醒录像图像内容
    public String noticeOverTime = "";          //消息有效期时间
    public String extras = "";

    /**
     * Private, so instances come only from the parsers. noticeType is set after the superclass
     * constructor runs.
     */
    private NoticeBodyRemind () {
        super();
        noticeType = "#RMD#$RemindNotice$";
    }

    @Override
    public String getXml() {
        // The output is JSON from the shared Gson despite the method name.
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        // Returns remindText alone, with no image marker, so a reminder that has only an image
        // gives an empty preview.
        return remindText;
    }

    @Override
    public String getNotifyContentText(Context context) {
        // Same text as getNoticeMainRemark, so the list preview and the notification agree.
        return remindText;
    }

    public static NoticeBodyRemind parse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString gives empty strings for absent keys, so any valid JSON object yields an
            // instance. Only a body that fails JSON parsing reaches parseXml.
            NoticeBodyRemind bodyKnowTeamReminder = new NoticeBodyRemind();
            bodyKnowTeamReminder.remindType = jsonObject.optString("remindType");
            // URL fields and extras go through replaceDomain, while type, text and expiry are
            // stored as read.
            bodyKnowTeamReminder.remindUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindUrl"));
            bodyKnowTeamReminder.remindText = jsonObject.optString("remindText");
            bodyKnowTeamReminder.remindBigImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindBigImageUrl"));
            bodyKnowTeamReminder.remindSmallImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindSmallImageUrl"));
            bodyKnowTeamReminder.remindAudioUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindAudioUrl"));
            bodyKnowTeamReminder.remindAudioImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindAudioImageUrl"));
            bodyKnowTeamReminder.remindVideoUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindVideoUrl"));
            bodyKnowTeamReminder.remindVideoImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("remindVideoImageUrl"));
            bodyKnowTeamReminder.noticeOverTime = jsonObject.optString("noticeOverTime");
            bodyKnowTeamReminder.extras = DomainManager.getInstance().replaceDomain(jsonObject.optString("extras"));
            return bodyKnowTeamReminder;
        } catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyRemind parseXml(String xml) {
        // Stays null until START_DOCUMENT. Any exception makes the method return null rather than
        // a partial object.
        NoticeBodyRemind bodyKnowTeamReminder = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // The string's bytes are parsed with UTF-8 named as their encoding.
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        bodyKnowTeamReminder = new NoticeBodyRemind();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tags match by name at any nesting depth. Unrecognised tags are passed
                        // over, but their children are still examined.
                        String tag = xmlParser.getName();
                        if ("RemindType".equals(tag)) {
                            // nextText consumes the element's text and stops on its end tag, so
                            // the next call below moves to the event after the element.
                            bodyKnowTeamReminder.remindType = xmlParser.nextText();
                        } else if ("RemindUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindText".equals(tag)) {
                            bodyKnowTeamReminder.remindText = xmlParser.nextText();
                        } else if ("RemindBigImageUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindBigImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindSmallImageUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindSmallImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindAudioUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindAudioUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindAudioImageUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindAudioImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindVideoUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindVideoUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("RemindVideoImageUrl".equals(tag)) {
                            bodyKnowTeamReminder.remindVideoImageUrl =  DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("extras".equals(tag)) {
                            bodyKnowTeamReminder.extras = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    // Other event kinds, such as text between elements, fall through with no
                    // action.
                    default:
                }
                // The loop ends at END_DOCUMENT, after which the filled instance is returned.
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            return null;
        }
        return bodyKnowTeamReminder;
    }

}
