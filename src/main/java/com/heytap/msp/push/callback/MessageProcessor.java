package com.heytap.msp.push.callback;

import android.content.Context;

/**
 * MessageProcessor handle push message
 */
public interface MessageProcessor {

    /**
     * Receives one delivered message together with the Context it arrived under.
     */
    void processMessage(Context context, com.heytap.msp.push.if_.if__2 message);
}
