/*
 * Contract for handing a push DataMessage, together with a Context, to a processor.
 */
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.model.DataMessage;

/**
 * MessageProcessor handle push message
 */
public interface MessageProcessor {

    void processMessage(Context context, DataMessage message);
}
