/*
 * Shows a call-setup error toast, then cancels the wait on the activity; being a Runnable, it can
 * be posted to the UI thread.
 */
package com.ixdarix.knowchat.group.consume;

import com.ixdarix.knowchat.utils.ToastUtils;

class ErrorToastTask implements Runnable {

    final NewConsumeWaitActivity waitActivity;

    ErrorToastTask(NewConsumeWaitActivity waitActivity) {
        this.waitActivity = waitActivity;
    }

    @Override
    public void run() {
        ToastUtils.showToastText(waitActivity.context, "通话建立异常，请重试！");
        waitActivity.cancelWaiting();
    }
}
