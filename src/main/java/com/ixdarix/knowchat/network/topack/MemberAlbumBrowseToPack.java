/*
 * Reply to a member album browse request, built from JSON by parse. The member id, start index,
 * list-end flag and dialer type default to empty strings. The album list has no default and stays
 * null when the key is missing.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 * 描述：会员空间浏览请求反参对象
 */
public class MemberAlbumBrowseToPack extends BasicToPack {
    /**
     * 会员ID
     */
    private String memberID = "";
    /**
     * 起始位置
     */
    private String startIndex = "";
    /**
     * 是否已到列表最后
     */
    private String isListEnd = "";
    /**
     * 拨打者类型
     */
    private String dialerType = "";
    /**
     * 会员空间信息
     */
    private List<MemberAlbum> memberAlbums;

    public String getMemberID() {
        return memberID;
    }

    /**
     * The start index is a string as sent; callers must convert it before any arithmetic.
     */
    public String getStartIndex() {
        return startIndex;
    }

    /**
     * The list-end flag is a raw string, and callers compare it against whatever values the server
     * sends.
     */
    public String getIsListEnd() {
        return isListEnd;
    }

    public String getDialerType() {
        return dialerType;
    }

    /**
     * Null when the reply has no memberAlbums key.
     */
    public List<MemberAlbum> getMemberAlbums() {
        return memberAlbums;
    }

    /**
     * Returns null when Gson throws on malformed input.
     */
    public static MemberAlbumBrowseToPack parse(String jsonStr) {
        MemberAlbumBrowseToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, MemberAlbumBrowseToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
