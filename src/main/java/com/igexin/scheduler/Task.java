package com.igexin.scheduler;

/** A unit of work for the scheduler; each kind of task answers the numbers that tell it apart. */
public interface Task {
    default int getType() {
        return 0;
    }

    default int getKind() {
        return 0;
    }

    default int getWorkerId() {
        return 0;
    }

    default int getErrorCode() {
        return 0;
    }

    default int getCommandId() {
        return 0;
    }
}
