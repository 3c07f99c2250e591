/*
 * Parses the server's reply to a direct-inviter browse into the echoed member id and cursor plus a
 * list of DirectInviter entries. The private constructor leaves parseDirectInviterList as the only
 * way to obtain an instance. Parsing tracks the current entry in a local variable that is non-null
 * only between a DirectInviter start tag and end tag. The collected list replaces the result's
 * empty default list only when DirectInviters closes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 直接邀请人列表
 * <P/>FileName：DirectInviterList.java
 */
public class DirectInviterList extends BaseResponse{

    /**
     * 会员标示
     */
    public String memberId = "";
    /**
     * 游标位置
     */
    public String cursorLocation = "";
    /**
     * 直接邀请人列表
     */
    public List<DirectInviter> inviters = new ArrayList<DirectInviter>();

    /**
     * 默认构造函数
     */
    private DirectInviterList() {}


    /**
     * 将服务端返回的XML解析为直接邀请人列表实例
     * @param xmlSource 待解析的XML
     * @return DirectInviterList，解析失败时为null
     */
    public static DirectInviterList parseDirectInviterList(String xmlSource) {
        DirectInviterList directInviterList = null;
        List<DirectInviter> inviters = null;
        DirectInviter inviter = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        directInviterList = new DirectInviterList();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // MemberID and CursorLocation are tested before the entry branch, so those
                        // tags set the list-level fields wherever they appear, even inside a
                        // DirectInviter.
                        if ("ReturnFlag".equals(tag))directInviterList.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) directInviterList.returnText = xmlParser.nextText();
                        else if ("MemberID".equals(tag)) directInviterList.memberId = xmlParser.nextText();
                        else if ("CursorLocation".equals(tag)) directInviterList.cursorLocation = xmlParser.nextText();
                        else if ("DirectInviters".equals(tag))inviters = new ArrayList<DirectInviter>();
                        else if ("DirectInviter".equals(tag))inviter = new DirectInviter();
                        else if(null != inviter) {
                            // Entry fields are taken only while an entry is open; a Nickname or
                            // similar tag outside a DirectInviter is ignored.
                            if ("DirectInviterID".equals(tag)) inviter.inviterId = xmlParser.nextText();
                            else if ("IconImage1".equals(tag)) inviter.iconImage1 = xmlParser.nextText();
                            else if ("IconImage2".equals(tag)) inviter.iconImage2 = xmlParser.nextText();
                            else if ("IconImage3".equals(tag)) inviter.iconImage3 = xmlParser.nextText();
                            else if ("Nickname".equals(tag)) inviter.nickname = xmlParser.nextText();
                            else if ("RegisterDateTime".equals(tag)) inviter.registerDateTime = xmlParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = xmlParser.getName();
                        // A DirectInviter outside a DirectInviters block finds inviters null, and
                        // the resulting exception makes the parse return null.
                        if ("DirectInviter".equals(tag)) {
                            inviters.add(inviter);
                            // Resetting to null closes the entry, so later stray field tags cannot
                            // change an entry already in the list.
                            inviter = null;
                        }
                        else if ("DirectInviters".equals(tag)) directInviterList.inviters = inviters;
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            directInviterList = null;
        }
        return directInviterList;
    }

}
