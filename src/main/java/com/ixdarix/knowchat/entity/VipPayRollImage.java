package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * One banner image of the VIP package page.
 */
public class VipPayRollImage implements Serializable {

    public String ImageUrl = "";

    public String getImageUrl() {
        return ImageUrl;
    }

}
