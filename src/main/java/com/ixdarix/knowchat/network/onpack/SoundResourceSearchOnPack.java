/*
 * Searches sound resources by keyword with request code 29_105. Paging comes from BasicPageOnPack,
 * and searchType and keyword are sent as Gson JSON. searchType starts at TYPE_ALL, which is 2.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * @description 查找资源
 */
public class SoundResourceSearchOnPack extends BasicPageOnPack {

    /**
     * 查找类型. 0-按歌名查找; 1-按歌手查找; 2-全部;
     */
    private int searchType = TYPE_ALL;

    /**
     * 按歌名查找
     */
    public static final int TYPE_SONG_NAME = 0;

    /**
     * 按歌手查找
     */
    public static final int TYPE_SINGER = 1;

    /**
     * 全部
     */
    public static final int TYPE_ALL = 2;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * Accepts any int without checking it against the three TYPE constants, so a value outside 0
     * to 2 is sent as is.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }


    public int getSearchType() {
        return searchType;
    }


    public String getKeyword() {
        return keyword;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getXml() {
        // Gson skips static fields, so the TYPE constants never appear in the JSON; only
        // searchType carries the chosen number.
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "29_105";
    }

}
