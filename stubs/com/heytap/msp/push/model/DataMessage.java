// Stand-in for the OPPO/Heytap push SDK (push service, not served): a data message handed to a MessageProcessor.
package com.heytap.msp.push.model;

public class DataMessage extends BaseMessage {
    /** Kind of a data message (the model's messageType for data pushes). */
    @Override
    public int getType() {
        return 4103;
    }
}
