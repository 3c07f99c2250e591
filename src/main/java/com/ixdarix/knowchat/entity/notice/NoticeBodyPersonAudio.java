/*
 * Represents a voice chat message made of an audio URL, an optional cover image URL and a duration
 * string. Outgoing messages are built with the public constructors and written as JSON by getXml.
 * Incoming bodies go through parse, which tries JSON and falls back to parseXml. Both paths pass
 * the two URLs through DomainManager.replaceDomain and keep the duration as text. The preview and
 * notification text are the fixed [语音] marker whatever the content.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/** 聊天语音消息
 * */
public class NoticeBodyPersonAudio extends NoticeBody {

    public String normalAudioImageUrl = "";
    public String normalAudioUrl = "";
    public String normalAudioTime = "";
    /**
     * Neither parser sets this, so a parsed message keeps 0 here.
     */
    public @com.google.gson.annotations.Expose(serialize = false) int audioWidth = 0;

    private NoticeBodyPersonAudio () {
        super();
        noticeType = "#PER#$PersonAudio$";
    }

    /**
     * The two-argument form passes an empty string as the cover image URL.
     */
    public NoticeBodyPersonAudio (String audioUrl, String audioTime) {
        this("", audioUrl, audioTime);
    }

    public NoticeBodyPersonAudio (String audioPic, String audioUrl, String audioTime) {
        this();
        this.normalAudioImageUrl = audioPic;
        this.normalAudioUrl =  audioUrl;
        this.normalAudioTime =  audioTime;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public static NoticeBodyPersonAudio parse(String body) {
        try {
            // On any JSON failure the body is retried as XML. Missing keys come back from
            // optString as empty strings.
            JSONObject jsonObject = new JSONObject(body);
            NoticeBodyPersonAudio bodyAudio = new NoticeBodyPersonAudio();
            bodyAudio.normalAudioImageUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("normalAudioImageUrl"));
            bodyAudio.normalAudioUrl = DomainManager.getInstance().replaceDomain(jsonObject.optString("normalAudioUrl"));
            bodyAudio.normalAudioTime = jsonObject.optString("normalAudioTime");
            return bodyAudio;
        } catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyPersonAudio parseXml(String xml) {
        // Created on START_DOCUMENT, the parser's first event. Any exception returns null instead.
        NoticeBodyPersonAudio bodyAudio = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT){
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        bodyAudio = new NoticeBodyPersonAudio();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // NormalAudioImageUrl and NormalAudioUrl pass through replaceDomain, and
                        // NormalAudioTime is stored as read.
                        if ("NormalAudioImageUrl".equals(tag)) {
                            bodyAudio.normalAudioImageUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("NormalAudioUrl".equals(tag)) {
                            bodyAudio.normalAudioUrl = DomainManager.getInstance().
                                    replaceDomain(xmlParser.nextText());
                        } else if ("NormalAudioTime".equals(tag)) {
                            bodyAudio.normalAudioTime = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            return null;
        }
        return bodyAudio;
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return "[语音]";
    }

    @Override
    public String getNotifyContentText(Context context) {
        return "[语音]";
    }

}
