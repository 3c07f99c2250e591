// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the call information of a call (the account that getPeerAccount() gives is the peer's).
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class CallInfo extends AVChatData {

    public String getPeerAccount() {
        return account;
    }
}
