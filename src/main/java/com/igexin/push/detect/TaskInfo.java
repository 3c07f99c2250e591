package com.igexin.push.detect;

/** One detect run, named by the id of the record it checks. */
public class TaskInfo {
    private final String id;

    public TaskInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
