/*
 * Receives the path of the locally saved video and hides the progress overlay. It reports success
 * or failure with a toast, and on success it ends the short-video activity flow through
 * SVideoManager.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SaveResultCallback extends BaseSubscriber {

    final SVideoUploadActivity activity;

    SaveResultCallback(SVideoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        String filePath = (String) t;
        handleSaveResult(filePath);
    }

    public void handleSaveResult(String filePath) {
        activity.progressLayout.setVisibility(View.GONE);
        // A null or empty path counts as a failed save.
        if (StringUtils.isNotEmpty(filePath)) {
            ToastUtils.showToast(activity.activityContext, R.string.kc_save_success);
            // Below Android Q, a media scanner broadcast is sent so the gallery picks up the file;
            // from Q on it is skipped.
            if (!AndroidVersion.isAtLeastQ()) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + filePath)));
            }
            SVideoManager.getInstance().finishAllActivities();
        } else {
            ToastUtils.showToast(activity.activityContext, R.string.kc_save_fail);
        }
    }
}
