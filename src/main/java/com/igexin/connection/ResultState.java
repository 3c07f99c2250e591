/*
 * Outcome states for a task; AbstractTask starts in NORMAL.
 */
package com.igexin.connection;

public enum ResultState {
    NORMAL,
    EXCEPTION,
    INTERRUPT
}
