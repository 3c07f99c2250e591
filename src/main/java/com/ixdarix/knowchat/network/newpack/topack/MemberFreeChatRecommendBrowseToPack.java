/*
 * Carries one page of free-chat recommendations parsed from JSON: paging state kept as strings
 * (member ID, start index, list-end marker, dialer type) plus the member albums for this page.
 * parse prints any failure and returns null.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

public class MemberFreeChatRecommendBrowseToPack extends BasicToPack {

    /**
     * The string fields default to empty, so keys absent from the JSON do not come back as null.
     */
    private String memberID = "";
    private String startIndex = "";
    private String isListEnd = "";
    private String dialerType = "";
    /**
     * Has no default, so it is null when the response omits the album list; callers should check
     * it before iterating.
     */
    private List<MemberAlbum> memberAlbums;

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

    public String getIsListEnd() {
        return isListEnd;
    }

    public void setIsListEnd(String isListEnd) {
        this.isListEnd = isListEnd;
    }

    public String getDialerType() {
        return dialerType;
    }

    public void setDialerType(String dialerType) {
        this.dialerType = dialerType;
    }

    public List<MemberAlbum> getMemberAlbums() {
        return memberAlbums;
    }

    public void setMemberAlbums(List<MemberAlbum> memberAlbums) {
        this.memberAlbums = memberAlbums;
    }

    public static MemberFreeChatRecommendBrowseToPack parse(String jsonString) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(jsonString, MemberFreeChatRecommendBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
