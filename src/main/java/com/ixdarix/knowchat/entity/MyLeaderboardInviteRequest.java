/*
 * Builds the MyLeaderboardInvite request: a URL with a fresh 32-character Unid, and an XML body
 * that carries only the MemberID. It does not parse any reply.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class MyLeaderboardInviteRequest {

    public final String requestCode = "15_115";

    public String memberId = "";

    public MyLeaderboardInviteRequest(String memberId){
        this.memberId = memberId;
    }

    //PortCall?Unid={32位唯一码}&Port=MyLeaderboardInvite
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        // Each call makes a new UUID, so the same object gives a different URL every time.
        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyLeaderboardInvite";
    }

    public String toXml(){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyLeaderboardInviteOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        stringBuffer.append("</MyLeaderboardInviteOnPack>");
        return stringBuffer.toString();
    }
}
