// Stand-in for the Getui push SDK (com.igexin, not served): builds the packet that announces the server list for the in-tree SDK copy.
package com.igexin.push.core.command;

import com.igexin.push.config.ProtocolUtil;
import com.igexin.push.core.request.PayloadPacket;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;

public final class AdvertisementCreator {
    private AdvertisementCreator() {
    }

    public static PayloadPacket create(JSONArray servers) {
        return new PayloadPacket(ProtocolUtil.getVersion(), servers.toString().getBytes(StandardCharsets.UTF_8), 0, false);
    }
}
