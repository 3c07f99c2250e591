/*
 * Wraps a member ID into a JSON request. getXml serializes this object's fields through the shared
 * Gson instance from ManagerHolder, and getRequestCode returns the fixed code 28_120.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class DWNoticeObtainOnPack extends BasicOnPack implements NetworkTag {

    private String memberID;

    public DWNoticeObtainOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "28_120";
    }
}
