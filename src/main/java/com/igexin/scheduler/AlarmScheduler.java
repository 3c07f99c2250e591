package com.igexin.scheduler;

public class AlarmScheduler {
}
