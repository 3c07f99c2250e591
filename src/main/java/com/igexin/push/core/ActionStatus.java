package com.igexin.push.core;

public enum ActionStatus {
}
