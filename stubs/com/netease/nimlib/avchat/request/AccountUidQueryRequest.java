// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the request of an account/uid query; no call server receives it.
package com.netease.nimlib.avchat.request;

public class AccountUidQueryRequest {

    Object caller;

    public AccountUidQueryRequest(String account, java.util.List<Long> uidList) {
    }

    /** Notes the service that sends the request. */
    public void setCaller(Object caller) {
        this.caller = caller;
    }
}
