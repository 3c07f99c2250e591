// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the local call records by chat id (none are made without a call server).
package com.netease.nimlib.avchat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallRecords {

    static final Map<Long, CallRecord> sessions = new ConcurrentHashMap<>();

    public static CallRecord get(long chatId) {
        return sessions.get(chatId);
    }
}
