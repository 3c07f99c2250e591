/*
 * Sends a member's task code to the TaskOfMembersModify port and reads back the reward granted.
 * createRequestUrl and toXml build the call from memberId and taskCode. parseTaskModifyResponse
 * turns the reply into a new instance with the return flag, the return text and taskReward set.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 任务状态修改的请求参数，并解析返回的任务奖励
 *
 */
public class TaskOfMembersModifyRequest extends BaseResponse {
    public final String moduleCode = "16_155";// 模块编码

    /** 任务拥有会员的唯一标识ID */
    public String memberId;

    /** 任务代码 */
    public String taskCode;

    /** 任务奖励值 */
    public String taskReward;

    /**
     * Called only by the parser, so parsed instances have null memberId and taskCode.
     */
    private TaskOfMembersModifyRequest() {
        super();
    }

    /**
     * 构造函数并初始字段
     *
     * @param memberId
     *            任务拥有会员的唯一标识ID
     * @param taskCode
     *            任务代码
     */
    public TaskOfMembersModifyRequest(String memberId, String taskCode) {
        super();
        this.memberId = memberId;
        this.taskCode = taskCode;
    }

    /**
     * 创建请求URL
     *
     * @return
     */
    public String createRequestUrl() {
        // Each call makes a new 32-character upper-case Unid from a random UUID without its
        // dashes.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=TaskOfMembersModify";
        return url;
    }

    /**
     * 创建请求消息体
     *
     * @return
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<TaskOfMembersModifyOnPack>");
        // Values are concatenated as given, so a null field is written as the text null.
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<TaskCode>" + taskCode + "</TaskCode>");
        xml.append("</TaskOfMembersModifyOnPack>");
        return xml.toString();
    }

    public static TaskOfMembersModifyRequest parseTaskModifyResponse(String message) {
        // A null message throws before START_DOCUMENT is handled, so null is returned.
        TaskOfMembersModifyRequest taskModifyRequest = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(message.getBytes()), "utf-8"); // 设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created on the first event, so the later branches have an object to
                        // fill.
                        taskModifyRequest = new TaskOfMembersModifyRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            taskModifyRequest.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            taskModifyRequest.returnText = parser.nextText();
                        } else if ("TaskReward".equals(name)) {
                            // Kept as the raw string from the reply; nothing here checks or
                            // converts it.
                            taskModifyRequest.taskReward = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {

        }
        // Exceptions raised after the object exists are ignored, so a reply that breaks partway
        // still returns an object holding whatever fields were read before the break.
        return taskModifyRequest;
    }
}
