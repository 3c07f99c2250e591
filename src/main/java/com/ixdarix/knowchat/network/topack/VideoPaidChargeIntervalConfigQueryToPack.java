/*
 * Parses an XML response listing the coin prices a user may choose for paid video, together with
 * per-role price caps, a default price, a role maximum, and reminder text and jump type. parse
 * walks the document with an XmlPullParser and uses depth to place each tag. Depth 2 holds the
 * scalar settings and opens the ChargeIntervals and ChargeGrades lists, depth 3 opens a
 * ChargeGrade entry, and depth 4 fills list items or that entry's fields. End tags append finished
 * entries and hand each list to the inherited setters from BasicIntervalToPack once its container
 * closes. Any exception yields null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.KeyValueBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * <h3>查询视频设置可选知币收费列表封包</h3>
 */

public class VideoPaidChargeIntervalConfigQueryToPack extends BasicIntervalToPack{

    public static VideoPaidChargeIntervalConfigQueryToPack parse(String content) {
        VideoPaidChargeIntervalConfigQueryToPack result = null;
        KeyValueBean chargeGradeBean = null;
        // Both lists stay null until their container tag opens; if a container never appears, its
        // setter is never called.
        List<KeyValueBean> chargeGrades = null;
        List<String> chargeIntervals = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            VideoPaidChargeIntervalConfigQueryToPack pullData = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        pullData = new VideoPaidChargeIntervalConfigQueryToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        int depth = parser.getDepth();
                        String text = parser.getName();

                        if(depth == 2){
                            if ("ReturnFlag".equals(text)) {
                                pullData.returnFlag = parser.nextText();
                            } else if ("ReturnText".equals(text)) {
                                pullData.returnText = parser.nextText();
                            } else if ("DownloadUrl".equals(text)) {
                                pullData.downloadUrl = parser.nextText();
                            } else if ("ChargeIntervals".equals(text)) {
                                chargeIntervals = new ArrayList<String>();
                            } else if ("ChargeGrades".equals(text)) {
                                chargeGrades = new ArrayList<KeyValueBean>();
                            } else if ("DefaultPrice".equals(text)) {
                                pullData.setDefaultPrice(parser.nextText());
                            }else if ("RoleMaxPrice".equals(text)) {
                                pullData.setRoleMaxPrice(parser.nextText());
                            } else if ("RemindText".equals(text)) {
                                pullData.setRemindText(parser.nextText());
                            } else if ("RemindJumpType".equals(text)) {
                                pullData.setRemindJumpType(parser.nextText());
                            }
                        }else if(depth == 3){
                            // Only a ChargeGrade opens a new bean; other depth-3 wrappers, such as
                            // the element enclosing each ChargeKnowCoin, are passed over.
                            if("ChargeGrade".equals(text)){
                                chargeGradeBean = new KeyValueBean();
                            }
                        }else if(depth == 4){
                            // Depth-4 names are matched without checking their parent. A
                            // ChargeKnowCoin before ChargeIntervals opens, or a RoleLevel before
                            // any ChargeGrade, therefore hits a null list or bean, and the whole
                            // parse returns null.
                            if("ChargeKnowCoin".equals(text)) {
                                chargeIntervals.add(parser.nextText());
                            } else if ("RoleLevel".equals(text)) {
                                // Example:
                                // <ChargeGrade><RoleLevel>3</RoleLevel><MaxPrice>50</MaxPrice></ChargeGrade>
                                // becomes a KeyValueBean with key 3 and value 50, added to
                                // chargeGrades when the grade closes.
                                chargeGradeBean.setKey(parser.nextText());
                            } else if ("MaxPrice".equals(text)) {
                                chargeGradeBean.setValue(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String text2 = parser.getName();
                        if("ChargeGrade".equals(text2)) {
                            chargeGrades.add(chargeGradeBean);
                        } else if ("ChargeIntervals".equals(text2)) {
                            pullData.setChargeIntervals(chargeIntervals);
                        } else if ("ChargeGrades".equals(text2)) {
                            pullData.setChargeGrades(chargeGrades);
                        }
                        break;
                }
                eventType = parser.next();
            }
            // only a fully parsed document is returned
            result = pullData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
