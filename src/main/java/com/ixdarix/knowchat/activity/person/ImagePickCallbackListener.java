/*
 * Wheel-dialog callback for the person edit screen: confirming a non-empty selection shows the
 * loading view with an uploading message and hands the selection to updateJob, while cancelling
 * does nothing.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.ixdarix.knowchat.view.SingleWheelDialog;

class ImagePickCallbackListener implements SingleWheelDialog.SingleWheelCallback {
    final PersonInfoEditActivity activity;

    ImagePickCallbackListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm(String jobSelected) {
        if (jobSelected!=null&& jobSelected.length()>0) {
            activity.loadingView.setText("正在上传...");
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.updateJob(jobSelected);
        }
    }

    @Override
    public void onCancel() {

    }
}
