/*
 * Names a group of TaskRecord objects keyed by Integer. The map is stored by reference, so changes
 * made through getTasks or by the setter's caller affect the same map.
 */
package com.igexin.push.core.model;

import java.util.Map;

public class TaskGroup {
    private String groupName;
    private Map<Integer, TaskRecord> tasks;

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTasks(Map<Integer, TaskRecord> tasks) {
        this.tasks = tasks;
    }

    public Map<Integer, TaskRecord> getTasks() {
        return this.tasks;
    }
}
