/*
 * Abstract base whose subclasses report their message type as an int.
 */
package com.heytap.msp.push.model;

public abstract class BaseMessage {
    public abstract int getType();

}
