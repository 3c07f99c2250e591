// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a call offer; no call server receives it.
package com.netease.nimlib.avchat.request;

public class CallOfferRequest {

    Object caller;
    boolean cancelled;

    public CallOfferRequest(java.util.List<String> userIds, byte type, com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption notifyOption, String videoConfig) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }

    /** Abandons the offer. */
    public void cancel() {
        cancelled = true;
    }
}
