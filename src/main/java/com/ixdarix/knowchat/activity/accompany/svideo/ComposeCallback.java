/*
 * Receives the editor's compose result for one output file and a mode value, and forwards failure
 * or completion to the upload activity on its UI thread through ComposeErrorRunnable or
 * ComposeSuccessRunnable.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;

import com.ixdarix.knowchat.utils.Logger;

import java.io.File;

class ComposeCallback implements AliyunIComposeCallBack {

    final File file;
    final SVideoUploadActivity activity;
    final int type;

    ComposeCallback(SVideoUploadActivity activity, File file, int type)
    {
        this.activity = activity;
        this.file = file;
        this.type = type;
    }

    @Override
    public void onComposeError(int errorCode) {
        Logger.info("AliyunIComposeCallBack errorCode=" + errorCode);
        // This is posted to the UI thread because the runnable hides a view and shows a toast.
        activity.runOnUiThread(new ComposeErrorRunnable(this));
    }

    @Override
    public void onComposeProgress(int progress) {
    }

    @Override
    public void onComposeCompleted() {
        activity.runOnUiThread(new ComposeSuccessRunnable(this));
    }
}
