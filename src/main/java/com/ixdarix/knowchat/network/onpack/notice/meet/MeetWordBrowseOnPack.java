/*
 * Request packet holding one caller-supplied member ID. getXml serializes it to JSON with the
 * shared Gson instance, and getRequestCode returns a fixed code that differs from the other meet
 * requests.
 */
package com.ixdarix.knowchat.network.onpack.notice.meet;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 相遇会获取墙纸信息
 */

public class MeetWordBrowseOnPack extends BasicOnPack implements NetworkTag{

    private String memberID;//会员ID

    /**
     * Stores the argument as given; getXml writes it when the packet is sent.
     */
    public MeetWordBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "14_130";
    }


}
