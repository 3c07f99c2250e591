/*
 * Builds the XML relation query between the current member and another member, sent under request
 * code 16_154. The other member's ID and the intimacy flag are passed in. The member's own ID is
 * read from PrefsCache each time getXml runs, not when the object is created.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * <p>
 * 查询双方关系接口
 *
 */

public class RelationQueryOnPack extends BasicOnPack {

    //会员ID(对方ID)
    private String memberID = "";
    //是否查询亲密度
    private String whetherQueryIntimacy = "";

    public RelationQueryOnPack(String memberId, String whetherQueryIntimacy) {
        this.memberID = memberId;
        this.whetherQueryIntimacy = whetherQueryIntimacy;
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<RelationQueryOnPack>");
        // The two caller-supplied values go through StringUtils.nullToEmpty. The PrefsCache value
        // on the next line does not.
        xml.append("<MemberID>" + StringUtils.nullToEmpty(memberID) + "</MemberID>");
        xml.append("<MyMemberID>" + PrefsCache.getMemberId() + "</MyMemberID>");
        xml.append("<WhetherQueryIntimacy>" + StringUtils.nullToEmpty(whetherQueryIntimacy) + "</WhetherQueryIntimacy>");
        xml.append("</RelationQueryOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return "16_154";
    }
}
