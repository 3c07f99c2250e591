/*
 * Builds the request for the invitation leaderboard, ranked by invite count or by commission
 * earned. The constructor fixes the time range to ALL, and the cursor starts at "0". buildUrl
 * gives the LeaderboardInvite port address and toXml gives the body; LeaderboardInviteResult
 * parses the reply.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class LeaderboardInviteRequest {

    public final String serviceCode = "15_117";

    /**
     * Values for leaderPartType, choosing which figure ranks the board.
     */
    public static final String INVITE_SUM = "InviteSum";//邀请人数
    public static final String REWARDS_MONEY = "RewardsMoney";//已赚佣金

    public String memberId = "";//消费者ID
    public String leaderPartType = "";//榜单种类
    public String leaderScreenType = "";//时间榜单
    /**
     * Public, so a caller can change it before toXml; the constructor leaves it at "0".
     */
    public String cursorLocation = "0";//游标位置

    public LeaderboardInviteRequest(String memberId,String leaderPartType){
        this.memberId = memberId;
        this.leaderPartType = leaderPartType;
        this.leaderScreenType = Leaderboard.ALL;
    }

    public String buildUrl() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();

        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=LeaderboardInvite";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + "LeaderboardInviteOnPack" + ">");
        sb.append("<" + "MyMemberID" + ">" + memberId + "</" + "MyMemberID" + ">");
        sb.append("<" + "LeaderPartType" + ">" + leaderPartType + "</" + "LeaderPartType" + ">");
        sb.append("<" + "LeaderScreenType" + ">" + leaderScreenType + "</" + "LeaderScreenType" + ">");
        sb.append("<" + "CursorLocation" + ">" + cursorLocation + "</" + "CursorLocation" + ">");
        sb.append("</" + "LeaderboardInviteOnPack" + ">");
        return sb.toString();
    }

}
