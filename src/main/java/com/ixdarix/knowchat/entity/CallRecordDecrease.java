/*
 * Builds a delete request for one call record: getUrl gives a fresh endpoint address and toXml the
 * body holding the call ID and member ID.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;

/**
 * 呼叫记录删除提交实体
 */
public class CallRecordDecrease {
    public CallRecordDecrease(String callId, String memberId) {
        this.callId = callId;
        this.memberId = memberId;
    }

    public final String messageCode = "14_101";     //功能代码
    public String callId = "";                        //呼叫记录ID
    public String memberId = "";                  //会员ID，全局唯一

    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        // Unid is a random UUID with hyphens removed and upper-cased (32 hex characters), so each
        // call gives a different URL.
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=CallRecordDecrease";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        // Field values are concatenated without escaping; a null field is written as the text
        // null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CallRecordDecreaseOnPack>")
                .append("<CallID>" + callId + "</CallID>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</CallRecordDecreaseOnPack>")
                .toString();
    }
}
