/*
 * Pull-parses the XML reply of the get-notice call into a response object. ReturnFlag, ReturnText
 * and DownloadUrl go into the inherited status fields wherever they occur. Fields inside a Notice
 * element fill a new Notice, and the closing Notice tag parses its body and attaches it. Any
 * exception ends parsing silently, and the object built so far is returned.
 */
package com.ixdarix.knowchat.entity.notice;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 获取消息内容（50）的响应Bean
 *
 */
public class NoticeResponse extends BaseResponse {
    public Notice notice;

    /**
     * Private, so instances come only from parseResponse.
     */
    private NoticeResponse() {
    }

    /**
     * Returns null when parsing fails before the start-document event is handled, for example on a
     * null body. It returns a partly filled object when a later step throws.
     */
    public static NoticeResponse parseResponse(String responseBody) {
        NoticeResponse object = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the encoding given to the parser.
            ByteArrayInputStream bai = new ByteArrayInputStream(responseBody.getBytes());
            parser.setInput(bai, "utf-8");

            int event = parser.getEventType();
            Notice notice = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                String tag;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        object = new NoticeResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();

                        if ("ReturnFlag".equals(tag)) {
                            // nextText consumes the element text and stops on its end tag, so the
                            // next() at the loop bottom moves past the whole element.
                            object.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            object.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(tag)) {
                            object.downloadUrl = parser.nextText();
                        } else {
                            // Child tags are ignored until a Notice element opens. If several
                            // Notice elements appear, the last one closed is the one kept.
                            if ("Notice".equals(tag)) {
                                notice = new Notice();
                            } else if (notice != null) {
                                if ("NoticeID".equals(tag)) {
                                    notice.noticeID = parser.nextText();
                                } else if ("Sender".equals(tag)) {
                                    notice.sender = parser.nextText();
                                } else if ("SenderNickName".equals(tag)) {
                                    notice.senderNickName = parser.nextText();
                                } else if ("SenderIconImage".equals(tag)) {
                                    notice.senderIconImage = parser.nextText();
                                } else if ("Picker".equals(tag)) {
                                    notice.picker = parser.nextText();
                                } else if ("NoticeTime".equals(tag)) {
                                    notice.noticeTime = parser.nextText();
                                } else if ("NoticeFlag".equals(tag)) {
                                    notice.noticeFlag = parser.nextText();
                                } else if ("NoticeType".equals(tag)) {
                                    notice.noticeType = parser.nextText();
                                } else if ("NoticeBody".equals(tag)) {
                                    notice.noticeBody = parser.nextText();
                                } else if ("Credit".equals(tag)) {
                                    // Tags not listed here are skipped without error.
                                    notice.credit = parser.nextText();
                                }
                            }

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // Parsing the body only at the closing tag ensures noticeType and
                        // noticeBody have both been read, whatever their order inside the element.
                        if ("Notice".equals(tag)) {
                            notice.noticeBodyObj = NoticeBody.parse(notice.noticeType, notice.noticeBody);
                            object.notice = notice;
                        }
                        break;
                }
                event = parser.next();
            }

        } catch (Exception e) {
        }

        // Callers must check for null and cannot tell a parse failure from a short reply.
        return object;
    }
}
