/*
 * Pull-parses the server reply sent after coins are paid to praise a reply. It reads ReturnFlag
 * and ReturnText into the inherited fields and PaidMessageGoodPCT into paidMessageGoodPct. Any
 * exception ends parsing silently, and the object built so far is returned.
 */
package com.ixdarix.knowchat.entity.notice;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 消费金币购买问题并赞赏回复者评语成功的时候的响应消息结果
 *
 */
public class PaidMessageGoodResponse extends BaseResponse {
    public String paidMessageGoodPct;

    /**
     * Private, so instances come only from parseResponse; the percentage starts as "" so a reply
     * without that tag yields "".
     */
    private PaidMessageGoodResponse() {
        super();
        paidMessageGoodPct = "";
    }

    /**
     * Returns null if parsing fails before the start-document event, for example on a null body,
     * and a partly filled object on a later failure.
     */
    public static PaidMessageGoodResponse parseResponse(String responseBody) {
        PaidMessageGoodResponse obj = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            ByteArrayInputStream bai = new ByteArrayInputStream(responseBody.getBytes());
            parser.setInput(bai, "utf-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String tag;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        obj = new PaidMessageGoodResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            obj.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            obj.returnText = parser.nextText();
                        } else if ("PaidMessageGoodPCT".equals(tag)) {
                            obj.paidMessageGoodPct = parser.nextText();
                        }
                        break;
                }
                event = parser.next();
            }

        } catch (Exception e) {
        }
        return obj;
    }
}
