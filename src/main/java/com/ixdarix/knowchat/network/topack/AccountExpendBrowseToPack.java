/*
 * Parses the XML reply for the wallet's expenditure list into an AccountExpendBrowseToPack in one
 * pull-parser pass. The entity is made at document start, and depth-2 tags fill the BasicToPack
 * status and the shared wallet header, taking the monthly total from ThisMonthExpendAmount. Each
 * Expend element becomes a WalletRecordBean, collected in a list that is created at Expends and
 * given to the entity when Expends closes. If anything throws, parse returns null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.WalletRecordBean;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 我的钱包 支出列表 应答实体
 */
public class AccountExpendBrowseToPack extends BasicWalletRecordToPack<WalletRecordBean> {

    public static AccountExpendBrowseToPack parse(String xml){
        // Assigned only after the whole document is read, so a null xml or any parse error yields
        // null.
        AccountExpendBrowseToPack toPack = null;
        try{
            AccountExpendBrowseToPack entity = null;//应答实体
            List<WalletRecordBean> list = null;
            WalletRecordBean bean = null;
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created first because every later depth-2 tag writes into it.
                        entity = new AccountExpendBrowseToPack();
                        break;
                    case XmlPullParser.START_TAG:

                        String pullName = xmlPullParser.getName();
                        // Depth 1 is the root element, so 2 means a root child, 3 an Expend inside
                        // Expends, and 4 a field of that Expend.
                        int depth = xmlPullParser.getDepth();// 先看深度
                        if (depth == 2) {// 在看开始节点名称
                            if ("ReturnFlag".equals(pullName)) {
                                // nextText consumes the text and stops on the closing tag, which
                                // the END_TAG case therefore never handles for leaf fields.
                                entity.returnFlag = xmlPullParser.nextText();
                            } else if ("ReturnText".equals(pullName)) {
                                entity.returnText = xmlPullParser.nextText();
                            } else if ("DownloadUrl".equals(pullName)) {
                                entity.downloadUrl = xmlPullParser.nextText();
                            }else if ("MemberID".equals(pullName)) {
                                entity.setMemberID(xmlPullParser.nextText());
                            }else if ("ThisMonthExpendAmount".equals(pullName)) {
                                entity.setThisMonthAmount(xmlPullParser.nextText());
                            }else if ("InitTime".equals(pullName)) {
                                entity.setInitTime(xmlPullParser.nextText());
                            }else if ("CursorLocation".equals(pullName)) {
                                entity.setCursorLocation(NumberUtils.toInt(xmlPullParser.nextText()));
                            }else if ("Expends".equals(pullName)) {
                                // Without an Expends element, no list is made and the entity's
                                // data stays null.
                                list = new ArrayList<WalletRecordBean>();
                            }
                        }else if (depth == 3) {// 在看开始节点名称
                            if ("Expend".equals(pullName)){
                                // A new bean for each Expend keeps the depth-4 fields of different
                                // records apart.
                                bean = new WalletRecordBean();
                            }
                        }else if (depth == 4) {// 在看开始节点名称
                            if ("DetailID".equals(pullName)){
                                bean.setDetailID(xmlPullParser.nextText());
                            }else if ("AccountingDateTime".equals(pullName)){
                                bean.setAccountingDateTime(xmlPullParser.nextText());
                            }else if ("TradeAmount".equals(pullName)){
                                bean.setTradeAmount(xmlPullParser.nextText());
                            }else if ("TradeRemark".equals(pullName)){
                                bean.setTradeRemark(xmlPullParser.nextText());
                            }else if ("DivideRatio".equals(pullName)){
                                bean.setDivideRatio(xmlPullParser.nextText());
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String endTagName = xmlPullParser.getName();

                        // Example: two Expend elements inside Expends add two beans in document
                        // order, and the closing Expends then stores that two-item list on the
                        // entity.
                        if ("Expend".equals(endTagName)) {
                            list.add(bean);
                        }else if ("Expends".equals(endTagName)) {
                            entity.setData(list);
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }

            toPack = entity;
        }catch (Exception e){
            e.printStackTrace();
        }
        return toPack;
    }
}
