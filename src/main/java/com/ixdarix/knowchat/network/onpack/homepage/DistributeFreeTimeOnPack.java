/*
 * Builds a hand-written XML request that holds only the member ID read from PrefsCache, tagged
 * with request code 11_125.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class DistributeFreeTimeOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "11_125";

    /**
     * Read once when the pack is constructed, so this pack does not see a member ID that changes
     * after that.
     */
    private String memberID = PrefsCache.getMemberId();              // 会员编号

    public DistributeFreeTimeOnPack() {
    }

    @Override
    public String getXml() {
        StringBuffer on = new StringBuffer();
        on.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").
                append("<DistributeFreeTimeOnPack>").
                append("<MemberID>"+ memberID +"</MemberID>").
                append("</DistributeFreeTimeOnPack>");
        return on.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

}
