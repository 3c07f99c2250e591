/*
 * Response for a memo-name change, carrying the server's updateTimeStamp.
 */
package com.ixdarix.knowchat.group.remarkname;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

public class MemoNameModifyToPack extends BasicToPack {

    private long updateTimeStamp;

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    /**
     * Parses the JSON reply with the shared Gson; if parsing throws, the stack trace is printed
     * and null is returned, so callers must check for null.
     */
    public static MemoNameModifyToPack parse(String response) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(response, MemoNameModifyToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
