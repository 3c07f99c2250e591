/*
 * Holds the list of emoticon pack covers decoded from a JSON reply by the shared Gson instance.
 */
package com.ixdarix.knowchat.network.topack.emoticon;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

public class EmoticonCoverBrowseToPack extends BasicToPack {

    /**
     * Empty rather than null when the reply has no emoticonCovers key.
     */
    private List<EmoticonCovers> emoticonCovers = new ArrayList<>();

    public List<EmoticonCovers> getEmoticonCovers() {
        return emoticonCovers;
    }

    /**
     * Returns null instead of throwing when the JSON cannot be decoded.
     */
    public static EmoticonCoverBrowseToPack parse(String json){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, EmoticonCoverBrowseToPack.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
