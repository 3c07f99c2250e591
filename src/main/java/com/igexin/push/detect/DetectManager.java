/*
 * Lazily creates one detection manager for the configured detect host and port, puts its detector
 * in Wi-Fi mode, and acts as its own result listener. Each result is matched to a task record by
 * id and the task is finished. Success then marks the record done and schedules the next
 * detection. Failure or exception records the failure and either idles or disables the record.
 */
package com.igexin.push.detect;


import android.text.TextUtils;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.PushConstants;

public class DetectManager extends BaseManager implements DetectResultListener {
    private static final String TAG = "com.igexin.push.for.const";
    private static DetectManager instance;

    private DetectManager() {
        super(PushConstants.detectHost, PushConstants.detectPort);
        detector.setWifiMode(true);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DetectManager getInstance() {
        if (instance == null) {
            instance = new DetectManager();
        }
        return instance;
    }

    @Override
    public void onStart(TaskInfo taskInfo) {

    }

    @Override
    public void onResult(ResultCode code, TaskInfo taskInfo) {
        // Results with no task, an empty id, or no matching record are dropped before finishTask
        // runs.
        if(taskInfo == null || TextUtils.isEmpty(taskInfo.getId())) {
            return;
        }

        TaskRecord taskRecord = getTaskRecord(taskInfo.getId());
        if(taskRecord == null) {
            return;
        }

        finishTask(taskInfo);

        // A null code matches neither branch, so the task is finished but the record stays as it
        // was.
        if(code == ResultCode.SUCCESS) {
            taskRecord.setDetecting(false);
            taskRecord.markSuccess();
            onSuccess();
            scheduleNextDetect();
        } else if(code == ResultCode.EXCEPTION || code == ResultCode.FAILED) {
            onFailure();
            Logger.log(TAG + "|detect" + describe(taskInfo) + "failed --------------");
            // once detection should stop, the record is only marked idle; otherwise it is marked unavailable
            if(shouldStopDetect()) {
                taskRecord.setDetecting(false);
            } else {
                taskRecord.setAvailable(false);
            }
        }
    }

    @Override
    public DetectResultListener getListener() {
        return this;
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.WIFI;
    }
}
