/*
 * Request pack for the StartAdvertiseQuery port. Unlike the Gson-based packs, it writes its body
 * by hand as a small XML document with a single AdvPage element. The URL method adds a random
 * Unid, and the request code is fixed.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 开屏广告查询
 */
public class StartAdvertiseQueryOnPack extends BasicOnPack {

    private String advPage = "";

    public StartAdvertiseQueryOnPack(String advPage) {
        this.advPage = advPage;
    }

    public String getAdvPage() {
        return advPage;
    }

    // Intentionally leaves advPage unchanged; the page is fixed at construction.
    public void setAdvPage(String advPage) {
    }

    @Override
    public String getXml() {
        // The fixed order of the appends produces the declaration, then the root open tag, the
        // AdvPage element and the root close tag.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<StartAdvertiseQueryOnPack>");
        // advPage is concatenated as-is. For a value X the body ends with
        // <AdvPage>X</AdvPage></StartAdvertiseQueryOnPack>, and a null value becomes the text
        // null.
        sb.append("<AdvPage>" + advPage + "</AdvPage>");
        sb.append("</StartAdvertiseQueryOnPack>");
        return sb.toString();
    }

    public String getStartAdvertiseQueryUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=StartAdvertiseQuery";
    }

    @Override
    public String getRequestCode() {
        return "10_100";
    }
}
