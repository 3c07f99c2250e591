package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import org.xmlpull.v1.XmlPullParser;

/**
 * ProvideChatCallReportTypeConfigBrowse reply: the report types, read into BasicReportToPack.types.
 */
public class ProvideChatCallReportTypeConfigBrowseToPack extends BasicReportToPack {

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static ProvideChatCallReportTypeConfigBrowseToPack parse(String response) {
        ProvideChatCallReportTypeConfigBrowseToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            ReportTypeBean typesItem = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new ProvideChatCallReportTypeConfigBrowseToPack();
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    int depth = parser.getDepth();
                    if (depth == 2) {
                        if ("ReturnFlag".equals(tagName)) {
                            toPack.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            toPack.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(tagName)) {
                            toPack.downloadUrl = parser.nextText();
                        } else if ("ReportTypes".equals(tagName)) {
                            toPack.types = new ArrayList<>();
                        }
                    } else if (depth == 3) {
                        if ("ReportType".equals(tagName)) {
                            typesItem = new ReportTypeBean();
                        }
                    } else if (depth == 4) {
                        if ("TypeCode".equals(tagName) && typesItem != null) {
                            typesItem.setTypeCode(parser.nextText());
                        }
                        if ("TypeName".equals(tagName) && typesItem != null) {
                            typesItem.setTypeName(parser.nextText());
                        }
                        if ("IsOther".equals(tagName) && typesItem != null) {
                            typesItem.setIsOther(parser.nextText());
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("ReportType".equals(parser.getName()) && typesItem != null && toPack.types != null) {
                        toPack.types.add(typesItem);
                        typesItem = null;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toPack = null;
        }
        return toPack;
    }
}
