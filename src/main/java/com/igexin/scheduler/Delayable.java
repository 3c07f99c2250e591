package com.igexin.scheduler;

public interface Delayable {
}
