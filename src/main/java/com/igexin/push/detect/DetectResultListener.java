/*
 * Callbacks for when a detection task starts and when it yields a ResultCode.
 */
package com.igexin.push.detect;

public interface DetectResultListener {

    void onStart(TaskInfo taskInfo);

    void onResult(ResultCode code, TaskInfo taskInfo);
}
