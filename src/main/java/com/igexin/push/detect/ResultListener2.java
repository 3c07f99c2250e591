package com.igexin.push.detect;

/**
 * DetectManager ignores onStart and updates its task record only in onResult.
 */
public interface ResultListener2 {

    void onStart(TaskInfo taskInfo);

    void onResult(ResultCode code, TaskInfo taskInfo);
}
