package com.igexin.scheduler;

public class ThreadPool {
}
