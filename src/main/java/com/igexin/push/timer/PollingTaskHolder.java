/*
 * Lazily creates the single PollingTask the first time getInstance reads it.
 */
package com.igexin.push.timer;

class PollingTaskHolder {
    static final PollingTask instance = new PollingTask();
}
