/*
 * Contract for a deferred dialog step: execute shows or runs it, and getCode returns an integer
 * code for it.
 */
package com.ixdarix.knowchat.common.dialog;

public interface DialogAction {
    void execute();
    int getCode();
}
