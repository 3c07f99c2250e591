/*
 * Builds the request for reporting a consumed chat call. The constructor fills the call,
 * participant, game and partition fields from a CallInfo plus a state that the caller passes in.
 * buildUrl addresses the ConsumeChatCall port with a fresh request id, and toXml writes each field
 * as one element of a ConsumeChatCallOnPack document. The inherited returnFlag and returnText are
 * not set here.
 */
package com.ixdarix.knowchat.entity;

import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class ConsumeChatCall extends BaseResponse {
    /**
     * 通话ID
     */
    public String callId = "";

    /**
     * 通话状态
     */
    public String callState = "";

    /**
     * 呼叫方
     */
    public String dialer = "";

    /**
     * 收聆方
     */
    public String picker = "";

    /**
     * 会话类型
     */
    public String chatType = "";

    /**
     * 游戏URL
     */
    public String gameUrl = "";

    /**
     * 性别
     */
    public String gender = "";

    /**
     * 通话价格
     */
    public String callPrice = "";

    /**
     * 游戏ID
     */
    public String gameId = "";

    /**
     * 游戏名称
     */
    public String gameName = "";

    /**
     * 游戏房间ID
     */
    public String roomId = "";

    /**
     * 游戏分区ID
     */
    public String callPartitionId = "";

    /**
     * 构造 {@code ConsumeChatCall}
     * @param callState 通话状态
     * @param callInfo 通话信息
     */
    public ConsumeChatCall(String callState, CallInfo callInfo) {
        // Every value is read from callInfo, so callInfo must be non-null or this throws
        // NullPointerException. callPrice becomes text by concatenation with an empty string,
        // which works whatever type callType has.
        this.callId = callInfo.endTime;
        this.callState = callState;
        this.dialer = callInfo.userId;
        this.picker = callInfo.minutes;
        this.chatType = callInfo.reportTime;
        this.gender = callInfo.remark;
        this.callPrice = callInfo.callType + "";

        this.gameId = callInfo.title;
        this.gameName = callInfo.target;
        this.gameUrl = callInfo.token;
        this.roomId = callInfo.reason;
        this.callPartitionId = callInfo.version;
    }

    /** Url */
    public String buildUrl() {
        // A random UUID with its four hyphens removed leaves 32 hex digits, which are upper-cased.
        // Each call therefore yields a new Unid, and building the URL twice for the same object
        // gives two different URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port="
                + "ConsumeChatCall";
    }

    public String toXml() {
        // Elements are written in a fixed order with values concatenated as they are. Because of
        // string concatenation, a field set to null by the constructor is written as the text
        // null.
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<ConsumeChatCallOnPack>");
        b.append("<CallID>" + callId + "</CallID>");
        b.append("<CallState>" + callState + "</CallState>");
        b.append("<Dialer>" + dialer + "</Dialer>");
        b.append("<Picker>" + picker + "</Picker>");
        b.append("<ChatType>" + chatType + "</ChatType>");
        b.append("<Gender>" + gender + "</Gender>");
        b.append("<CallPrice>" + callPrice + "</CallPrice>");
        b.append("<GameURL>" + gameUrl + "</GameURL>");
        b.append("<GameID>" + gameId + "</GameID>");
        b.append("<GameName>" + gameName + "</GameName>");
        b.append("<RoomID>" + roomId + "</RoomID>");
        b.append("<CallPartitionID>" + callPartitionId + "</CallPartitionID>");
        b.append("</ConsumeChatCallOnPack>");
        return b.toString();
    }

}
