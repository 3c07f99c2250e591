/*
 * Turns an XML reply into an object carrying the base reply flag and text, a member ID and an
 * audio surveillance URL. parseAudioSurveillance walks the document with a pull parser, fills the
 * fields whose tags match, and returns null when parsing fails.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class AudioSurveillanceResult extends BaseResponse {

    /** 会员编号 */
    public String memberId;
    /** 录音监控URL */
    public String audioSurveillanceUrl;

    /**
     * Tags other than the four matched ones are skipped, and a repeated tag overwrites the earlier
     * value, so its last occurrence wins.
     */
    public static AudioSurveillanceResult parseAudioSurveillance(String xmlSource) {
        AudioSurveillanceResult audioSurveillanceResult = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()), "utf-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event, so the result exists before any tag
                        // handler writes to it.
                        audioSurveillanceResult = new AudioSurveillanceResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = xmlParser.getName();
                        if ("ReturnFlag".equals(startTagName)) {
                            audioSurveillanceResult.returnFlag = xmlParser.nextText();
                        } else if ("ReturnText".equals(startTagName)) {
                            audioSurveillanceResult.returnText = xmlParser.nextText();
                        } else if ("MemberID".equals(startTagName)) {
                            audioSurveillanceResult.memberId = xmlParser.nextText();
                        } else if ("CallAudioSurveillanceURL".equals(startTagName)) {
                            audioSurveillanceResult.audioSurveillanceUrl = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // Any exception, including one from a null xmlSource or malformed XML, discards the
            // partly filled object, so callers get null rather than half a result.
            audioSurveillanceResult = null;
        }
        return audioSurveillanceResult;
    }

}
