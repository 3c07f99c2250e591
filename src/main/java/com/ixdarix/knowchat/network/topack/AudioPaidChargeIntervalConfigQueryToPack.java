/*
 * Parses the XML reply for voice charge-interval settings into an
 * AudioPaidChargeIntervalConfigQueryToPack in one pull-parser pass. Depth-2 root children set the
 * BasicToPack status, the price and reminder strings, or open one of two lists. ChargeKnowCoin
 * texts at depth 4 are gathered as plain strings, and each ChargeGrade becomes a KeyValueBean of
 * RoleLevel and MaxPrice. Each list is handed to the entity when its own wrapper closes. Any
 * exception makes parse return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.KeyValueBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 语音收费区间配置信息
 */
public class AudioPaidChargeIntervalConfigQueryToPack extends BasicIntervalToPack {

    public static AudioPaidChargeIntervalConfigQueryToPack parse(String xml){
        // Set only after the loop ends, so a failure at any step returns null.
        AudioPaidChargeIntervalConfigQueryToPack toPack = null;
        try{
            AudioPaidChargeIntervalConfigQueryToPack entity = null;//响应实体
            List<String> chargeIntervals = null;
            List<KeyValueBean> chargeGrades = null;
            KeyValueBean chargeGrade = null;
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new AudioPaidChargeIntervalConfigQueryToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        // The root is depth 1; the depth-3 element that wraps each ChargeKnowCoin
                        // is not matched by name, so only its child's text is used.
                        int depth = xmlPullParser.getDepth();
                        String pullName = xmlPullParser.getName();
                        if (depth == 2){// 在看开始节点名称
                            if ("ReturnFlag".equals(pullName)) {
                                entity.returnFlag = xmlPullParser.nextText();
                            } else if ("ReturnText".equals(pullName)) {
                                entity.returnText = xmlPullParser.nextText();
                            } else if ("DownloadUrl".equals(pullName)) {
                                entity.downloadUrl = xmlPullParser.nextText();
                            }else if ("ChargeIntervals".equals(pullName)) {
                                // A new list per ChargeIntervals element; if the reply has no such
                                // element, getChargeIntervals stays null.
                                chargeIntervals = new ArrayList<String>();
                            } else if ("ChargeGrades".equals(pullName)) {
                                chargeGrades = new ArrayList<KeyValueBean>();
                            } else if ("DefaultPrice".equals(pullName)) {
                                // The price and reminder values are kept as raw text, with no
                                // numeric conversion.
                                entity.setDefaultPrice(xmlPullParser.nextText());
                            } else if ("RoleMaxPrice".equals(pullName)) {
                                entity.setRoleMaxPrice(xmlPullParser.nextText());
                            } else if ("RemindText".equals(pullName)) {
                                entity.setRemindText(xmlPullParser.nextText());
                            } else if ("RemindJumpType".equals(pullName)) {
                                entity.setRemindJumpType(xmlPullParser.nextText());
                            }
                        }else if (depth == 3){
                            if ("ChargeGrade".equals(pullName)) {
                                // Each ChargeGrade starts a new pair, so the RoleLevel and
                                // MaxPrice below fill only this grade.
                                chargeGrade = new KeyValueBean();
                            }
                        }else if (depth == 4){
                            if ("ChargeKnowCoin".equals(pullName)) {
                                // Example: two ChargeKnowCoin entries with texts 10 and 20 give
                                // the list [10, 20] in document order.
                                chargeIntervals.add(xmlPullParser.nextText());
                            } else if ("RoleLevel".equals(pullName)) {
                                // RoleLevel becomes the key and MaxPrice the value, so RoleLevel 3
                                // with MaxPrice 50 gives the pair 3 to 50.
                                chargeGrade.setKey(xmlPullParser.nextText());
                            } else if ("MaxPrice".equals(pullName)) {
                                chargeGrade.setValue(xmlPullParser.nextText());
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String endTagName = xmlPullParser.getName();

                        // nextText has already consumed the leaf end tags, so only wrapper
                        // elements reach here; a closing ChargeGrade appends the finished pair.
                        if ("ChargeGrade".equals(endTagName)) {
                            chargeGrades.add(chargeGrade);
                        } else if ("ChargeIntervals".equals(endTagName)) {
                            entity.setChargeIntervals(chargeIntervals);
                        } else if ("ChargeGrades".equals(endTagName)) {
                            entity.setChargeGrades(chargeGrades);
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }

            toPack = entity;
        }catch (Exception e){
            // The trace is printed and null is returned instead of a partial entity.
            e.printStackTrace();
        }
        return toPack;
    }
}
