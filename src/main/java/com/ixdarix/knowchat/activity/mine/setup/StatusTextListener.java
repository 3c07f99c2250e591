/*
 * Receives text values from a subscription and shows each one in the setup activity's cache size
 * label. onNext delegates to showText, which sets the label directly.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.common.PermissionHelper;

class StatusTextListener extends PermissionHelper.BaseSubscriber<String> {
    final SetupActivity activity;

    StatusTextListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String statusText) {
        showText(statusText);
    }

    public void showText(String statusText) {
        activity.cacheSizeText.setText(statusText);
    }
}
