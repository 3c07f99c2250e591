/*
 * Request for one emoticon's content, keyed by emoticonID and sent as JSON from getXml. The ID can
 * be replaced through setEmoticonID before the pack is serialized, and getEmoticonContentBrowseUrl
 * builds the PortCall URL that names the EmoticonContentBrowse port.
 */
package com.ixdarix.knowchat.network.onpack.emoticon;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 表情内容展示--请求包
 */

public class EmoticonContentBrowseOnPack extends BasicOnPack {

    private String emoticonID = "";  // 表情ID

    public EmoticonContentBrowseOnPack(String emoticonID) {
        this.emoticonID = emoticonID;
    }

    public void setEmoticonID(String emoticonID) {
        this.emoticonID = emoticonID;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getEmoticonContentBrowseUrl() {
        // A new 32-character upper-case Unid is generated on every call, so successive calls
        // return different URLs.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.SERVER_HOST + ServerConfig.SERVER_PATH + "PortCall?Unid=" + uuid + "&Port=EmoticonContentBrowse";
    }

    @Override
    public String getRequestCode() {
        return "17_125";
    }

}
