/*
 * Subscriber that receives the saved share image's path and reports the result. A non-empty path
 * counts as success, and before Android Q the file is also broadcast to the media scanner. The
 * progress layout is hidden after either outcome.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareSaveCallback extends BaseSubscriber<String> {
    final InviteShareDialogActivity activity;

    ShareSaveCallback(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String filePath) {
        this.handleSaveResult(filePath);
    }

    public void handleSaveResult(String shareFilePath) {
        if (StringUtils.isNotEmpty(shareFilePath)) {
            ToastUtils.showToast(activity.context, R.string.kc_save_success);

            // Only versions before Q send the scan broadcast; from Q on it is skipped.
            if (!AndroidVersion.isAtLeastQ()) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + shareFilePath));
                activity.sendBroadcast(intent);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_save_fail);
        }
        // Runs for both success and failure, so the overlay does not stay visible after a save
        // result arrives.
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
