/*
 * Request for the invite page data of one member, serialized to JSON by getXml. The member ID
 * comes from the constructor and can be replaced with setMemberID before the request is sent.
 */
package com.ixdarix.knowchat.network.onpack.invite;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 灯笼邀请页
 * */
public class InviteCashInTheLanternBrowseOnPack extends BasicOnPack {

    public InviteCashInTheLanternBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    private String memberID;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "16_211";
    }
}
