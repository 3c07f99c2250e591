// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a channel join; no call server receives it.
package com.netease.nimlib.avchat.request;

public class JoinChannelRequest {

    Object caller;
    boolean cancelled;

    public JoinChannelRequest(String name, boolean needPassword, String teamId) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }

    /** Abandons the join. */
    public void cancel() {
        cancelled = true;
    }
}
