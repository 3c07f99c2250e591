// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: saves and closes local call records.
package com.netease.nimlib.avchat;

public class CallRecordStore {

    /** Saves the record; the flag says whether the call was answered by this side. */
    public static void save(CallRecord session, boolean byThisSide) {
    }

    /** Closes the record. */
    public static void close(CallRecord session) {
        session.close();
    }
}
