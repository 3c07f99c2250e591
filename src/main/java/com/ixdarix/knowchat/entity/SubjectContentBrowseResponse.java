/*
 * Turns the subject-content reply XML into a response holding the return flag, the return text and
 * a list of SubjectContent items. parseSubjectContentBrowse walks pull-parser events and starts an
 * item at each SubjectContent tag, then fills it from the child tags. It adds the item to a
 * working list at the item's end tag and puts that list on the response when SubjectContents
 * closes. The list field starts empty, so a reply without SubjectContents gives an empty list
 * rather than null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 获取内容题目返回的消息实体
 *
 */
public class SubjectContentBrowseResponse extends BaseResponse {

    // 存放题目列表
    public ArrayList<SubjectContent> subjectContents = new ArrayList<SubjectContent>();

    /**
     * 私有化构造方法
     */
    private SubjectContentBrowseResponse() {
        super();
    }

    /**
     * 解析消息内容
     *
     * @param message
     * @return
     */
    public static SubjectContentBrowseResponse parseSubjectContentBrowse(String message) {
        // A null message throws at getBytes and null is returned. Any later exception ends the
        // loop and also returns null.
        SubjectContentBrowseResponse subjectContentBrowse = null;
        // Holds the item being filled. It is reset to null after each add, so a child tag outside
        // any SubjectContent throws and the result becomes null.
        SubjectContent subjectContent = null;
        ArrayList<SubjectContent> subjectContents = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        subjectContentBrowse = new SubjectContentBrowseResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            subjectContentBrowse.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            subjectContentBrowse.returnText = parser.nextText();
                        } else if ("SubjectContents".equals(name)) {
                            subjectContents = new ArrayList<SubjectContent>();
                        } else if ("SubjectContent".equals(name)) {
                            subjectContent = new SubjectContent();
                        } else if ("ContentQuestion".equals(name)) {
                            subjectContent.contentId = parser.nextText();
                        } else if ("ContentExplain".equals(name)) {
                            subjectContent.contentTitle = parser.nextText();
                        } else if ("AnswerA".equals(name)) {
                            subjectContent.contentSummary = parser.nextText();
                        } else if ("AnswerB".equals(name)) {
                            subjectContent.contentImage = parser.nextText();
                        } else if ("AnswerC".equals(name)) {
                            subjectContent.contentAuthor = parser.nextText();
                        } else if ("AnswerD".equals(name)) {
                            subjectContent.contentTime = parser.nextText();
                        } else if ("RightAnswer".equals(name)) {
                            subjectContent.contentSource = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("SubjectContent".equals(name)) {
                            // An item that closes before any SubjectContents opener is added to a
                            // null list, which throws and makes the method return null.
                            subjectContents.add(subjectContent);
                            subjectContent = null;
                        } else if ("SubjectContents".equals(name)) {
                            // Replaces the initial empty list, so only items inside this element
                            // are kept.
                            subjectContentBrowse.subjectContents = subjectContents;
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            subjectContentBrowse = null;
        }
        return subjectContentBrowse;
    }
}
