/*
 * Request pack for the MemberFreeChatRecommendBrowse port. The constructor takes the member ID and
 * a start index, both of which setters and getters expose. getXml serializes both to JSON through
 * the shared Gson, and the URL method attaches a new random Unid on each call.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 免费Chat推荐会员分页查询 OnPack
 */
public class MemberFreeChatRecommendBrowseOnPack extends BasicOnPack {

    private String memberID = "";
    /**
     * The start index is kept as a String, so it is serialized as text exactly as given. Nothing
     * here parses it or checks its range.
     */
    private String startIndex = "";

    /**
     * Both parameters are Strings, memberID first. Swapping them still compiles.
     */
    public MemberFreeChatRecommendBrowseOnPack(String memberID, String startIndex) {
        this.memberID = memberID;
        this.startIndex = startIndex;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getMemberFreeChatRecommendBrowseUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=MemberFreeChatRecommendBrowse";
    }

    @Override
    public String getRequestCode() {
        return "12_132";
    }
}
