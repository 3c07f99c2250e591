package com.igexin.push.core;

/** How an action handler finished. */
public enum ActionStatus {
    success,
    failed
}
