/*
 * Builds the endpoint URL and XML body for claiming the receiver's call reward. The callType picks
 * one of four server ports, and buildRewardUrl and toXml must map each type to the matching port
 * and root element. In every case, the call ID, dialer, picker and role fill the same four child
 * elements.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 接收方通话奖励的请求对象
 * 对应服务端接口：
 * 1 <Port>PrivateCallRewardsReceive</Port>
 *    <PrivateCallRewardsReceiveOnPack>
 *        <CallID></CallID>
 *        <Dialer></Dialer>
 *        <Picker></Picker>
 *        <Role></Role>
 *    </PrivateCallRewardsReceiveOnPack>
 * 2 <Port>OfferCallRewardsReceive</Port>
 *   <OfferCallRewardsReceiveOnPack>
 *       <CallID></CallID>
 *       <Dialer></Dialer>
 *       <Picker></Picker>
 *       <Role></Role>
 *   </OfferCallRewardsReceiveOnPack>
 * 3 <Port>CAChatCallRewardsReceive</Port>
 *   <CAChatCallRewardsReceiveOnPack>
 *       <CallID></CallID>
 *       <Dialer></Dialer>
 *       <Picker></Picker>
 *       <Role></Role>
 *   </CAChatCallRewardsReceiveOnPack>
 * 4 <Port>ProvideChatCallRewardsReceive</Port>
 *   <ProvideChatCallRewardsReceiveOnPack>
 *       <CallID></CallID>
 *       <Dialer></Dialer>
 *       <Picker></Picker>
 *       <Role></Role>
 *   </ProvideChatCallRewardsReceiveOnPack>
 */
public class CallRewardRequest {

    /** 通话类型，如：PrivateChatVideo */
    public String callType = "";
    /** 通话编号 */
    public String callId = "";
    /** 拨打方会员编号 */
    public String dialer = "";
    /** 接听方会员编号 */
    public String picker = "";
    /** 角色 */
    public String role = "";

    /**
     * The empty-string defaults are replaced by whatever is passed, null included.
     */
    public CallRewardRequest(String callType, String callId, String dialer, String picker, String role) {
        this.callType = callType;
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
        this.role = role;
    }

    /**
     * Each call makes a fresh Unid from a random UUID with its hyphens removed and its letters
     * uppercased, so 9a7b1c2d-0e3f-4a5b-8c6d-7e8f9a0b1c2d becomes
     * 9A7B1C2D0E3F4A5B8C6D7E8F9A0B1C2D.
     */
    public String buildRewardUrl() {
        String uuid = UUID.randomUUID().toString();
        String uuidUnid = uuid.replaceAll("-", "").toUpperCase();
        String apiUrl = "";
        // Audio and video CA chats share one port, as do both provide-chat types; matching is
        // case-sensitive, and a callType outside the six listed leaves apiUrl as the empty string.
        if ("CAChatAudio".equals(callType)
                || "CAChatVideo".equals(callType)) {

            apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=CAChatCallRewardsReceive";

        } else if ("ProvideChatAudio".equals(callType)
                || "ProvideChatVideo".equals(callType)) {

            apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=ProvideChatCallRewardsReceive";

        } else if ("PrivateChatVideo".equals(callType)) {

            apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=PrivateCallRewardsReceive";

        } else if ("OfferChat".equals(callType)) {

            apiUrl = ServerConfig.baseUrl + ServerConfig.servicePath + "PortCall?Unid=" + uuidUnid + "&Port=OfferCallRewardsReceive";

        }
        return apiUrl;
    }

    public String toXml() {
        String xmlHeadName = "";
        // Mirrors the branches of buildRewardUrl, so adding a call type means adding it in both
        // places; an unmatched type leaves the root name empty and the output has <> and </>
        // around the child elements.
        if ("CAChatAudio".equals(callType)
                || "CAChatVideo".equals(callType)) {

            xmlHeadName = "CAChatCallRewardsReceiveOnPack";

        } else if ("ProvideChatAudio".equals(callType)
                || "ProvideChatVideo".equals(callType)) {

            xmlHeadName = "ProvideChatCallRewardsReceiveOnPack";

        } else if ("PrivateChatVideo".equals(callType)) {

            xmlHeadName = "PrivateCallRewardsReceiveOnPack";

        } else if ("OfferChat".equals(callType)) {

            xmlHeadName = "OfferCallRewardsReceiveOnPack";

        }
        // Values are written as given; a null passed to the constructor is appended as the text
        // null by StringBuffer.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<" + xmlHeadName + ">")
                .append("<CallID>").append(callId).append("</CallID>")
                .append("<Dialer>").append(dialer).append("</Dialer>")
                .append("<Picker>").append(picker).append("</Picker>")
                .append("<Role>").append(role).append("</Role>")
                .append("</" + xmlHeadName + ">")
                .toString();
    }

}
