/*
 * Text message body of the notice-call kind, holding the text and a containsIllegalField string.
 * getXml serializes only fields marked with Expose for serialization, so the cached
 * SpannableString reference and the emoji flag stay out of the output. parse reads JSON and falls
 * back to parseXml on failure, filling only those two text fields. Both preview methods return the
 * text unchanged.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.text.SpannableString;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyPersonNoticeCall extends NoticeBody {

    public @com.google.gson.annotations.Expose String normalText = "";
    public @com.google.gson.annotations.Expose String containsIllegalField = "";
    /**
     * Held weakly so that a cached styled form of the text can be reclaimed by the garbage
     * collector. It is excluded from both serialization and deserialization.
     */
    public @com.google.gson.annotations.Expose(serialize = false, deserialize = false) WeakReference<SpannableString> normalTextSpannableStr;  //文本内容对应 SpannableString 弱引用
    /**
     * Defaults to true and is not assigned by any code here.
     */
    public @com.google.gson.annotations.Expose(serialize = false, deserialize = false) boolean isNormalTextContainsEmoji = true;                //文本内容是否包含表情

    private NoticeBodyPersonNoticeCall () {
        super();
        noticeType = "#PNC#$PersonNoticeCall$";
    }

    public NoticeBodyPersonNoticeCall (String normalText) {
        this(normalText, "");
    }

    public NoticeBodyPersonNoticeCall (String normalText, boolean needServerVerify) {
        this(normalText, "");
    }

    /**
     * Every public constructor ends here. The other two pass an empty string for
     * containsIllegalField.
     */
    public NoticeBodyPersonNoticeCall (String normalText, String containsIllegalField) {
        this();
        this.normalText = normalText;
        this.containsIllegalField = containsIllegalField;
    }

    @Override
    public String getXml() {
        // Builds a fresh Gson that skips every field without Expose. Of the fields declared here,
        // only normalText and containsIllegalField are written.
        return new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        return normalText;
    }

    @Override
    public String getNotifyContentText(Context context) {
        return normalText;
    }

    public static NoticeBodyPersonNoticeCall parse(String body) {
        try {
            // optString maps missing keys to empty strings. Any exception hands the body to
            // parseXml.
            JSONObject jsonObject = new JSONObject(body);
            NoticeBodyPersonNoticeCall message = new NoticeBodyPersonNoticeCall();

            message.normalText = jsonObject.optString("normalText");
            message.containsIllegalField = jsonObject.optString("containsIllegalField");
            return message;
        } catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyPersonNoticeCall parseXml(String xml){
        // Created on START_DOCUMENT. Any exception while parsing makes the result null.
        NoticeBodyPersonNoticeCall message = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT){
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        message = new NoticeBodyPersonNoticeCall();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // Tags are matched by capitalised name at any depth, and other tags are
                        // ignored.
                        if ("NormalText".equals(tag)) {
                            message.normalText = xmlParser.nextText();
                        } else if ("ContainsIllegalField".equals(tag)) {
                            message.containsIllegalField = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                evtType = xmlParser.next();
            }
        } catch (Exception e) {
            return null;
        }
        return message;
    }
}
