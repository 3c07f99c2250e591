/*
 * Handles each poll reply for the main activity. On success it stores the reply's two start ids as
 * queryText and queryType and passes the first chat, if any, to updateAcquire. It then schedules
 * pollRunnable to run again after 5000 ms.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.chat.ChatBrowse;

class HeartbeatResponseListener implements Response.Listener {
    final MainFrameActivity activity;

    HeartbeatResponseListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleHeartbeatResponse((String) response);
    }

    public void handleHeartbeatResponse(String response) {
        // A destroyed activity stops the loop here. A failed or unparseable reply also ends it,
        // because only success reschedules.
        if (activity.isDestroyedCompatible()) return;
        ChatBrowse chatBrowse = ChatBrowse.parseResponse(response);
        if (chatBrowse != null && "#SUCCESS#".equals(chatBrowse.returnFlag)) {
            activity.queryText = chatBrowse.startUnitCallId;
            activity.queryType = chatBrowse.startHigherCallId;

            if (chatBrowse.chats != null && chatBrowse.chats.size() > 0) {
                activity.updateAcquire(chatBrowse.chats.get(0));
            }
            activity.handler.postDelayed(activity.pollRunnable, 5000);
        }
    }
}
