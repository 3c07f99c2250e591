package com.ixdarix.knowchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One invited user of the invite page; item type 0 waits for an invitee, 1 and 2 show one.
 */
public class InviteUserBean implements MultiItemEntity, Serializable {

    private String iconImage3 = "";
    private String isActive = "";
    private int itemType;

    public String getIconImage3() {
        return iconImage3;
    }

    public String getIsActive() {
        return isActive;
    }

    public int getItemType() {
        return itemType;
    }
}
