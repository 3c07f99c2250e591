/*
 * Describes an authentication state change: the affected user ID and one of four event kinds.
 */
package com.huawei.agconnect.core.auth;

public interface AuthEvent {

    public static enum EventType {
        SIGNED_IN,
        TOKEN_UPDATED,
        TOKEN_INVALID,
        SIGNED_OUT;

        private EventType() {
        }
    }

    public String getUserId();

    public EventType getEventType();
}
