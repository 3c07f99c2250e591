/*
 * Builds the request for one page of the invitation-reward ranking. buildRequestUrl gives the
 * endpoint with a fresh 32-character token, and toXml gives the body with the member, gender and
 * start index.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 邀请奖励榜请求实体
 */
public class InvitationRewardListRequest {

    public final String apiCode = "16_172"; //代码

    public String memberId = "";  //会员ID
    public String gender = ""; //性别
    /**
     * Defaults to "0" and is sent as StartIndex; since it is public, it can be changed before
     * toXml is called.
     */
    public String startIndex = "0"; //起始下标


    public InvitationRewardListRequest(String memberId, String gender) {
        this.memberId = memberId;
        this.gender = gender;
    }

    public String buildRequestUrl(){
        String Unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.servicePath + "PortCall?Unid=" + Unid + "&Port=" + "InvitionRewardBrowse";
    }

    public String toXml(){
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<InvitionRewardBrowseOnPack>");
        xml.append("<MemberID>" + memberId + "</MemberID>");
        xml.append("<Gender>" + gender + "</Gender>");
        xml.append("<StartIndex>" + startIndex + "</StartIndex>");
        xml.append("</InvitionRewardBrowseOnPack>");
        return xml.toString();
    }

}
