// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a network test report; no call server receives it.
package com.netease.nimlib.avchat.request;

public class NetDetectReportRequest {

    Object caller;

    public NetDetectReportRequest(String netDetectResult) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
