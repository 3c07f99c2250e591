/*
 * Builds the request for the missed-call contact summary. The constructor fixes the call ID and
 * snapshots the current member ID from PrefsCache. getXml then wraps both values in a fixed XML
 * envelope, which is sent under request code 14_102.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * <p>
 * 未接来电页面，联系人汇总接口
 *
 */

public class CallMissedSummaryOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "14_102";

    private String callID;
    private String memberID;

    public CallMissedSummaryOnPack(String callID) {
        this.callID = callID;
        this.memberID = PrefsCache.getMemberId();
    }

    @Override
    public String getXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<CallMissedSummaryOnPack>");
        // Values are concatenated without escaping, so a null callID or memberID is written as the
        // text null.
        xml.append("<CallID>" + callID + "</CallID>");
        xml.append("<MemberID>" + memberID + "</MemberID>");
        xml.append("</CallMissedSummaryOnPack>");
        return xml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
