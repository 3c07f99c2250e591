package com.ixdarix.knowchat.group.vip;

import java.io.Serializable;

/**
 * One banner image of the SVIP page.
 */
public class SVipPayRollImage implements Serializable {

    private String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }
}
