/*
 * Holds one emoji from an emoticon pack: its name and the URLs of its static and dynamic images,
 * each with a getter and a setter.
 */
package com.ixdarix.knowchat.network.topack.emoticon;

import com.ixdarix.knowchat.network.NetworkTag;

/**
 * <p>表情包里的单个表情体</p>
 */
public class Emojis implements NetworkTag {

    /**
     * All three fields start as empty strings, so an unset value reads as empty rather than null.
     */
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String staticImageUrl = "";

    public void setStaticImageUrl(String staticImageUrl) {
        this.staticImageUrl = staticImageUrl;
    }

    public String getStaticImageUrl() {
        return staticImageUrl;
    }

    private String dynamicImageUrl = "";

    public String getDynamicImageUrl() {
        return dynamicImageUrl;
    }

    public void setDynamicImageUrl(String dynamicImageUrl) {
        this.dynamicImageUrl = dynamicImageUrl;
    }
}
