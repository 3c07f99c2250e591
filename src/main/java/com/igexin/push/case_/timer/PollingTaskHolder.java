package com.igexin.push.case_.timer;

/**
 * The JVM creates the instance once, when getInstance first touches this class.
 */
class PollingTaskHolder {
    static final PollingTask instance = new PollingTask();
}
