/*
 * Reads a failure reply in XML into the returnFlag and returnText fields inherited from
 * BaseResponse, and carries two failure type strings as instance constants.
 */
package com.ixdarix.knowchat.entity.notice;

import android.util.Xml;

import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class NoticeFailureResult extends BaseResponse{

    public final String balanceNotEnoughType = "#FAILURE#$Balance_NotEnough$";
    public final String pictureDeletedType = "#FAILURE#$Picture_Deleted$";

    /**
     * Instances come only from parseFailureXml.
     */
    private NoticeFailureResult() {
    }

    public static NoticeFailureResult parseFailureXml(String xml) {
        NoticeFailureResult result = null;
        try{
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // The result is created at START_DOCUMENT; only ReturnFlag and ReturnText tags are
            // read, other tags are ignored, and any parse error, including null input, makes the
            // method return null.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        result = new NoticeFailureResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String element = parser.getName();
                        if ("ReturnFlag".equals(element)) {
                            result.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(element)) {
                            result.returnText = parser.nextText();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
