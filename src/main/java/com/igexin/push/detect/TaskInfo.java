package com.igexin.push.detect;

public class TaskInfo {
}
