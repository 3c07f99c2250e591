// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of a channel creation; no call server receives it.
package com.netease.nimlib.avchat.request;

public class CreateChannelRequest {

    Object caller;

    public CreateChannelRequest(String name, boolean needPassword, String teamId, java.util.List<com.netease.nimlib.sdk.avchat.model.AVChatLiveTaskConfig> liveTaskConfig) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
