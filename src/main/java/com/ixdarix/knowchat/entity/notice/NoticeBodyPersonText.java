/*
 * Plain chat text message holding the text, a containsIllegalField string and a needServerVerify
 * flag. The public constructors build an outgoing message. getXml writes it with a Gson limited to
 * Expose fields, so among the fields declared here only normalText and containsIllegalField reach
 * the output. parse reads JSON and falls back to parseXml. Both paths fill only the two text
 * fields, so the flags keep their defaults on a parsed message.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.text.SpannableString;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/** 聊天文本消息
 * */
public class NoticeBodyPersonText extends NoticeBody {

    public @com.google.gson.annotations.Expose String normalText = "";                   //文本内容
    public @com.google.gson.annotations.Expose String containsIllegalField = "";
    /**
     * The weak reference lets a cached styled form of the text be reclaimed. It is never
     * serialized or deserialized.
     */
    public @com.google.gson.annotations.Expose(serialize = false, deserialize = false) WeakReference<SpannableString> normalTextSpannableStr;  //文本内容对应 SpannableString 弱引用
    public @com.google.gson.annotations.Expose(serialize = false, deserialize = false) boolean isNormalTextContainsEmoji = true;                //文本内容是否包含表情
    /**
     * Defaults to true, and the one-argument constructor passes true as well. It is excluded from
     * serialization, so it exists only in memory.
     */
    public @com.google.gson.annotations.Expose(serialize = false, deserialize = false) boolean needServerVerify = true;

    private NoticeBodyPersonText () {
        super();
        noticeType = "#PER#$PersonText$";
    }

    public NoticeBodyPersonText (String normalText) {
        this(normalText, "", true);
    }

    public NoticeBodyPersonText (String normalText, boolean needServerVerify) {
        this(normalText, "", needServerVerify);
    }

    /**
     * All public constructors funnel into this one.
     */
    public NoticeBodyPersonText (String normalText, String containsIllegalField, boolean needServerVerify) {
        this();
        this.normalText = normalText;
        this.containsIllegalField = containsIllegalField;
        this.needServerVerify = needServerVerify;
    }

    @Override
    public String getXml() {
        // A Gson that drops every field lacking Expose, leaving normalText and
        // containsIllegalField from this class in the output.
        return new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public String getNoticeMainRemark(Context context) {
        // Returns the raw text as stored, so a constructor given null yields null here.
        return normalText;
    }

    @Override
    public String getNotifyContentText(Context context) {
        return normalText;
    }

    public static NoticeBodyPersonText parse(String body) {
        try {
            // A JSON failure of any kind retries the body as XML. Absent keys become empty
            // strings.
            JSONObject jsonObject = new JSONObject(body);
            NoticeBodyPersonText message = new NoticeBodyPersonText();

            message.normalText = jsonObject.optString("normalText");
            message.containsIllegalField = jsonObject.optString("containsIllegalField");
            return message;
        } catch (Exception e) {
            return parseXml(body);
        }
    }

    private static NoticeBodyPersonText parseXml(String xml){
        // Instance created at START_DOCUMENT. Any exception while parsing returns null.
        NoticeBodyPersonText message = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType =xmlParser.getEventType();

            while (evtType != XmlPullParser.END_DOCUMENT){
                switch(evtType){
                    case XmlPullParser.START_DOCUMENT:
                        message = new NoticeBodyPersonText();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // Tag names are capitalised, unlike the JSON keys. nextText leaves the
                        // parser on the element's end tag.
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
