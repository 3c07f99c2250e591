/*
 * Builds the request for the tyrant and charm leaderboards, which rank members by tyrant value or
 * charm value over a time range. Both constructors set the member and board kind: one defaults the
 * range to WEEK, and the other takes it from the caller. buildUrl gives the LeaderboardTyrantCharm
 * port address and toXml gives the body.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class LeaderboardTyrantCharmRequest {

    public final String serviceCode = "15_118";

    /**
     * Values for leaderPartType, selecting which board is returned.
     */
    public static final String TYRANT = "Tyrant";//土豪榜
    public static final String CHARM = "Charm";//魅力榜

    public String memberId = "";//消费者ID
    public String leaderPartType = "";//榜单种类
    public String leaderScreenType = "";//时间榜单
    /**
     * Every request starts at cursor "0", and neither constructor changes it.
     */
    public String cursorLocation = "0";//游标位置

    /**
     * 查询榜单相关信息
     * @param memberId 会员ID
     * @param leaderPartType 榜单模块标识
     */
    public LeaderboardTyrantCharmRequest(String memberId,String leaderPartType){
        this.memberId = memberId;
        this.leaderPartType = leaderPartType;
        this.leaderScreenType = Leaderboard.WEEK;//默认查询一周的榜单
    }

    /**
     * 查询榜单相关信息
     * @param memberId 会员ID
     * @param leaderPartType 榜单模块标识
     * @param leaderScreenType 榜单时间范围
     */
    public LeaderboardTyrantCharmRequest(String memberId,String leaderPartType,String leaderScreenType){
        this.memberId = memberId;
        this.leaderPartType = leaderPartType;
        // Passed straight into LeaderScreenType; the Leaderboard constants DAY, WEEK, MONTH and
        // ALL are the values defined for it.
        this.leaderScreenType = leaderScreenType;
    }

    public String buildUrl() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();

        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=LeaderboardTyrantCharm";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + "LeaderboardTyrantCharmOnPack" + ">");
        sb.append("<" + "MyMemberID" + ">" + memberId + "</" + "MyMemberID" + ">");
        sb.append("<" + "LeaderPartType" + ">" + leaderPartType + "</" + "LeaderPartType" + ">");
        sb.append("<" + "LeaderScreenType" + ">" + leaderScreenType + "</" + "LeaderScreenType" + ">");
        sb.append("<" + "CursorLocation" + ">" + cursorLocation + "</" + "CursorLocation" + ">");
        sb.append("</" + "LeaderboardTyrantCharmOnPack" + ">");
        return sb.toString();
    }
}
