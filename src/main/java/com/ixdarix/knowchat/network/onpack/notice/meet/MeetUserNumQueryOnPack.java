/*
 * Request packet with no constructor arguments: its member ID is taken from PrefsCache each time
 * an instance is made. getXml serializes it to JSON through the shared Gson instance.
 */
package com.ixdarix.knowchat.network.onpack.notice.meet;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 相遇会在线人数
 */

public class MeetUserNumQueryOnPack extends BasicOnPack implements NetworkTag {

    /**
     * Read when the object is built, so a packet made before the cached ID changes keeps the older
     * value.
     */
    private String memberID = PrefsCache.getMemberId();

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "14_129";
    }
}
