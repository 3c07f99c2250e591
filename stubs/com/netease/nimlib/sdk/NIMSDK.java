// Stand-in for the NetEase NIM SDK (not served): shortcuts to the message services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.StubMsgService;

public class NIMSDK {

    public static MsgService getMsgService() {
        return StubMsgService.INSTANCE;
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return StubMsgService.INSTANCE;
    }
}
