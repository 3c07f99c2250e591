/*
 * Describes one emoticon pack cover: its image URL, pack ID and name, plus a selection flag.
 */
package com.ixdarix.knowchat.network.topack.emoticon;

import com.ixdarix.knowchat.network.NetworkTag;

/**
 * <p>表情包封面</p>
 */
public class EmoticonCovers implements NetworkTag {

    private String coverUrl = "";

    public String getCoverUrl() {
        return coverUrl;
    }

    private String emoticonID = "";

    public String getEmoticonID() {
        return emoticonID;
    }

    private String emoticonName = "";

    public String getEmoticonName() {
        return emoticonName;
    }

    /**
     * The only field with a setter, so it can be toggled after decoding while the other fields
     * keep the values that were read.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
