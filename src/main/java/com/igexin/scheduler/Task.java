package com.igexin.scheduler;

public interface Task {
}
