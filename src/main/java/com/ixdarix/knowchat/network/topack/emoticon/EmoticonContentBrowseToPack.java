/*
 * Holds one emoticon pack's details (its ID, its name and its emoji list), filled from JSON by the
 * shared Gson instance in parse.
 */
package com.ixdarix.knowchat.network.topack.emoticon;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>表情包详情解析包</p>
 */
public class EmoticonContentBrowseToPack extends BasicToPack {

    private String emoticonID= "";

    public String getEmoticonID() {
        return emoticonID;
    }

    private String emoticonName = "";

    public String getEmoticonName() {
        return emoticonName;
    }

    /**
     * Starts as an empty list, so getEmojis() returns no null when the JSON has no emojis key.
     */
    private List<Emojis> emojis = new ArrayList<>();

    public List<Emojis> getEmojis() {
        return emojis;
    }

    /**
     * Any Gson failure, such as malformed JSON, is printed and becomes a null return, so callers
     * must check for null.
     */
    public static EmoticonContentBrowseToPack parse(String json){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, EmoticonContentBrowseToPack.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
